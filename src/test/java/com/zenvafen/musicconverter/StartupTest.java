package com.zenvafen.musicconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.kennyc.bottomsheet.BottomSheet;
import com.zenvafen.musicconverter.util.PrefUtil;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

import com.zenvafen.musicconverter.home.android.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void firstStartAsksForThePolicyThenOpensHome() {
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
    }

    /** Starts the launcher with the policy accepted: the first screen it opens must be Home; returns Home's intent. */
    private static Intent startWithPolicyAccepted(Intent launch) {
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("policy", true).commit();
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(LoadingActivity.class, launch).setup().get());
        TestServer.waitFor(() -> shadow.peekNextStartedActivity() != null, 10000);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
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
    public void laterStartGoesStraightToHomeWithTheDownloadedConfig() throws Exception {
        PrefUtil prefs = prefUtil(open(startWithPolicyAccepted(new Intent(Intent.ACTION_MAIN))));
        assertEquals(3, prefs.getAppConfig().getConvertLimit());
        assertEquals(52428800L, prefs.getAppConfig().getRequiredStorage());
        assertEquals("stub-key", prefs.getApisKeys().get(PrefUtil.CLOUD_KEY));
        assertEquals("stub-key", prefs.getApisKeys().get(PrefUtil.ZAMZAR_KEY));
    }

    @Test
    public void offlineStartReachesHomeWithoutAConfig() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = open(startWithPolicyAccepted(new Intent(Intent.ACTION_MAIN)));
        assertFalse(prefUtil(home).isAppConfigReady());
        assertTrue(home.findViewById(R.id.file_recycler_view).isShown());
    }

    @Test
    public void sharedFileIsHandedToHomeWhichOffersItsConversions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri song = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3"));
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, song);
        Intent homeIntent = startWithPolicyAccepted(share);
        assertEquals(song, homeIntent.getParcelableExtra(HomeActivity.INCOMING_URI));
        HomeActivity home = open(homeIntent);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheet);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        android.widget.TextView title = (android.widget.TextView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.to_aac).getParent()).getChildAt(0);
        assertEquals(home.getString(R.string.convert_mp3_to), title.getText().toString());
        assertFalse(home.getIntent().hasExtra(HomeActivity.INCOMING_URI));
    }
}
