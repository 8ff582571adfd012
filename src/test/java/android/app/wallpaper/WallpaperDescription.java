package android.app.wallpaper;

/** Named by Robolectric 4.18.1's ShadowWallpaperManager (API 36) and missing from android-all 15. */
public final class WallpaperDescription {
}
