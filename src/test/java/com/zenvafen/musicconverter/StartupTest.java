package com.zenvafen.musicconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.zenvafen.musicconverter.home.android.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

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
}
