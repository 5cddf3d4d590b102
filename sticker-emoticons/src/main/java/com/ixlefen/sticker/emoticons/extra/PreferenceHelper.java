/*
 * All methods are static and go through getPrefs, which opens the single private file named by
 * PREFS_NAME. Writes use apply, so memory reads see them at once while the disk write is queued
 * without blocking the caller.
 */
package com.ixlefen.sticker.emoticons.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlefen.sticker.emoticons.models.GoodMessagesCatModel;

import java.util.ArrayList;

/**
 * The app's preferences: the cached message categories and the rating step.
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "sticker_emoticons";
    private static final String RECIPIENTS_DATA = "RECIPIENTS_DATA";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getFromUserDefaults(Context context, String key) {
        // Returns null when the key has never been written.
        return getPrefs(context).getString(key, null);
    }

    /** Stores the categories as JSON under RECIPIENTS_DATA, which GetData reads back. */
    public static void SaveData(Context context, ArrayList<GoodMessagesCatModel> datas) {
        getPrefs(context).edit().putString(RECIPIENTS_DATA, new Gson().toJson(datas)).apply();
    }

    /**
     * Takes the JSON text rather than a context, so the caller reads the stored string first. The
     * TypeToken keeps the element type GoodMessagesCatModel, which a plain ArrayList class would
     * lose to erasure.
     */
    public static ArrayList<GoodMessagesCatModel> GetData(String data) {
        return new Gson().fromJson(data, new TypeToken<ArrayList<GoodMessagesCatModel>>() {
        }.getType());
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void setIntValue(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }
}
