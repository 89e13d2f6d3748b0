/*
 * Robolectric tests for the Settings screen, reached as a free user from Home's gear button. setUp
 * builds Home, clears the activities Home started (its premium panel), clicks the gear and builds
 * SettingsActivity from the resulting intent while Home is paused. Tests find rows by their
 * visible text with find, texts and click, then check started intents, dialogs, permission
 * requests and the directory Home lists. FileUtil's static paths are captured at construction and
 * restored after each test, because the directory tests change them.
 */
package com.zenvafen.musicconverter.settings.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.MoreAppActivity;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.TestServer;
import com.zenvafen.musicconverter.home.android.HomeActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings, opened from Home's gear as a free user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when the test instance is built, before any test changes the static path.
     */
    private final String initialPath = FileUtil.defaultPath;
    /**
     * Kept as a controller so tests can pause and resume Home around the Settings screen.
     */
    private ActivityController<HomeActivity> home;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        TestServer.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestServer.waitFor(() -> true, 0);
        // Home opened its premium panel at start; the user closes it.
        drainStarted();
        // Cycling pause and resume stands for Home coming back to the front once the panel closes.
        home.pause().resume();
        home.get().findViewById(R.id.setting_button).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Home is paused while Settings is in front, as on a device. Tests that return to Home
        // resume it.
        home.pause();
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        TestServer.waitFor(() -> true, 0);
    }

    private void drainStarted() {
        // Pops started intents until the queue is empty, so later getNextStartedActivity checks
        // see only intents started afterwards.
        while (shadowOf(home.get()).getNextStartedActivity() != null) { }
    }

    @After
    public void restorePath() {
        // Both static paths are reset, so a directory chosen in one test does not leak into the
        // next.
        FileUtil.defaultPath = FileUtil.currentPath = initialPath;
    }

    @Test
    public void gearShowsTheCardsAndVersionForAFreeUserAndBackReturnsHome() {
        // texts collects only visible text, so a hidden "You are Premium" row does not count.
        // containsAll ignores order.
        List<String> shown = texts(settings.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("Go Premium", "General", "Default directory (your files are here)",
                FileUtil.defaultPath, "Premium", "1 month", "1 year", "Our apps", "Image Converter", "PDF Converter",
                "Video Converter", "File Converter", "More apps", "About", "Share this app", "Rate this app",
                "Website", "Privacy policy", "Contact us", "Version 1.0")));
        assertFalse(shown.contains("You are Premium"));

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The toolbar's navigation control is an ImageButton child, so clicking every ImageButton
        // presses Back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
        // Back only finishes Settings: nothing is started, and Home stays alive.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void chosenDirectoryIsListedByHomeAndKeptAcrossARestart() throws Exception {
        File chosen = new File(Environment.getExternalStorageDirectory(), "Chosen");
        assertTrue(chosen.mkdirs());
        assertTrue(new File(chosen, "song.mp3").createNewFile());

        click("Default directory (your files are here)");
        // The default-directory row asks only for WRITE_EXTERNAL_STORAGE.
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        drainStarted();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Robolectric shows no permission prompt, so the test grants the permission and then
        // delivers the result the platform would send.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser lists directory names. indexOf gives -1 when "Chosen" is absent.
        int index = Arrays.asList(shadowOf(chooser).getItems()).indexOf("Chosen");
        shadowOf(chooser).clickOnItem(index);
        // The latest alert dialog is read again after the item click, and its positive button
        // confirms the choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> true, 0);
        assertTrue(texts(settings.getWindow().getDecorView()).contains(chosen.getAbsolutePath()));

        settings.onBackPressed();
        home.resume();
        TestServer.waitFor(() -> true, 0);
        assertTrue(texts(home.get().findViewById(R.id.file_recycler_view)).contains("song.mp3"));

        // A new start: the class state is fresh, the app and Home are created again.
        FileUtil.defaultPath = FileUtil.currentPath = initialPath;
        // Because the static paths were reset just above, seeing song.mp3 in this new Home means
        // the chosen directory was read back from what Settings stored.
        App.getInstance().onCreate();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.waitFor(() -> true, 0);
        assertTrue(texts(again.findViewById(R.id.file_recycler_view)).contains("song.mp3"));
    }

    @Test
    public void deniedStoragePermissionShowsTheAdviceDialogLeadingToAppSettings() {
        click("Default directory (your files are here)");
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        drainStarted();
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TestServer.waitFor(() -> true, 0);

        Dialog advice = ShadowDialog.getLatestDialog();
        assertTrue(texts(advice.getWindow().getDecorView()).contains(settings.getString(R.string.deny_permission_advice)));
        ((androidx.appcompat.app.AlertDialog) advice).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> true, 0);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.fromParts("package", settings.getPackageName(), null), intent.getData());

        // Granted there, the next click opens the chooser without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("Default directory (your files are here)");
        // The permission is already granted here, so the row starts nothing and shows the
        // directory chooser directly.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void monthlyAndYearlyPlansShowPurchaseNotAvailable() {
        for (String plan : new String[]{"1 month", "1 year"}) {
            click(plan);
            // Waits up to 5000 for a showing dialog. In the second pass the first dialog is still
            // the latest but dismissed, so the wait holds until a new one appears.
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(plan, texts(dialog.getWindow().getDecorView()).contains(settings.getString(R.string.purchase_not_available)));
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestServer.waitFor(() -> true, 0);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void eachItemSendsTheIntentItsCodeNames() {
        // Each row must start a market details URI for its package. "Rate this app" uses this
        // app's own package.
        for (String[] app : new String[][]{{"Image Converter", "com.zenvafen.imageconverter"},
                {"PDF Converter", "com.zenvafen.pdfconverter"}, {"Video Converter", "com.zenvafen.videoconverter"},
                {"File Converter", "com.offiwiz.file.converter"}, {"Rate this app", settings.getPackageName()}}) {
            click(app[0]);
            assertEquals(app[0], "market://details?id=" + app[1], shadowOf(settings).getNextStartedActivity().getDataString());
        }

        click("More apps");
        Intent more = shadowOf(settings).getNextStartedActivity();
        assertEquals(MoreAppActivity.class.getName(), more.getComponent().getClassName());
        // Building the started screen checks that MoreAppActivity starts from that intent.
        Robolectric.buildActivity(MoreAppActivity.class, more).setup();

        click("Share this app");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The share intent is wrapped in a chooser, and its text ends with this app's package id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + settings.getPackageName()));

        click("Website");
        assertView(shadowOf(settings).getNextStartedActivity(), "https://");
        click("Privacy policy");
        assertView(shadowOf(settings).getNextStartedActivity(), "https://");
        click("Contact us");
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Parallel arrays: button i must open a view intent starting with urls[i].
        int[] buttons = {R.id.fragment_setting_imageButton_facebook, R.id.fragment_setting_imageButton_twitter,
                R.id.fragment_setting_imageButton_linkedin};
        String[] urls = {"https://www.facebook.com/", "https://twitter.com/", "https://www.linkedin.com/"};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            assertView(shadowOf(settings).getNextStartedActivity(), urls[i]);
        }
    }

    @Test
    public void purchaseSuccessThanksThenRestartsHome() {
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        // Called directly with null, as the billing callback would on a successful purchase.
        fragment.purchaseSuccess(null);
        TestServer.waitFor(() -> true, 0);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(texts(thanks.getWindow().getDecorView()).contains(settings.getString(R.string.purchase_thank)));
        ((androidx.appcompat.app.AlertDialog) thanks).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> true, 0);

        // Confirming the thanks dialog starts a fresh Home and finishes both Settings and the Home
        // that opened it.
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void aScreenRestoredAfterTheProcessDiedAlsoRestartsHomeOnPurchase() {
        // Clearing the static activity reference mimics a new process in which it was never set.
        // The restored screen must still restart Home.
        SettingsActivity.activity = null;
        SettingsActivity restored = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((SettingsFragment) restored.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG)).purchaseSuccess(null);
        TestServer.waitFor(() -> true, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> true, 0);

        assertEquals(HomeActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restored.isFinishing());
    }

    private static void assertView(Intent intent, String urlStart) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The actual data string is the failure message, so a wrong URL is shown.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(urlStart));
    }

    /** Clicks the Settings row that shows text. */
    private void click(String text) {
        // The row's listener usually sits on a container, not on the label, so the search climbs
        // parents until it finds a view with a click listener.
        View view = find(settings.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        TestServer.waitFor(() -> true, 0);
    }

    private static View find(View view, String text) {
        // Depth-first, returning the first TextView whose text equals the string exactly, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped along with its whole subtree. Text is gathered
        // depth-first in layout order.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
