/*
 * Runs BubbleWallpaperService end to end in Robolectric. start() builds the service and its
 * engine, swaps in a bitmap-backed surface, drives the surface callbacks, then advances
 * main-looper time so frames get drawn. Checks count the pixels of a drawable's sample colour in
 * the last frame to find where the dial, background, hands and petals are and how large they are.
 * Preferences are committed while the engine runs to check that it reloads. The surface holder is
 * static and is replaced by each start().
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.promo.Petal;

/** Runs the live wallpaper as Android does, on a surface that draws into a Bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleWallpaperServiceTest {
    /**
     * Surface size in pixels. spot scans all W × H = 150000 pixels of the frame.
     */
    static final int W = 300, H = 500;
    static BitmapSurfaceHolder holder;

    static SharedPreferences.Editor prefs() {
        return Taps.settings().edit();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The colour of a drawable: the first opaque pixel up its middle column from the centre. */
    static int colour(Bitmap b) {
        // Scans upward from the centre. If no opaque pixel is found, y drops below 0 and getPixel
        // throws.
        for (int y = b.getHeight() / 2; ; y--) {
            int c = b.getPixel(b.getWidth() / 2, y);
            if (Color.alpha(c) == 255) return c;
        }
    }

    static int colour(int res) {
        return colour(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), res));
    }

    /** Pixels of the frame in these colours: {count, mean x, mean y}. */
    static int[] spot(int... colours) {
        // The sums are long. When nothing matches, all three values are 0 instead of a division by
        // zero.
        long n = 0, x = 0, y = 0;
        for (int i = 0; i < W; i++)
            for (int j = 0; j < H; j++)
                for (int c : colours)
                    if (holder.bitmap.getPixel(i, j) == c) { n++; x += i; y += j; }
        return n == 0 ? new int[3] : new int[] {(int) n, (int) (x / n), (int) (y / n)};
    }

    static int count(int res) {
        return spot(colour(res))[0];
    }

    /** Service created, engine created, onCreate, surface created and sized, then frames. */
    static BubbleWallpaperService.BubbleEngine start(long ms) throws Exception {
        // AsyncTasks run inline on the calling thread, so image loading started by the engine
        // finishes during the surface callbacks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BubbleWallpaperService service = Robolectric.buildService(BubbleWallpaperService.class).create().get();
        BubbleWallpaperService.BubbleEngine engine = (BubbleWallpaperService.BubbleEngine) service.onCreateEngine();
        // The holder is attached before onCreate, so the engine uses this bitmap holder for every
        // callback that follows.
        holder = BitmapSurfaceHolder.attach(engine, W, H);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
        idle(ms);
        return engine;
    }

    @Test
    public void drawsTheChosenClockAndReloadsOnAChange() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo live = null;
        // Finds the manifest entry for this service. It is used to check that the service is
        // guarded by the wallpaper binding permission and names the settings screen.
        for (ResolveInfo r : app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA))
            if (r.serviceInfo.name.equals(BubbleWallpaperService.class.getName())) live = r;
        assertEquals("android.permission.BIND_WALLPAPER", live.serviceInfo.permission);
        assertEquals(BubbleSettingsActivity.class.getName(), new WallpaperInfo(app, live).getSettingsActivity());

        prefs().putInt("set_position", 1).putString("set_clock", "clock35").putString("set_needle", "needle3")
                .putString("flowerrays", "3").putString("flowerbell", "2").putString("flower", "1").commit();
        BubbleWallpaperService.BubbleEngine engine = start(1000);
        // The n2 background fills more than half of the 150000 pixels. The c5 dial shows between
        // 9000 and 11000 pixels, centred within 2 px of (150, 100).
        assertTrue(count(R.drawable.n2) > W * H / 2);
        int[] dial = spot(colour(R.drawable.c5));
        assertTrue(dial[0] > 9000 && dial[0] < 11000);
        assertEquals(W / 2, dial[1], 2);
        assertEquals(H / 5, dial[2], 2);
        Date t = engine.getService().now;
        // Gives the angle in degrees between the hour and minute hands: at 3:00 it is 90 + 0 - 0 +
        // 720 = 810, and 810 mod 360 = 90. Adding 720 keeps the value positive. Within 4 degrees
        // the minute hand may cover the hour hand, so hhh3 may then show nothing.
        int gap = (t.getHours() * 30 + t.getMinutes() / 2 - t.getMinutes() * 6 + 720) % 360;
        assertTrue(count(R.drawable.hhh3) > 0 || gap < 4 || gap > 356);
        assertTrue(count(R.drawable.mmm3) > 0 && count(R.drawable.sss3) > 0);
        assertTrue(count(R.drawable.ray4) > 1000 && count(R.drawable.skin3b) > 1000);

        // A preference change reaches the running engine: within 100 ms the c5 dial is gone and
        // c17 shows.
        prefs().putString("set_clock", "clock317").commit();
        idle(100);
        assertEquals(0, count(R.drawable.c5));
        assertTrue(count(R.drawable.c17) > 9000);
    }

    @Test
    public void clockSizeAndPositionPlaceTheDial() throws Exception {
        prefs().putString("flower", "1").commit();
        start(100);
        // Each case holds a size, a position, the allowed range of dial pixels and the expected
        // centre x and y. For example, Small at Top Left expects 7000 to 8500 pixels around (75,
        // 100).
        Object[][] cases = {{"Small", "Top Left", 7000, 8500, W / 4, H / 5},
                {"Big", "Center", 12000, 15000, W / 2, 2 * H / 5},
                {"Medium", "Top Right", 9000, 11000, 3 * W / 4, H / 5}};
        for (Object[] c : cases) {
            prefs().putString("clock_size", (String) c[0]).putString("clock_Position", (String) c[1]).commit();
            idle(100);
            int[] dial = spot(colour(R.drawable.c1));
            assertTrue(c[0] + " " + dial[0], dial[0] > (int) c[2] && dial[0] < (int) c[3]);
            assertEquals((int) c[4], dial[1], 2);
            assertEquals((int) c[5], dial[2], 2);
        }
    }

    @Test
    public void customImagePathAndMovingBackgroundsShowOverTheMovingBand() throws Exception {
        // A picture as tall as the surface (a screenshot, say): left half clear, right half blue.
        Bitmap custom = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(custom);
        canvas.clipRect(W / 2, 0, W, H);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("custom", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            custom.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs().putString("set_background", file.getPath()).putInt("set_position", 31).putString("flower", "1").commit();
        start(100);
        // With set_position 31, the picture's blue half shows and its clear left half leaves the
        // bottom-left pixel at 0. With 33, the mov band shows through that clear half.
        assertEquals(Color.BLUE, holder.bitmap.getPixel(W - 5, H - 5));
        assertEquals(0, holder.bitmap.getPixel(5, H - 5));

        prefs().putInt("set_position", 33).commit();
        idle(100);
        assertEquals(Color.BLUE, holder.bitmap.getPixel(W - 5, H - 5));
        assertEquals(colour(R.drawable.mov), holder.bitmap.getPixel(5, H - 5));

        // Sun's moving backgrounds leave their top third clear for the band.
        prefs().putString("set_background", "bg334").commit();
        // A second start builds a new service and engine and replaces the static holder.
        start(100);
        assertTrue(count(R.drawable.n34) > 5000 && count(R.drawable.mov) > 5000);
    }

    @Test
    public void keepsDrawingWhenTheSurfaceIsBackBeforeTheImagesLoad() throws Exception {
        prefs().putString("flower", "1").commit();
        BubbleWallpaperService.BubbleEngine engine = start(100);
        // Loads queued by the recreated surface are held in a list, so frames must keep posting
        // while the images are missing. Running the queue afterwards brings the dial in.
        engine.onSurfaceDestroyed(holder);
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
        int posts = holder.posts;
        idle(100);
        assertTrue(holder.posts > posts);
        loads.forEach(Runnable::run);
        idle(100);
        assertTrue(count(R.drawable.c1) > 9000);
    }

    @Test
    public void petalsFollowTheirSettingsAndSwayFromATouch() throws Exception {
        prefs().putString("flowerbg", "0").putString("leaf_number", "20").putString("leaf_falling_speed", "10").commit();
        BubbleWallpaperService.BubbleEngine engine = start(300);
        int[] petals = spot(colour(R.drawable.p1), colour(R.drawable.pa1a));
        assertTrue(petals[0] > 0 && petals[2] < H / 2);

        int posts = holder.posts;
        idle(1700);
        // Speed 10 gives about 170 posts in 1700 ms, one frame per 10 ms. Speed 50 later gives
        // about 60 posts in 3000 ms, one per 50 ms.
        assertEquals(170, holder.posts - posts, 2);
        assertTrue(engine.leaves.size() > 30);
        Petal frozen = engine.leaves.get(25), moving = engine.leaves.get(0);
        // Petal 25 has not started moving and still sits one bitmap height above the top.
        assertEquals(-frozen.bitmap.getHeight(), frozen.posY, 0);

        // The touch lands 10 px right of and below the petal's centre, so the next frame sways the
        // petal 8 px upward, away from the touch.
        float x = moving.posX + moving.bitmap.getWidth() / 2f + 10, y = moving.posY + moving.bitmap.getHeight() / 2f + 10;
        engine.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, x, y, 0));
        float before = moving.posY;
        idle(10);
        assertTrue(moving.ifRepainting);
        assertEquals(before - 8, moving.posY, 0.01);

        prefs().putString("leaf_falling_speed", "50").putString("leaf_moving_direction", "1").commit();
        posts = holder.posts;
        idle(3000);
        assertEquals(60, holder.posts - posts, 2);
        petals = spot(colour(R.drawable.p1), colour(R.drawable.pa1a));
        // Direction 1 moves the petals' mean y into the lower half of the frame. Setting flower to
        // 1 then removes the petals from the frame.
        assertTrue(petals[0] > 0 && petals[2] > H / 2);

        prefs().putString("flower", "1").commit();
        idle(100);
        assertEquals(0, spot(colour(R.drawable.p1), colour(R.drawable.pa1a))[0]);
    }
}
