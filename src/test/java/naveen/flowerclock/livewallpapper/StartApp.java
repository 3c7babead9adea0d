/*
 * Walks the launch path in one test: it resolves the manifest's launch intent, opens the splash,
 * advances 4 seconds, opens whatever the splash started, clicks llstart, opens the menu, then
 * creates both wallpaper services and runs one engine of each on a surface backed by a bitmap.
 * Every activity is opened from the intent the previous screen started, so a change in what any
 * screen launches breaks the walk at that step. Each step prints its number and class, and saves
 * the screen as a PNG named step-Class.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric the way Android does (README: mvn -B test -Dtest=StartApp):
 * the manifest's launcher, the splash, start, the circle menu, then both live wallpapers. Prints
 * each screen it reaches and saves a picture of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostWallpaperManager.class)
public class StartApp {

    static File picture(String name) {
        // The directory comes from the app.buildDir system property, with "target" as the default;
        // mkdirs does nothing when the directory already exists.
        File dir = new File(System.getProperty("app.buildDir", "target"), "screens");
        dir.mkdirs();
        return new File(dir, name + ".png");
    }

    static void save(Bitmap bitmap, String name) throws IOException {
        try (OutputStream out = new FileOutputStream(picture(name))) {
            // compress returns false when it cannot write the PNG, and the run fails at that
            // point.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("saved " + picture(name));
    }

    static void show(Activity activity, int step) throws IOException {
        System.out.println("screen " + step + ": " + activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        // The decor view already has its size from the layout done in setup; a width or height of
        // 0 would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        save(bitmap, step + "-" + activity.getClass().getSimpleName());
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component; a class that is not an Activity makes
        // asSubclass throw ClassCastException.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity is built with the started intent itself, so its extras reach the new
        // screen.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher, and open would then fail on
        // getComponent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        show(splash, 1);

        // Four seconds match the splash's delay, after which it has started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity start = open(shadowOf(splash).getNextStartedActivity());
        show(start, 2);

        start.findViewById(R.id.llstart).performClick();
        Activity menu = open(shadowOf(start).getNextStartedActivity());
        assertEquals(CircleActivity.class, menu.getClass());
        show(menu, 3);

        WallpaperService bubbles = Robolectric.buildService(BubbleWallpaperService.class).create().get();
        runWallpaper(bubbles.onCreateEngine(), 4, "BubbleWallpaperService");
        WallpaperService flock = Robolectric.buildService(MyLWPService.class).create().get();
        runWallpaper(flock.onCreateEngine(), 5, "MyLWPService");
    }

    static void runWallpaper(WallpaperService.Engine engine, int step, String name) throws Exception {
        System.out.println("wallpaper " + step + ": " + name);
        DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
        int width = display.widthPixels;
        int height = display.heightPixels;
        // The holder's bitmap is what gets saved as the wallpaper's picture.
        BitmapSurfaceHolder holder = BitmapSurfaceHolder.attach(engine, width, height);
        // The engine's callbacks are made in the order a running wallpaper gets them: create,
        // surface created, surface sized, visible; they are undone in reverse after the picture is
        // saved.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        // Two seconds of main-looper time run whatever the engine scheduled in that span before
        // the bitmap is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        save(holder.bitmap, step + "-" + name);
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
    }
}
