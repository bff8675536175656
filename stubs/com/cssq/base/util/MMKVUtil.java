// Stand-in for the base library's MMKVUtil (com.cssq.base, not served): a key-value store kept
// for real in the SharedPreferences file "mmkv" of Utils.getApp().
package com.cssq.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKVUtil {
    /** Name of the SharedPreferences file that holds every value. */
    public static final String PREFS_NAME = "mmkv";

    private MMKVUtil() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Saves a value under key; Boolean, Int, Long, Float and String keep their type, anything else is saved as its toString(). */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key; the default decides the type of the answer (a stored number is converted to the
     * default's number type). A missing key, or a stored value of another kind, gives the default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object stored = prefs().getAll().get(key);
        if (stored == null || defaultValue == null) {
            return stored == null ? defaultValue : (T) stored;
        }
        if (defaultValue instanceof Number && stored instanceof Number) {
            Number n = (Number) stored;
            Object converted;
            if (defaultValue instanceof Integer) {
                converted = n.intValue();
            } else if (defaultValue instanceof Long) {
                converted = n.longValue();
            } else if (defaultValue instanceof Float) {
                converted = n.floatValue();
            } else {
                converted = n;
            }
            return (T) converted;
        }
        if (defaultValue.getClass().isInstance(stored)) {
            return (T) stored;
        }
        if (defaultValue instanceof String) {
            return (T) stored.toString();
        }
        return defaultValue;
    }

    public static void delete(String key) {
        prefs().edit().remove(key).apply();
    }
}
