package com.alberio.mytalkingangela.util;

import android.content.Context;

import com.alberio.mytalkingangela.model.Wallpaper;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * The favourite wallpapers, kept in the app's preferences as JSON under one key.
 */
public class SharedPreference {

    public static final String PREFS_NAME = "favorites";
    public static final String FAVORITES = "favorite_wallpapers";

    /** Returns the stored favourites, or null when none are stored. */
    public List<Wallpaper> getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (json == null) {
            return null;
        }
        return Arrays.asList(new Gson().fromJson(json, Wallpaper[].class));
    }
}
