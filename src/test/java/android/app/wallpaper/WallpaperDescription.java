/*
 * Mends a fault of Robolectric 4.18.1 on SDK 35: its WallpaperManager shadow names this SDK 36
 * class, so anything touching WallpaperManager fails without it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
