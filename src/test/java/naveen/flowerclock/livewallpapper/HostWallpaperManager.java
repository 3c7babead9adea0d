/*
 * Registered through a test's Config shadows, answers both desired-size queries with the system
 * display metrics, so callers get the full screen width and height instead of zero.
 */
package naveen.flowerclock.livewallpapper;

import android.app.WallpaperManager;
import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Works around the test host: Android's wallpaper service hints the display's size as the desired
 * wallpaper size, while Robolectric's answers 0, which MyLWPService cannot scale its background to.
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager extends ShadowWallpaperManager {

    @Implementation
    protected int getDesiredMinimumWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
