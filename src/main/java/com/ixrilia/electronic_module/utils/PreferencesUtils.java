/*
 * Singleton that saves and reads one string under the key offS in the private COMMON preferences
 * file.
 */
package com.ixrilia.electronic_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    private static final PreferencesUtils ourInstance = new PreferencesUtils();

    public static PreferencesUtils getInstance() {
        return ourInstance;
    }

    private PreferencesUtils() {
    }

    public void save(Context context, String offset) {
        SharedPreferences.Editor editor = context.getSharedPreferences("COMMON", Context.MODE_PRIVATE).edit();
        editor.putString("offS", offset);
        // commit writes synchronously, so the caller waits until the value is stored.
        editor.commit();
    }

    public String get(Context context) {
        SharedPreferences pref = context.getSharedPreferences("COMMON", Context.MODE_PRIVATE);
        // Returns "0.1" until a value has been saved.
        return pref.getString("offS", "0.1");
    }
}
