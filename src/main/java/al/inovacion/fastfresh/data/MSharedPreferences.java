/*
 * Wraps one named Android SharedPreferences file, opened in MODE_PRIVATE, with typed getters that
 * fall back to fixed defaults and with writers that each save one change. Every writer opens a
 * fresh editor into the shared mEditor field, makes its single change and calls apply(). With
 * apply(), readers see the new value at once while the disk write finishes in the background, and
 * no error is reported back.
 */
package al.inovacion.fastfresh.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MSharedPreferences {

    /**
     * Every write method reassigns this field, so no editor is kept between calls and changes are
     * never batched.
     */
    private SharedPreferences.Editor mEditor;
    private SharedPreferences sharedPrefs;

    public MSharedPreferences(Context context, String sharedPrefsName) {
        sharedPrefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty string; the other one-argument getters fall back to 0,
        // 0f and false.
        return getString(key, "");
    }
    public String getString(String key, String defaultValue) {
        return sharedPrefs.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }
    public int getInt(String key, int defaultValue) {
        return sharedPrefs.getInt(key, defaultValue);
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }
    public float getFloat(String key, float defaultValue) {
        return sharedPrefs.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPrefs.getBoolean(key, defaultValue);
    }
    public boolean getBoolean(String key) {
        return getBoolean(key,false);
    }

    public Set<String> getStringSet(String key) {
        // A new empty HashSet is built on each call, so a missing key never hands out a shared
        // default instance.
        return sharedPrefs.getStringSet(key, new HashSet<String>());
    }
    public Set<String> getStringSet(String key, HashSet<String> defaultValue) {
        return sharedPrefs.getStringSet(key, defaultValue);
    }


    public void putString(String key, String value) {
        mEditor =  sharedPrefs.edit();
        mEditor.putString(key, value);
        mEditor.apply();
    }

    public void putInt(String key, int value) {
        mEditor = sharedPrefs.edit();
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    public void putFloat(String key, float value) {
        mEditor = sharedPrefs.edit();
        mEditor.putFloat(key, value);
        mEditor.apply();
    }

    public void putBoolean(String key, boolean value) {
        mEditor = sharedPrefs.edit();
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public void putStringToStringSet(String key, String value) {
        // Copy the stored set: changing the instance returned by SharedPreferences keeps the change from being saved
        Set<String> stringSet = new HashSet<>(getStringSet(key));

        // HashSet ignores a value that is already present, so a duplicate rewrites the same set.
        // Example: with the key absent, adding "a" stores {"a"}, and adding "a" again still stores
        // {"a"}.
        stringSet.add(value);

        mEditor =  sharedPrefs.edit();
        mEditor.putStringSet(key, stringSet);
        mEditor.apply();
    }

    public void remove(String key) {
        mEditor = sharedPrefs.edit();
        mEditor.remove(key);
        mEditor.apply();
    }


    public void clear() {
        mEditor = sharedPrefs.edit();
        // Removes every key in this one preferences file only, not in the app's other preference
        // files.
        mEditor.clear();
        mEditor.apply();
    }
}
