// Stand-in for the maker's premium library com.sellevex.premium (not published): the local store of the user's products (SharedPreferences named after the database).
package com.sellevex.premium.model.products.db;

import android.content.Context;
import android.content.SharedPreferences;

public class ProductsDB {
    private static final String KEY_PREMIUM = "premium";
    private final SharedPreferences prefs;

    private ProductsDB(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ProductsDB create(Context context, String name) {
        return new ProductsDB(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean isPremium() {
        return prefs.getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }
}
