// Stand-in for es.dmoral:prefs (not served here): reads and writes values in the app's "Prefs" SharedPreferences.
package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public boolean contains(String key) { return preferences.contains(key); }
    public void writeInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }
    public int readInt(String key) { return preferences.getInt(key, 0); }
    public void writeBoolean(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }
    public boolean readBoolean(String key) { return preferences.getBoolean(key, false); }
    public void writeLong(String key, long value) { preferences.edit().putLong(key, value).apply(); }
    public long readLong(String key, long defaultValue) { return preferences.getLong(key, defaultValue); }
}
