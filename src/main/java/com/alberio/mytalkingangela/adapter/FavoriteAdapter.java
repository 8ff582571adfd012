package com.alberio.mytalkingangela.adapter;

import com.alberio.mytalkingangela.model.Wallpaper;

import java.util.List;

/**
 * Holds the favourites list that DetailActivity previews from when WallpaperAdapter did not open it.
 */
public class FavoriteAdapter {

    public static List<Wallpaper> mFilteredList;
}
