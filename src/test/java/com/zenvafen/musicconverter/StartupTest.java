package com.zenvafen.musicconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kennyc.bottomsheet.BottomSheet;
import com.zenvafen.musicconverter.home.android.HomeActivity;
import com.zenvafen.musicconverter.util.PrefUtil;
import com.zenvafen.musicconverter.util.ServerSettings;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Start-up from the launcher: policy on first start, straight to Home later, offline, a shared file, the config download. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Starts the launcher; the first screen it opens must be Home. Returns Home's intent. */
    private static Intent startToHome(Intent launch) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(LoadingActivity.class, launch).setup().get());
        TestServer.waitFor(() -> shadow.peekNextStartedActivity() != null, 10000);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    private static void acceptedPolicy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("policy", true).commit();
    }

    private static HomeActivity open(Intent home) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TestServer.waitFor(() -> true, 0);
        return activity;
    }

    private static PrefUtil prefUtil(HomeActivity home) throws Exception {
        java.lang.reflect.Field field = HomeActivity.class.getDeclaredField("prefUtil");
        field.setAccessible(true);
        return (PrefUtil) field.get(home);
    }

    @Test
    public void firstStartAsksForThePolicyThenOpensHomeAndTheNextStartGoesStraightThere() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        ShadowActivity shadow = shadowOf(loading.get());
        TestServer.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 10000);
        ShadowActivity.IntentForResult policy = shadow.getNextStartedActivityForResult();
        assertEquals(PolicyActivity.class.getName(), policy.intent.getComponent().getClassName());

        PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy.intent).setup().get();
        policyActivity.findViewById(R.id.policy_accept).performClick();
        assertTrue(policyActivity.isFinishing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        assertTrue(prefs.getBoolean("policy", false));

        shadow.receiveResult(policy.intent, android.app.Activity.RESULT_OK, null);
        TestServer.waitFor(() -> shadow.peekNextStartedActivity() != null, 10000);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(loading.get().isFinishing());

        open(startToHome(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void homeGetsTheConfigDownloadedAtStart() throws Exception {
        acceptedPolicy();
        PrefUtil prefs = prefUtil(open(startToHome(new Intent(Intent.ACTION_MAIN))));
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
            assertFalse(prefUtil(open(startToHome(new Intent(Intent.ACTION_MAIN)))).isAppConfigReady());
        } finally {
            System.setProperty(ServerSettings.PROPERTY, server);
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null); // offline: the config step counts done without a download
        HomeActivity home = open(startToHome(new Intent(Intent.ACTION_MAIN)));
        assertFalse(prefUtil(home).isAppConfigReady());
        assertTrue(home.findViewById(R.id.file_recycler_view).isShown());
    }

    @Test
    public void sharedFileIsHandedToHomeWhichOffersItsConversions() {
        acceptedPolicy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri song = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3"));
        Intent homeIntent = startToHome(new Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, song));
        assertEquals(song, homeIntent.getParcelableExtra(HomeActivity.INCOMING_URI));

        HomeActivity home = open(homeIntent);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheet && sheet.isShowing());
        TextView title = (TextView) ((ViewGroup) sheet.findViewById(R.id.to_aac).getParent()).getChildAt(0);
        assertEquals(home.getString(R.string.convert_mp3_to), title.getText().toString());
        assertFalse(home.getIntent().hasExtra(HomeActivity.INCOMING_URI));
    }
}
