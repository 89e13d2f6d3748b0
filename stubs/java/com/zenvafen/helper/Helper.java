// Stand-in for the maker's helper library com.zenvafen.helper (not published): small app helpers
// that check the network and installed apps and open the Play Store, apps, mail and web pages.
package com.zenvafen.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class Helper {
    private static final String WEBSITE = "https://www.example.com";
    private static final String PRIVACY_POLICY = WEBSITE + "/privacy";
    private static final String CONTACT_MAIL = "contact@example.com";

    private Helper() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static void showPlayStoreForApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) context.startActivity(intent);
    }

    public static void launchAppOrPlayStore(Activity activity, String packageName) {
        if (isAppInstalled(activity, packageName)) launchApp(activity, packageName);
        else showPlayStoreForApp(activity, packageName);
    }

    public static void launchContactUsZenvaFen(Activity activity, String appName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + CONTACT_MAIL))
                .putExtra(Intent.EXTRA_SUBJECT, appName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void launchOffiWizWebsite(Activity activity) {
        openUrl(activity, WEBSITE);
    }

    public static void launchOffiWizPrivacyPolicy(Activity activity) {
        openUrl(activity, PRIVACY_POLICY);
    }

    private static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
