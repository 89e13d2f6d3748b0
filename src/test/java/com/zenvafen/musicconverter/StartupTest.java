/*
 * Drives start-up from the launcher activity under Robolectric against the local test server. A
 * first start shows the policy screen, and once it is accepted later starts go straight to Home.
 * Home holds the config the server hands out, and start-up still reaches Home when the config
 * download fails or the network is gone. A file shared by another app opens the convert sheet and
 * ends up as an mp3 in the file list. Helpers start LoadingActivity and take the intent it starts,
 * mark the policy as accepted in the apprater preferences, and read Home's private PrefUtil by
 * reflection.
 */
package com.zenvafen.musicconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kennyc.bottomsheet.BottomSheet;
import com.zenvafen.musicconverter.conversion.ConversionTest;
import com.zenvafen.musicconverter.home.android.HomeActivity;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;
import com.zenvafen.musicconverter.util.ServerSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Start-up from the launcher: policy on first start, straight to Home later, offline, a shared file, the config download. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Starts the launcher; the first screen it opens must be Home. Returns Home's intent. */
    private static Intent startToHome(Intent launch) {
        // Clears intents left by earlier launches, so the next started activity read below is the
        // one this launch started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(LoadingActivity.class, launch).setup().get());
        // Waits up to 10 s for LoadingActivity to start something. An intent for any other
        // activity fails the Home check.
        TestServer.waitFor(() -> shadow.peekNextStartedActivity() != null, 10000);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    private static void acceptedPolicy() {
        // Uses the same file and key that accepting the policy writes, as the first test checks,
        // so later starts skip the policy screen. commit writes synchronously, before the launch
        // that follows.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("policy", true).commit();
    }

    private static HomeActivity open(Intent home) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TestServer.waitFor(() -> true, 0);
        return activity;
    }

    private static PrefUtil prefUtil(HomeActivity home) throws Exception {
        // Reads the private field by name, so renaming prefUtil in HomeActivity breaks these tests
        // at run time, not at compile time.
        java.lang.reflect.Field field = HomeActivity.class.getDeclaredField("prefUtil");
        field.setAccessible(true);
        return (PrefUtil) field.get(home);
    }

    @Test
    public void firstStartAsksForThePolicyThenOpensHomeAndTheNextStartGoesStraightThere() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        ShadowActivity shadow = shadowOf(loading.get());
        // No policy is stored yet, so the launcher asks for it with a start for result.
        TestServer.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 10000);
        ShadowActivity.IntentForResult policy = shadow.getNextStartedActivityForResult();
        assertEquals(PolicyActivity.class.getName(), policy.intent.getComponent().getClassName());

        PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy.intent).setup().get();
        policyActivity.findViewById(R.id.policy_accept).performClick();
        // Accepting finishes the policy screen and stores the flag read below.
        assertTrue(policyActivity.isFinishing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        assertTrue(prefs.getBoolean("policy", false));

        // Delivers RESULT_OK to LoadingActivity as if the policy screen had returned it. After
        // this, LoadingActivity starts Home and finishes.
        shadow.receiveResult(policy.intent, android.app.Activity.RESULT_OK, null);
        TestServer.waitFor(() -> shadow.peekNextStartedActivity() != null, 10000);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(loading.get().isFinishing());

        // A second launch, now with the flag stored, must go straight to Home.
        open(startToHome(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void homeGetsTheConfigDownloadedAtStart() throws Exception {
        acceptedPolicy();
        PrefUtil prefs = prefUtil(open(startToHome(new Intent(Intent.ACTION_MAIN))));
        // These values come from the config the test server serves. The limit is 3, and 52428800
        // bytes, which is 50 × 1048576, or 50 MiB, is the required storage. The same key is served
        // for both services.
        assertEquals(3, prefs.getAppConfig().getConvertLimit());
        assertEquals(52428800L, prefs.getAppConfig().getRequiredStorage());
        assertEquals("stub-key", prefs.getApisKeys().get(PrefUtil.CLOUD_KEY));
        assertEquals("stub-key", prefs.getApisKeys().get(PrefUtil.ZAMZAR_KEY));
    }

    @Test
    public void startWithoutAConfigStillReachesHome() throws Exception {
        acceptedPolicy();
        String server = System.getProperty(ServerSettings.PROPERTY);
        System.setProperty(ServerSettings.PROPERTY, server + "/missing"); // the download fails
        try {
            // The failed download leaves no config, yet Home is still reached.
            assertFalse(prefUtil(open(startToHome(new Intent(Intent.ACTION_MAIN)))).isAppConfigReady());
        } finally {
            System.setProperty(ServerSettings.PROPERTY, server);
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null); // offline: the config step counts done without a download
        HomeActivity home = open(startToHome(new Intent(Intent.ACTION_MAIN)));
        assertFalse(prefUtil(home).isAppConfigReady());
        // Home's file list is shown, so start-up finished without the config.
        assertTrue(home.findViewById(R.id.file_recycler_view).isShown());
    }

    @Test
    public void aDocumentSharedFromTheSystemIsHandedToHomeAndConverted() throws Exception {
        acceptedPolicy();
        Context app = RuntimeEnvironment.getApplication();
        // Storage permission, a mounted external store with registered space stats, and the output
        // folder set in FileUtil let the conversion write its result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        File dir = new File(Environment.getExternalStorageDirectory(), "MP3 Converter");
        dir.mkdirs();
        // Both paths point at the test folder, so the mp3 lands there and the list reads it back.
        FileUtil.defaultPath = FileUtil.currentPath = dir.getAbsolutePath();
        byte[] audio = ConversionTest.sine("m4a");
        // The document id "primary:Ringtones/chime.m4a" is the Uri's last segment.
        Uri song = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ARingtones%2Fchime.m4a");
        // Robolectric serves these m4a bytes whenever the app opens this Uri.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(song, () -> new ByteArrayInputStream(audio));
        // A SEND intent carries the Uri in EXTRA_STREAM, and LoadingActivity must pass it on to
        // Home under INCOMING_URI.
        Intent homeIntent = startToHome(new Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, song));
        assertEquals(song, homeIntent.getParcelableExtra(HomeActivity.INCOMING_URI));

        HomeActivity home = open(homeIntent);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheet && sheet.isShowing());
        // The sheet's title is taken as the first child of the group holding the to_mp3 option, so
        // that layout order matters.
        TextView title = (TextView) ((ViewGroup) sheet.findViewById(R.id.to_mp3).getParent()).getChildAt(0);
        assertEquals(home.getString(R.string.convert_m4a_to), title.getText().toString());
        // Home removes the extra once it has handled it, so the shared file is offered only once.
        assertFalse(home.getIntent().hasExtra(HomeActivity.INCOMING_URI));

        sheet.findViewById(R.id.to_mp3).performClick();
        TestServer.waitFor(() -> true, 0);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ConversionTest.find(name.getWindow().getDecorView(), v -> v instanceof EditText)).setText("chime");
        // The name dialog takes chime as the output name, and confirming starts the conversion.
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File mp3 = new File(dir, "chime.mp3");
        // Each poll runs the main looper for 250 ms of simulated time. Polling stops once the
        // progress dialog is gone or shows its finished view, or after 30 s.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("dialog");
            return dialog == null || dialog.getView().findViewById(R.id.conversion_finished).getVisibility() == View.VISIBLE;
        }, 30000);
        // length is 0 for a missing file, so this checks both that the file exists and that it has
        // content.
        assertTrue("no " + mp3, mp3.length() > 0);
        RecyclerView list = home.findViewById(R.id.file_recycler_view);
        // The list is measured and laid out by hand at 1080 by 4000 pixels so that its first row
        // exists to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("chime.mp3", ((TextView) list.getChildAt(0).findViewById(R.id.file_name_tv)).getText().toString());
    }
}
