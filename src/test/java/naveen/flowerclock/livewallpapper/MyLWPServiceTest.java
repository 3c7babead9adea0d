/*
 * Runs the flower wallpaper's engine against a bitmap-backed surface holder to check what it draws
 * and how its petal flock moves. Each test walks the engine through create, surface created,
 * surface changed and visible, in the order the wallpaper framework uses. tick() advances the main
 * looper by 50 ms: while the engine is visible, each tick must add exactly one posted frame, and
 * once it is hidden, none. HostWallpaperManager supplies the display size that the service scales
 * its background to.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostWallpaperManager.class)
public class MyLWPServiceTest {

    static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void touch(MyLWPService.FlowerEngine engine, int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void engineDrawsBackgroundAndPetalsThatFlyBounceAndFollowTouches() throws Exception {
        MyLWPService service = Robolectric.buildService(MyLWPService.class).create().get();
        MyLWPService.FlowerEngine engine = (MyLWPService.FlowerEngine) service.onCreateEngine();
        int w = MyLWPService.screenWidth, h = MyLWPService.screenHeight;
        BitmapSurfaceHolder holder = BitmapSurfaceHolder.attach(engine, w, h);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, w, h);
        engine.onVisibilityChanged(true);

        Bitmap n30 = BitmapFactory.decodeResource(service.getResources(), R.drawable.n30);
        // Matching corner pixels show that the n30 background is stretched to the surface's
        // bottom-right corner.
        assertEquals(n30.getPixel(n30.getWidth() - 2, n30.getHeight() - 2), holder.bitmap.getPixel(w - 2, h - 2));
        // the last petal is drawn over the others: its cell of the alw3 sheet shows at its place
        Bitmap sheet = BitmapFactory.decodeResource(service.getResources(), R.drawable.alw3);
        MyLWPService.Petal last = engine.flock.petals[engine.flock.count - 1];
        int cell = last.frame;
        // The sheet has cells of 100 by 50, four per row. Frame 5, for example, is column 1, row
        // 1, whose centre is (150, 75), and must match the petal's position plus (50, 25).
        assertEquals(sheet.getPixel(cell % 4 * 100 + 50, cell / 4 * 50 + 25),
                holder.bitmap.getPixel((int) last.position.x + 50, (int) last.position.y + 25));

        // each tick draws a frame and moves the petals; the edges turn them back
        MyLWPService.Petal first = engine.flock.petals[0];
        // Placed past the right edge and above the top, the petal must head left and down after
        // one tick.
        first.position.x = w + 20;
        first.position.y = -20;
        float lastX = last.position.x, lastY = last.position.y;
        int posts = holder.posts;
        tick();
        assertEquals(posts + 1, holder.posts);
        assertTrue(lastX != last.position.x || lastY != last.position.y);
        assertTrue(first.velocity.x < 0 && first.velocity.y > 0);

        // a touch inside the flock's box scatters it for 50 ticks
        MyLWPService.Flock flock = engine.flock;
        touch(engine, MotionEvent.ACTION_DOWN, last.position.x, last.position.y);
        assertEquals(-0.5f, flock.scale, 0f);
        assertEquals(0, flock.step);
        assertEquals(50, flock.maxSteps);
        // one outside gathers it for as many ticks as the touch is far from the box centre
        touch(engine, MotionEvent.ACTION_DOWN, w - 1, h - 1);
        assertEquals(0.5f, flock.scale, 0f);
        // maxSteps is the truncated Manhattan distance from the box centre to the touch: a centre
        // at (300, 500) and a touch at (719, 1279) give 419 + 779 = 1198.
        assertEquals((int) (Math.abs((flock.minX + flock.maxX) / 2 - (w - 1))
                + Math.abs((flock.minY + flock.maxY) / 2 - (h - 1))), flock.maxSteps);
        tick();
        assertEquals(1, flock.step);
        touch(engine, MotionEvent.ACTION_UP, w - 1, h - 1);
        // Lifting the finger leaves ten steps of the current move.
        assertEquals(flock.maxSteps - 10, flock.step);

        engine.onVisibilityChanged(false);
        posts = holder.posts;
        tick();
        assertEquals(posts, holder.posts);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
    }

    @Test
    public void petalsTurnAtTheEdgeOfASurfaceNarrowerThanTheWallpaper() throws Exception {
        MyLWPService service = Robolectric.buildService(MyLWPService.class).create().get();
        MyLWPService.FlowerEngine engine = (MyLWPService.FlowerEngine) service.onCreateEngine();
        int w = MyLWPService.screenWidth / 2, h = MyLWPService.screenHeight;
        BitmapSurfaceHolder holder = BitmapSurfaceHolder.attach(engine, w, h);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, w, h);
        engine.onVisibilityChanged(true);
        tick();
        // in free flight now; past the surface's right edge, still on the twice as wide background
        MyLWPService.Petal first = engine.flock.petals[0];
        // At x = 1.5w the petal is past this surface but still on the background. A rightward
        // speed of 12 must turn negative, so the bounce follows the surface width, not the
        // background's.
        first.position.x = 3 * w / 2;
        first.position.y = h - 60;
        first.velocity.x = 12;
        first.velocity.y = 0;
        tick();
        assertTrue(first.velocity.x < 0);
    }
}
