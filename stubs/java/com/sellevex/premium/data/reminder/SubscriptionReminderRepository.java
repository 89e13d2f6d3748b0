// Stand-in for the maker's premium library com.sellevex.premium (not published): subscription reminders, kept in SharedPreferences "subscription_reminders":
// "expired_subscription" = product to remind after it expired; "expiration_reminder" + "expiration_reminder_date"
// (yyyy-MM-dd) = product to remind on that day before it expires. A shown reminder is removed.
package com.sellevex.premium.data.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class SubscriptionReminderRepository {
    public static final String PREFS = "subscription_reminders";
    public static final String KEY_EXPIRED = "expired_subscription";
    public static final String KEY_REMINDER = "expiration_reminder";
    public static final String KEY_REMINDER_DATE = "expiration_reminder_date";
    private final SharedPreferences prefs;

    public SubscriptionReminderRepository(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Completable setSubscriptionReminderShowed(String sku) {
        return Completable.fromAction(() -> {
            if (sku != null && sku.equals(prefs.getString(KEY_EXPIRED, null))) {
                prefs.edit().remove(KEY_EXPIRED).apply();
            }
        });
    }

    public Completable setShowedExpirationReminder(String sku) {
        return Completable.fromAction(() -> {
            if (sku != null && sku.equals(prefs.getString(KEY_REMINDER, null))) {
                prefs.edit().remove(KEY_REMINDER).remove(KEY_REMINDER_DATE).apply();
            }
        });
    }

    public Maybe<String> getSubscriptionForRemind() {
        return Maybe.fromCallable(() -> prefs.getString(KEY_EXPIRED, null));
    }

    public Maybe<String> getScheduledExpirationReminderForToday() {
        return Maybe.fromCallable(() -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            return today.equals(prefs.getString(KEY_REMINDER_DATE, null)) ? prefs.getString(KEY_REMINDER, null) : null;
        });
    }
}
