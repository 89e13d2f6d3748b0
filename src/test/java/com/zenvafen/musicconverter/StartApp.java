/*
 * Runs the launch path and prints what it finds rather than asserting. It starts the local test
 * server, opens LoadingActivity with a MAIN intent and accepts the privacy policy if
 * LoadingActivity asks for it. It then opens Home from the next started intent and prints every
 * visible, non-empty text in Home's view tree.
 */
package com.zenvafen.musicconverter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.musicconverter.home.android.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as its launcher does, under Robolectric with the conversion-server stand-in on loopback,
 * accepts the privacy policy and prints what Home shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("conversion server stand-in at " + TestServer.start().baseUrl());
        ShadowActivity loading = shadowOf(Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get());
        // Either a policy request or a direct start of Home may come first, depending on whether
        // the policy was accepted before.
        TestServer.waitFor(() -> loading.peekNextStartedActivityForResult() != null
                || loading.peekNextStartedActivity() != null, 10000);
        ShadowActivity.IntentForResult policy = loading.getNextStartedActivityForResult();
        if (policy != null) {
            PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy.intent).setup().get();
            System.out.println("PolicyActivity: accepted");
            policyActivity.findViewById(R.id.policy_accept).performClick();
            // Feeds the OK result back as the system would, which lets LoadingActivity go on to
            // start Home.
            loading.receiveResult(policy.intent, android.app.Activity.RESULT_OK, null);
        }
        TestServer.waitFor(() -> loading.peekNextStartedActivity() != null, 10000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, loading.getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> true, 0);
        System.out.println("Home shows:");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so the walk stops there. Visible groups are
        // walked depth first, in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
