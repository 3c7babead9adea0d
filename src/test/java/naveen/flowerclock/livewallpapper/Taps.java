/*
 * Collects the views a test can tap by walking an activity's view tree, gives the shared
 * cube2settings preferences, and reports which screen a tap started. next runs the main looper
 * before reading, so work posted by a tap, the ad callbacks included, has finished first. Each
 * call to next consumes one started intent, so opened and previewOpened read successive starts,
 * not the same one.
 */
package naveen.flowerclock.livewallpapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Test helper: what a user taps on a screen, and what the tap leaves behind. */
final class Taps {

    /** The views that take a tap (android:onClick), in layout order. */
    static List<View> of(Activity activity) {
        List<View> views = new ArrayList<>();
        add(activity.getWindow().getDecorView(), views);
        return views;
    }

    /**
     * Pre-order walk: a view is added before its children, so indices follow the layout's document
     * order and a new clickable view shifts every later index. A clickable ViewGroup is both added
     * and searched.
     */
    private static void add(View view, List<View> views) {
        if (view.hasOnClickListeners()) views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) add(((ViewGroup) view).getChildAt(i), views);
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
    }

    /** The next screen the activity started, once the main looper (ads included) is idle. */
    static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class the next intent opens, or else its action and data. */
    static String opened(Activity activity) {
        Intent intent = next(activity);
        // next gives null when nothing was started, and then this throws NullPointerException; an
        // intent with no component and no data gives its action followed by " null".
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    /**
     * Whether the next intent is the system preview of this app's live wallpaper. Its action is not
     * read: the screens set the chooser action on the same Intent after starting it, which Android
     * has already sent but the host still holds.
     */
    static boolean previewOpened(Activity activity) {
        // ComponentName.equals compares package and class name, so only this app's
        // BubbleWallpaperService matches; a missing extra gives null, which never equals.
        return new ComponentName(activity, BubbleWallpaperService.class).equals(
                next(activity).getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
