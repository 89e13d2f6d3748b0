/*
 * Robolectric tests that drive Home and the screens opened from it, to check premium panels,
 * subscription reminder dialogs and ad requests for free and premium users. setUp starts
 * TestServer, sets the "policy" flag in the "apprater" preferences and plants a Timber tree that
 * copies ad log lines into adLog. tearDown removes that tree. Each test starts Home through
 * openHome, then checks started intents (launchPanel), visible dialog fragments (dialog), shared
 * preferences, the premium flag read through premiumHelper, and the contents of adLog.
 * openScreensWithAds walks Home, Settings, a folder screen and the conversion dialog, and is
 * shared by both ad tests.
 */
package com.zenvafen.musicconverter.home.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.talkao.premium.offiwiz.PremiumPanelActivity;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.LoadingActivity;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.TestServer;
import com.zenvafen.musicconverter.folder.single.android.FolderSingleActivity;
import com.zenvafen.musicconverter.home.android.premiumpanel.PremiumConversionPanel;
import com.zenvafen.musicconverter.settings.android.SettingsActivity;
import com.zenvafen.musicconverter.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/** Premium panels, subscription reminders and ads on Home and the screens reached from it, for free and premium users. */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndAdsTest {

    /**
     * Robolectric's application for the test, used to reach shared preferences, string resources
     * and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the app logs about ad loads (every ad listener logs its outcome). */
    private final List<String> adLog = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        // The flag is committed synchronously before any activity is built, so every screen
        // created in a test finds it already set.
        app.getSharedPreferences("apprater", 0).edit().putBoolean("policy", true).commit();
        // Only messages naming "NativeAd" or "Interstitial" are kept, so adLog holds ad outcomes
        // alone. The size and emptiness checks below depend on no other log line entering.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.contains("NativeAd") || message.contains("Interstitial")) adLog.add(message);
            }
        });
    }

    @After
    public void tearDown() {
        // Timber keeps planted trees in a static forest. Without this, each test's tree would stay
        // planted and keep writing into old adLog lists as well as the new one.
        Timber.uprootAll();
    }

    private static PremiumHelper premiumHelper() {
        // Reads the helper through the app's dependency container, so setting or reading premium
        // here uses the instance held by the panel view-model factory.
        return App.getInstance().getPremiumOffiwizDI().getPanelVMFactory().getPremiumHelper();
    }

    private static HomeActivity openHome(Intent intent) {
        // setup() drives the activity through create, start and resume. The waitFor call that
        // follows passes a condition that is already true and a zero timeout.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestServer.waitFor(() -> true, 0);
        return home;
    }

    private static HomeActivity openHome() {
        return openHome(null);
    }

    /** The launch panel Home opened, as "limitedOffer reason", or null. */
    private static String launchPanel(HomeActivity home) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next start or null. Example: a limited-offer panel with reason FIRST gives "true FIRST".
        // A missing boolean extra reads as false.
        Intent panel = shadowOf(home).getNextStartedActivity();
        if (panel == null) return null;
        assertEquals(PremiumPanelActivity.class.getName(), panel.getComponent().getClassName());
        return panel.getBooleanExtra(PremiumPanelActivity.EXTRA_LIMITED_OFFER, false) + " "
                + panel.getStringExtra(PremiumPanelActivity.EXTRA_REASON);
    }

    private void nextDay() {
        // Rewrites the stored last launch day to a fixed past day, so the next Home start does not
        // see the same stored day as the previous one.
        app.getSharedPreferences("app_launch_count", 0).edit().putString("last_launch_day", "2000-01-01").commit();
    }

    private static DialogFragment dialog(HomeActivity home, String tag) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that exists but has no Dialog yet, or whose Dialog was dismissed, counts as
        // absent. assertNull on this helper therefore means "not on screen".
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    @Test
    public void goPremiumOpensThePanelAndClosingItLeavesTheUserFree() {
        HomeActivity home = openHome();
        ShadowActivity shadow = shadowOf(home);
        // Consumes the launch panel Home opened at start, so the panel checked below is the one
        // started by the go-premium click.
        launchPanel(home);
        home.findViewById(R.id.go_premium_layout).performClick();
        ShadowActivity.IntentForResult panel = shadow.getNextStartedActivityForResult();
        assertEquals(PremiumPanelActivity.class.getName(), panel.intent.getComponent().getClassName());

        PremiumPanelActivity panelActivity = Robolectric.buildActivity(PremiumPanelActivity.class, panel.intent).setup().get();
        ViewGroup plans = panelActivity.findViewById(R.id.lib_premium_panel_plans);
        // The panel lists exactly two plans. Clicking the first asks billing to buy, and billing
        // answers with the unavailable message.
        assertEquals(2, plans.getChildCount());
        plans.getChildAt(0).performClick();
        TestServer.waitFor(() -> true, 0);
        assertEquals(app.getString(R.string.lib_premium_panel_unavailable),
                ((TextView) panelActivity.findViewById(R.id.lib_premium_panel_message)).getText().toString());
        panelActivity.findViewById(R.id.lib_premium_panel_close).performClick();
        assertTrue(panelActivity.isFinishing());
        // Closing without buying gives RESULT_CANCELED. Robolectric does not deliver this back to
        // Home on its own.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(panelActivity).getResultCode());

        // Hands the panel's result code and intent to Home as the platform would on return, so
        // Home's result handling runs.
        shadow.receiveResult(panel.intent, shadowOf(panelActivity).getResultCode(), shadowOf(panelActivity).getResultIntent());
        TestServer.waitFor(() -> true, 0);
        assertFalse(premiumHelper().isUserPremium());
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.go_premium_layout).isShown());
        assertTrue(home.findViewById(R.id.free_toolbar_icon_image_view).isShown());
    }

    @Test
    public void launchPanelsShowAsTheLaunchCountDecides() {
        // First start: a limited-offer panel for reason FIRST. Second start on the same stored
        // day: no panel. After nextDay: a non-limited CROWN panel. After another nextDay: none.
        assertEquals("true FIRST", launchPanel(openHome()));
        assertNull(launchPanel(openHome()));
        nextDay();
        assertEquals("false CROWN", launchPanel(openHome()));
        nextDay();
        assertNull(launchPanel(openHome()));
    }

    @Test
    public void storedRemindersShowOnceEachAndResubscribingEndsUnpaid() {
        // Stores an expired plan and a reminder dated today before Home opens. The date uses the
        // yyyy-MM-dd pattern in Locale.US so it matches today's date string.
        SharedPreferences reminders = app.getSharedPreferences(SubscriptionReminderRepository.PREFS, 0);
        reminders.edit().putString(SubscriptionReminderRepository.KEY_EXPIRED, "expired_plan")
                .putString(SubscriptionReminderRepository.KEY_REMINDER, "expiring_plan")
                .putString(SubscriptionReminderRepository.KEY_REMINDER_DATE,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())).commit();

        // The reminder before expiry comes first; Cancel marks it shown.
        HomeActivity home = openHome();
        // Both the reminder and the expired notice are shown under the same fragment tag.
        DialogFragment reminder = dialog(home, HomeActivity.TAG_DIALOG_REMINDER_SUBSCRIPTION_EXPIRED);
        ((AlertDialog) reminder.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(() -> true, 0);
        // Only the reminder key is removed here. The expired key stays, so the next start shows
        // the expired notice.
        assertFalse(reminders.contains(SubscriptionReminderRepository.KEY_REMINDER));

        // Next start: the expired one; Resubscribe tries to buy, billing answers unavailable.
        home = openHome();
        reminder = dialog(home, HomeActivity.TAG_DIALOG_REMINDER_SUBSCRIPTION_EXPIRED);
        ((AlertDialog) reminder.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lambdas below need an effectively final variable, and home is reassigned between
        // starts.
        HomeActivity current = home;
        TestServer.waitFor(() -> dialog(current, "CustomDialog") != null, 5000);
        // Searches the custom dialog's view tree for a TextView whose text equals the unavailable
        // message exactly.
        View message = find(dialog(current, "CustomDialog").getDialog().getWindow().getDecorView(),
                app.getString(R.string.purchase_not_available));
        assertNotNull(message);
        // The expired key is cleared after Resubscribe even though the purchase failed, so the
        // notice is not repeated.
        assertFalse(reminders.contains(SubscriptionReminderRepository.KEY_EXPIRED));
        assertFalse(premiumHelper().isUserPremium());

        // The third start finds neither key and shows no reminder.
        assertNull(dialog(openHome(), HomeActivity.TAG_DIALOG_REMINDER_SUBSCRIPTION_EXPIRED));
    }

    @Test
    public void theConversionLimitPanelOverHomeAndAFolderAsksForItsAdFindsNoSubscriptionsAndClosesUnpaid() {
        // Stores three conversions, the last one made now. With this state, the add button opens
        // the conversion limit panel instead of converting.
        app.getSharedPreferences("Prefs", 0).edit().putInt("CONVERSION_COUNT", 3)
                .putLong("LAST_USE_CONVERSION", System.currentTimeMillis()).commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the storage root so that StatFs queries there return nonzero
        // space instead of defaults.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowActivity loading = shadowOf(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        TestServer.waitFor(() -> loading.peekNextStartedActivity() != null, 10000); // the config is downloaded
        // Home is started with the intent Loading started, carrying whatever Loading passed on
        // after the config arrived.
        HomeActivity home = openHome(loading.getNextStartedActivity());
        File folder = new File(FileUtil.defaultPath, "Limit");
        folder.mkdirs();
        // Clears Home's queue so the next started intent is the folder screen started just below.
        shadowOf(home).clearNextStartedActivities();
        FolderSingleActivity.start(home, folder.getPath());
        FolderSingleActivity folderScreen = Robolectric.buildActivity(FolderSingleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> true, 0);

        // The same checks run over Home and the folder screen. The two screens use different FAB
        // ids.
        for (FragmentActivity host : new FragmentActivity[]{home, folderScreen}) {
            // Cleared per host, so the size-1 check counts only the request made by this host's
            // panel.
            adLog.clear();
            host.findViewById(host == home ? R.id.add_new_file_fab : R.id.new_file_fab).performClick();
            // Commits the panel's pending fragment transaction now, so findFragmentByTag can see
            // it.
            host.getSupportFragmentManager().executePendingTransactions();
            DialogFragment panel = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
            assertTrue(panel instanceof PremiumConversionPanel && panel.getDialog().isShowing());
            // The panel's own listener logs the stand-in's answer for its bottom ad.
            assertTrue(adLog.toString(), adLog.size() == 1 && adLog.get(0).contains(app.getString(R.string.bottom_native_banner_ad_id)));
            // Billing has no subscriptions here: the loaded inventory closes the panel.
            TestServer.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("dialog") == null, 5000);
        }
        assertFalse(premiumHelper().isUserPremium());
    }

    /** Opens every screen that has an ad delegate, as the user reaches it, and returns their ad containers. */
    private List<View> openScreensWithAds() {
        // Gathers six containers: Home's top and bottom banners, Settings' banner, the folder
        // screen's two banners, and the conversion dialog's banner.
        List<View> containers = new ArrayList<>();
        HomeActivity home = openHome();
        // The test build registers the home fragment under the tag "HomeFragment_Test".
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment_Test");
        containers.add(homeFragment.getView().findViewById(R.id.banner_parent_top));
        containers.add(homeFragment.getView().findViewById(R.id.banner_parent));

        home.findViewById(R.id.setting_button).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        // Skips other activities Home started, such as a launch panel, until the Settings intent
        // comes up.
        while (!SettingsActivity.class.getName().equals(settings.getComponent().getClassName())) {
            settings = shadowOf(home).getNextStartedActivity();
        }
        containers.add(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().findViewById(R.id.banner_parent));

        File folder = new File(FileUtil.defaultPath, "Ads");
        folder.mkdirs();
        FolderSingleActivity.start(home, folder.getPath());
        ActivityController<FolderSingleActivity> folderScreen =
                Robolectric.buildActivity(FolderSingleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> true, 0);
        containers.add(folderScreen.get().findViewById(R.id.banner_parent_top));
        containers.add(folderScreen.get().findViewById(R.id.banner_parent));

        // Opens the conversion dialog for a file name. The dialog is found afterwards under the
        // tag "dialog".
        homeFragment.showDialog("song.mp3");
        TestServer.waitFor(() -> true, 0);
        containers.add(dialog(home, "dialog").getView().findViewById(R.id.banner_conversion));
        return containers;
    }

    @Test
    public void freeUserScreensAskForAdsAndShowNone() {
        for (View container : openScreensWithAds()) {
            // Every container is hidden and has no children: ads were requested but none was
            // placed.
            assertFalse(container.isShown());
            assertEquals(0, ((ViewGroup) container).getChildCount());
        }
        // Each of the six ad unit ids read from resources must appear in some logged ad outcome.
        for (int unit : new int[]{R.string.history_native_ad_id, R.string.bottom_native_banner_ad_id, R.string.interstitial_id,
                R.string.setting_native_ad_id, R.string.folder_native_ad_id, R.string.panel_conversion_ad_id}) {
            assertTrue(adLog.toString(), adLog.toString().contains(app.getString(unit)));
        }
    }

    @Test
    public void premiumUserGetsNoAdsPanelsOrReminders() {
        // Premium is set before Home starts, and an expired reminder is stored, so the test can
        // show that premium suppresses the reminder too.
        premiumHelper().setUserPremium(true);
        app.getSharedPreferences(SubscriptionReminderRepository.PREFS, 0).edit()
                .putString(SubscriptionReminderRepository.KEY_EXPIRED, "expired_plan").commit();
        HomeActivity home = openHome();
        assertNull(launchPanel(home));
        assertNull(dialog(home, HomeActivity.TAG_DIALOG_REMINDER_SUBSCRIPTION_EXPIRED));
        assertTrue(home.findViewById(R.id.premium_toolbar_icon_image_view).isShown());
        assertFalse(home.findViewById(R.id.go_premium_layout).isShown());

        openScreensWithAds();
        // No ad request is logged anywhere while every screen with ads is opened.
        assertTrue(adLog.toString(), adLog.isEmpty());
    }

    private static View find(View root, String text) {
        // Depth-first search returning the first TextView whose text equals the given string.
        // contentEquals also matches styled CharSequence text. The method returns null when
        // nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
