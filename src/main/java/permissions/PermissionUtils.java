/*
 * Static wrappers over ActivityCompat; every request uses one fixed code, so results always come
 * back to the same handler.
 */
package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionUtils {

    /** The request code StartActivity2.onRequestPermissionsResult answers. */
    public static final int REQUEST_CODE = 2000;

    /**
     * Passes on ActivityCompat's answer about whether to explain the permission before asking
     * again.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
