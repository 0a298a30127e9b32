/*
 * Holds one SharedPreferences instance in static fields, set each time a PrefsWrapper is built. It
 * exposes static getters and setters over that instance, plus counters for products, groups and
 * switches. The filter goes through SessionManager with the stored context instead of pref.
 */
package com.dalrodor.foodswitch.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences reached either through with(context) or statically after with() has run. Uses the
 * same file as SessionManager, so a key written through one is read through the other.
 */
public class PrefsWrapper {

    private static final String PREF_NAME = "com.bupa.foodswitch.app";
    private static final String KEY_PRODUCT_COUNT = "product_count";
    private static final String KEY_GROUP_COUNT = "group_count";
    private static final String KEY_SWITCH_COUNT = "switch_count";

    /**
     * Static and replaced by each constructor call, so every static method works on the context
     * passed last. Until one is built, pref is null and every static call throws.
     */
    private static Context context;
    private static SharedPreferences pref;

    public PrefsWrapper(Context ctx) {
        // The application context, so a screen passed in is not kept after it closes.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsWrapper with(Context ctx) {
        return new PrefsWrapper(ctx);
    }

    public static String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return pref.getInt(key, defValue);
    }

    public static void save(String key, String value) {
        // commit writes synchronously and blocks the caller until the file is written; its success
        // result is dropped.
        pref.edit().putString(key, value).commit();
    }

    public static void save(String key, int value) {
        pref.edit().putInt(key, value).commit();
    }

    public static void save(String key, boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }

    public static int getFilter() {
        // Uses the stored context, so it also needs with() to have run first.
        return new SessionManager(context).getFilter();
    }

    public static void setFilter(int filter) {
        new SessionManager(context).setFilter(filter);
    }

    /** -1 when never stored, as SessionManager.getPermissionStatus. */
    public static int getPermissionStatus(String key) {
        return pref.getInt(key, -1);
    }

    public static void setPermissionStatus(String key, int value) {
        save(key, value);
    }

    public static int getProductCount() {
        // Returns 0 when the count was never stored, as do the group and switch counts.
        return pref.getInt(KEY_PRODUCT_COUNT, 0);
    }

    public static void setProductCount(int count) {
        save(KEY_PRODUCT_COUNT, count);
    }

    public static int getGroupCount() {
        return pref.getInt(KEY_GROUP_COUNT, 0);
    }

    public static void setGroupCount(int count) {
        save(KEY_GROUP_COUNT, count);
    }

    public static int getSwitchCount() {
        return pref.getInt(KEY_SWITCH_COUNT, 0);
    }

    public static void setSwitchCount(int count) {
        save(KEY_SWITCH_COUNT, count);
    }
}
