/*
 * Placed in the framework's package so the class loads under that exact name; the private
 * constructor forbids instances.
 */
package android.app.wallpaper;

/**
 * Works around the test host, not the app: Robolectric 4.18.1's ShadowWallpaperManager names this
 * API 36 class, which android-all for SDK 35 lacks, so without it WallpaperManager.getInstance()
 * fails with NoClassDefFoundError. Test-only and empty.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
