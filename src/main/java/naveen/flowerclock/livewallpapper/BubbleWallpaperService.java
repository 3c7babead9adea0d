/*
 * Draws an animated live wallpaper: two background bitmaps that scroll sideways, an optional
 * overlay image, a swinging bell image, a rotating ray image, an analogue clock showing the
 * current time, and petals that drift and sway where the screen is touched. A Handler message
 * drives each frame: tick spawns petals, locks the canvas, has drawFrame paint everything but the
 * petals, moves and paints the petals, posts the canvas and schedules the next message after
 * leafFallingSpeed milliseconds. All settings live in one SharedPreferences file; onCreate reads
 * them, onSharedPreferenceChanged reacts to edits, and an AsyncTask decodes the clock and
 * background bitmaps into engine fields that the frame loop reads. The surface callbacks size the
 * overlay, reload the theme and restart the loop with an empty petal list; on destruction they
 * stop the loop before recycling bitmaps.
 */
package naveen.flowerclock.livewallpapper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Date;

import app.promo.Petal;

/**
 * Holds the state that every engine it creates shares through the outer instance: the time read on
 * each frame, the clock name picked by the image task, and initState. Because initState lives here
 * and not in the engine, only the first drawFrame of the service's lifetime resets the spin angle
 * and scroll offset, whichever engine draws first.
 */
public class BubbleWallpaperService extends WallpaperService {

    /**
     * Replaced with a new Date in each drawFrame, so it holds the time of the most recent frame of
     * any engine.
     */
    public Date now;
    /**
     * Written by the image task from the "set_clock" setting, default "clock31", and read back
     * straight away to pick the dial bitmap.
     */
    public String clockName;
    /**
     * 0 until the first drawFrame, then 1; nothing in the class sets it back to 0.
     */
    public int initState = 0;

    /**
     * Static accessor that reads clockName of the given instance; the image task passes
     * BubbleWallpaperService.this.
     */
    public static String getClockName(BubbleWallpaperService bubbleWallpaperService) {
        return bubbleWallpaperService.clockName;
    }

    /**
     * Stores the name on the given instance and returns that same value, so a caller can assign
     * and use it in one expression.
     */
    public static String setClockName(BubbleWallpaperService bubbleWallpaperService, String clock_name) {
        bubbleWallpaperService.clockName = clock_name;
        return clock_name;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    /**
     * Each call builds a separate engine with its own petals, bitmaps and frame loop; only the
     * outer fields above are shared between engines.
     */
    @Override
    public final WallpaperService.Engine onCreateEngine() {
        System.out.println("Service: onCreateEngine");
        return new BubbleEngine();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * One wallpaper instance. As the gesture listener it does work only in onDown; as the
     * preference listener it updates the matching field, then reloads the images and theme and
     * restarts the frame loop. Its fields are written both on the handler thread and on
     * ImageLoadTask's background thread.
     */
    public final class BubbleEngine extends WallpaperService.Engine implements GestureDetector.OnGestureListener,
            SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * The no-argument Handler binds to the Looper of the thread that builds the engine, so
         * tick runs there. Message 0 runs one frame, and each successful frame posts the next
         * message 0, which keeps the loop going. Restart paths remove pending messages from the
         * current handler before replacing it.
         */
        public Handler frameHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    tick();
                }
            }
        };
        /**
         * The point of the last onDown, or -1 on both axes before any touch. Swaying petals read
         * it on every frame, so it stays in effect until the next touch.
         */
        public float touchX, touchY;
        /**
         * Petals in spawn order. tick appends at most one every fifth frame until the list holds
         * 101, and each loop restart clears it so petals respawn with the current bitmaps.
         */
        public ArrayList<Petal> leaves;
        /**
         * Delay in milliseconds between one frame and the next, parsed from "leaf_falling_speed"
         * with default "20". A larger value slows every animation, not just the petals, since the
         * whole frame waits on it.
         */
        public int leafFallingSpeed;
        /**
         * Passed to Petal.advance on every frame for each petal that is not swaying.
         */
        public boolean leafFallingDown;
        /**
         * Anti-aliased paint shared by the overlay, bell, rays, dial, hands and pivot drawing.
         */
        public Paint p;
        /**
         * Created in onCreate with the engine as its listener; onTouchEvent feeds it every touch
         * event.
         */
        public GestureDetector gestureDetector;
        /**
         * How many petals, counted from the front of the list, move, react to touches and get
         * drawn. Parsed from "leaf_number" with default "50". With 50 here and 80 petals in the
         * list, only the first 50 take part.
         */
        public int leafCount;
        /**
         * The background and its left-to-right flipped copy, built by the image task at surface
         * size and drawn side by side while scrolling.
         */
        public Bitmap mirroredBackground, background;
        /**
         * Size of the canvas locked once in onSurfaceCreated; zero before then. New petals and the
         * overlay's first scale use these.
         */
        public int canvasHeight, canvasWidth;
        /**
         * Recomputed on every drawFrame from clockPosition and the surface size; every clock layer
         * is centred on this point.
         */
        public int centerX = 0, centerY = 0;
        /**
         * Clock layers from the image task. rotatingBitmap turns by one degree per frame behind
         * the dial, and the hands are turned to the current time.
         */
        public Bitmap secondHand, minuteHand, hourHand, dialBitmap, rotatingBitmap;
        /**
         * 39 built-in backgrounds, indexed by the "set_position" setting, so valid indexes run
         * from 0 to 38.
         */
        public int[] backgroundIds = new int[]{R.drawable.n1, R.drawable.n2,
                R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7,
                R.drawable.n8, R.drawable.n9, R.drawable.n10, R.drawable.n11,
                R.drawable.n12, R.drawable.n13, R.drawable.n14,
                R.drawable.n15, R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20,
                R.drawable.n21, R.drawable.n22, R.drawable.n23, R.drawable.n24, R.drawable.n25, R.drawable.n26,
                R.drawable.n27, R.drawable.n28, R.drawable.n29, R.drawable.n30,
                R.drawable.n31, R.drawable.n32, R.drawable.n33, R.drawable.n34, R.drawable.n35, R.drawable.n36,
                R.drawable.n37, R.drawable.n38, R.drawable.n39};
        /**
         * pivotBitmap is drawn centred over the hands as the last clock layer. overlayBitmap is
         * built by rescaleOverlay and drawn from the top-left corner over the scrolling
         * background.
         */
        public Bitmap pivotBitmap, overlayBitmap;

        /**
         * Size of the scaled background, set by the image task and 0 until that step succeeds.
         * bgWidth is the length of one scroll cycle in pixels.
         */
        public int bgWidth;
        public int bgHeight;

        /**
         * Surface size from onSurfaceChanged, the only place these are set, and 0 before its first
         * call. The clock position, the overlay's final size and the background scale all derive
         * from them.
         */
        public int surfaceWidth;
        public int surfaceHeight;
        /**
         * The three petal images that new petals cycle through. loadTheme replaces all three, and
         * onSurfaceDestroyed recycles them.
         */
        public Bitmap leafBitmapA, leafBitmapB, leafBitmapC;

        /**
         * Current swing of the bell image in degrees, kept between -spinLimit and spinLimit by
         * drawSpinning.
         */
        public Float spinAngle = 0.0f;
        /**
         * Settings read as text. clockSize picks the scale factor in the image task; flowerRays
         * and flowerBell pick which ray and bell images it decodes.
         */
        public String clockSize, flowerRays, flowerBell;
        /**
         * flowerBg is the theme number handed to loadTheme; customPath is the path of a custom
         * petal image, used when longer than two characters.
         */
        public String flowerBg, customPath;
        public String paperBackgroundValue = "9";
        /**
         * When false, petals still move and react to touches but are not drawn. Set from the
         * "flower" setting.
         */
        public boolean flowerVisible;

        /**
         * "Top Center", "Top Left" and "Top Right" put the clock centre at a fifth of the surface
         * height; any other value centres it at two fifths.
         */
        public String clockPosition;

        /**
         * Image swung by drawSpinning, chosen by the image task from flowerBell.
         */
        public Bitmap spinBitmap;
        /**
         * Swing step of +1 or -1 degree per frame; spinLimit is the turning point in degrees on
         * either side.
         */
        public int spinDirection = 1;
        public int spinLimit = 10;

        /**
         * Frame number that paces petal spawning. onCreate starts it at -1, so the first tick
         * lifts it to 0, which is a multiple of 5 and spawns a petal at once. It wraps from 9999
         * to 0, and since 10000 is a multiple of 5 the wrap keeps the five-frame spacing: 9995
         * spawns, then 0 spawns five frames later.
         */
        public int frameCounter;

        /**
         * Reusable matrices for the hands and the rays. Each user resets its matrix after drawing,
         * because postTranslate and postRotate compose with whatever the matrix already holds.
         */
        public Matrix handMatrix = new Matrix();
        public Matrix rotateMatrix = new Matrix();
        /**
         * Counts drawFrame calls and doubles as the ray rotation in degrees, so the rays turn one
         * degree per frame: after 90 frames they sit at 90 degrees.
         */
        public int tickCount = 0;
        /**
         * Scroll position in pixels within one cycle, from 0 up to bgWidth - 1.
         */
        public int scrollOffset;
        /**
         * Chooses which of the two background bitmaps fills the right part of the screen; it flips
         * each time a full cycle completes.
         */
        public boolean swapped = true;

        /**
         * Rebuilds the overlay from the "set_background" and "set_position" settings. The previous
         * overlay is recycled first. Then a built-in resource or an image file is decoded and
         * stretched to canvasHeight at its own width, and once the surface size is known it is
         * scaled to fill the surface. canvasHeight must already be set, which is why
         * onSurfaceCreated calls it after reading the canvas. Any failure is swallowed and leaves
         * overlayBitmap null, which drawFrame skips.
         */
        public final void rescaleOverlay() {

            // Recycling frees the old pixels before a new image is decoded; setting the field to
            // null keeps drawFrame from drawing the recycled bitmap.
            if (overlayBitmap != null) {
                if (!overlayBitmap.isRecycled()) {
                    System.out.println("Bitmap will be recycled!");
                    overlayBitmap.recycle();
                    overlayBitmap = null;
                }
            }

            Bitmap decoded = null;
            // Every read and write in this class uses this one file.
            SharedPreferences prefs = BubbleWallpaperService.this.getSharedPreferences("cube2settings", MODE_PRIVATE);
            // The default "bg32" has four characters, so with no stored value the built-in branch
            // runs.
            String backgroundValue = prefs.getString("set_background", "bg32");
            // Index into backgroundIds; only the built-in branch uses it.
            int position = prefs.getInt("set_position", 0);
            // a short value selects a built-in background, a longer one is an image file path
            try {
                if (backgroundValue.length() < 8)
                    decoded = BitmapFactory.decodeResource(getResources(), backgroundIds[position]);
            } catch (Exception e) {

            }

            // A value of exactly 8 characters matches neither branch, so decoded stays null. The
            // NullPointerException in the next block is caught and the overlay stays null. The
            // same happens when set_position is outside 0 to 38 and the index into backgroundIds
            // throws.
            if (backgroundValue.length() > 8) {
                // decodeFile returns null when the path cannot be decoded, which ends in the catch
                // below with no overlay.
                decoded = BitmapFactory.decodeFile(backgroundValue);
            }
            try {
                // Keeps the decoded width and stretches the height to canvasHeight. A zero
                // canvasHeight makes createScaledBitmap throw, so no overlay is built before the
                // canvas has been measured.
                overlayBitmap = Bitmap.createScaledBitmap(decoded, decoded.getWidth(), canvasHeight, true);

                // Multiplying by 4 and then dividing by 4 leaves the size as it is for screen
                // sizes, for example 1080 * 4 / 4 is 1080. This second scale is skipped until
                // onSurfaceChanged has stored a size.
                if (surfaceWidth > 0 & surfaceHeight > 0)
                    overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, surfaceWidth * 4 / 4, surfaceHeight * 4 / 4, true);

                // createScaledBitmap hands back decoded itself when the size is unchanged (an image
                // as tall as the canvas), and that overlay must not be recycled.
                if (decoded != overlayBitmap)
                    decoded.recycle();
            } catch (Exception e) {

            }
        }

        /**
         * Static accessors and a setter that the image task uses to reach the engine's settings
         * and bell image; each reads or writes the field as it stands.
         */
        public static String getClockSize(BubbleEngine bubbleEngine) {
            return bubbleEngine.clockSize;
        }

        public static String getFlowerRays(BubbleEngine bubbleEngine) {
            return bubbleEngine.flowerRays;
        }

        public static String getFlowerBell(BubbleEngine bubbleEngine) {
            return bubbleEngine.flowerBell;
        }

        public static Bitmap setSpinBitmap(BubbleEngine bubbleEngine, Bitmap tp) {
            bubbleEngine.spinBitmap = tp;
            return tp;
        }

        /**
         * Starts a new ImageLoadTask and returns at once. The clock, bell, ray and background
         * bitmaps change later, when its background work assigns them. The task does not read the
         * string argument.
         */
        public final void loadImages() {
            new ImageLoadTask().execute(new String[]{" "});
        }

        /**
         * Picks the petal images for a theme number given as text. It first sets defaults, then
         * the branch whose value equals the theme, "0" to "39", replaces the main leaf and, for
         * some themes, the A and B images. The final block sets leafBitmapA from the custom image
         * or from the theme leaf, and leafBitmapC stays the transparent resource. A theme matching
         * no branch keeps the transparent leaf, and a null theme throws from the first equals
         * call.
         */
        public final void loadTheme(String theme) {

            // Holds the theme's main image until the end, where it becomes leafBitmapA unless a
            // custom image takes its place.
            Bitmap leaf = null;
            leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.f4);
            leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.f50);
            leafBitmapC = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
            leaf = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
            // The values are distinct, so at most one branch matches, though every test still
            // runs. Example: "2" sets leaf to p3 and B to pa3a.
            if (theme.equals("0")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa1a);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
            }

            if (theme.equals("1")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p2);
            }

            if (theme.equals("2")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p3);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa3a);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.pa3b);
            }

            if (theme.equals("3")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p4);
            }

            if (theme.equals("4")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p5);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa5a);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.p5);
            }

            if (theme.equals("5")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p6);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa6a);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.p6);
            }

            if (theme.equals("6")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p7);
            }

            if (theme.equals("7")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p8);
            }

            if (theme.equals("8")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p9);
            }

            if (theme.equals("9")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p10);
            }

            if (theme.equals("10")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p11);
            }

            if (theme.equals("11")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p12);
            }

            if (theme.equals("12")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p13);
            }

            if (theme.equals("13")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p14);
            }

            if (theme.equals("14")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p15);
            }

            if (theme.equals("15")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p16);
            }

            if (theme.equals("16")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p17);
            }

            if (theme.equals("17")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.pa18a);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa18d);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.pa18b);
            }

            if (theme.equals("18")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p19);
            }

            if (theme.equals("19")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p20);
            }

            if (theme.equals("20")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p21);
            }

            if (theme.equals("21")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p22);
            }

            if (theme.equals("22")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p23);
            }

            if (theme.equals("23")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p24);
            }

            if (theme.equals("24")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p25);
            }

            if (theme.equals("25")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p26);
            }

            if (theme.equals("26")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p27);
            }

            if (theme.equals("27")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p28);
            }

            if (theme.equals("28")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p29);
            }

            if (theme.equals("29")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p30);
            }

            if (theme.equals("30")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p31);
            }

            if (theme.equals("31")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p32);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa32a);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.p32);
            }

            if (theme.equals("32")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p33);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa33a);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.pa33b);
            }

            if (theme.equals("33")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p34);
            }

            if (theme.equals("34")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p35);
            }

            if (theme.equals("35")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p36);
            }

            if (theme.equals("36")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p37);
            }

            if (theme.equals("37")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p38);
            }

            if (theme.equals("38")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p39);
            }

            if (theme.equals("39")) {
                leaf = BitmapFactory.decodeResource(getResources(), R.drawable.p40);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.pa40a);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.pa40b);
            }

            // a custom image path replaces the main leaf bitmap
            try {
                // A customPath longer than 2 characters means a custom image. The default values
                // "0" and "3" are both too short. A null customPath, or a file that fails to
                // decode, throws, and the catch falls back to the theme leaf.
                if (customPath.length() > 2) {
                    // decodeFile returns null for a file it cannot decode, and the getWidth call
                    // below then throws into the catch.
                    Bitmap customBitmap = BitmapFactory.decodeFile(customPath);
                    // Halves the custom image on both axes with filtering, for example 400 by 300
                    // becomes 200 by 150.
                    customBitmap = Bitmap.createScaledBitmap(customBitmap, customBitmap.getWidth() / 2, customBitmap.getHeight() / 2, true);
                    leafBitmapA = customBitmap;
                } else {
                    // A same-size scale of the theme leaf, so leafBitmapA ends up with the leaf's
                    // dimensions.
                    leafBitmapA = Bitmap.createScaledBitmap(leaf, leaf.getWidth(), leaf.getHeight(), true);
                }
            } catch (Exception e) {
                // Runs for a null customPath or a failed custom image. If leaf itself is null,
                // this call throws out of loadTheme.
                leafBitmapA = Bitmap.createScaledBitmap(leaf, leaf.getWidth(), leaf.getHeight(), true);
            }
        }

        /**
         * Swings bm back and forth around the middle of its top edge, which is pinned at (cx, y).
         * Each call first checks the limits, then moves spinAngle one degree in the current
         * direction. With a limit of 10, the angle goes from 9 to 10; the next call sees 10, turns
         * back and gives 9, and the swing reverses again at -10. Any exception, such as one from a
         * null bm, is swallowed and the frame goes on.
         */
        public final void drawSpinning(Bitmap bm, Canvas c, int cx, int y, Paint p) {

            try {
                if (spinAngle >= spinLimit)
                    spinDirection = -1;
                else if (spinAngle <= -1 * spinLimit)
                    spinDirection = 1;

                // Dividing by 1 leaves spinDirection unchanged, so each step is one degree. The
                // boxed Float is unboxed, added to, and boxed again.
                spinAngle = spinAngle + spinDirection / 1;

                Matrix m = new Matrix();
                // The matrix moves the bitmap so its top-centre sits on the origin, rotates it
                // there, and then moves that point to (cx, y); the post calls apply in the order
                // they are made.
                m.postTranslate(-bm.getWidth() / 2, 0);
                m.postRotate(spinAngle);
                m.postTranslate(cx, y);
                c.drawBitmap(bm, m, p);
            } catch (Exception e) {
            }

        }

        /**
         * Runs one frame. It may spawn a petal, then locks the canvas, lets drawFrame paint the
         * background and clock, advances and paints the petals on top, posts the canvas, and only
         * then schedules the next message. An exception anywhere in the drawing part skips the
         * scheduling, so no further frame runs until a restart path sends message 0 again. The
         * spawn step sits outside the try, so an exception there goes to the handler that called
         * tick.
         */
        public void tick() {

            // Pre-increment, so the counter is raised before both the wrap check and the spawn
            // test.
            if (++frameCounter >= 10000) {
                frameCounter = 0;
            }
            // spawn a new leaf every fifth frame
            if (frameCounter % 5 == 0) {
                // At most 101 petals. Once the list is full, no more are added until a restart
                // clears it.
                if (leaves.size() < 101) {
                    Bitmap leafBitmap = null;
                    // The image depends on the list size before adding: sizes 0 to 5 give A, C, B,
                    // A, B, C, and the pattern repeats every six petals. A size divisible by 3 is
                    // tested first, so 6 gives A even though it is also even.
                    if (leaves.size() % 3 == 0)
                        leafBitmap = leafBitmapA;
                    else if (leaves.size() % 2 == 0)
                        leafBitmap = leafBitmapB;
                    else
                        leafBitmap = leafBitmapC;

                    // The petal receives the canvas size measured in onSurfaceCreated and the
                    // bitmap chosen above.
                    Petal l = new Petal(leafBitmap, canvasHeight, canvasWidth);
                    leaves.add(l);
                }
            }

            try {
                SurfaceHolder holder = getSurfaceHolder();
                // lockCanvas returns null when no surface is available.
                Canvas c = holder.lockCanvas();

                // Drawn first, so the petals painted below cover the background and the clock.
                drawFrame(c);
                if (leaves != null) {
                    // Both the setting and the current list size bound the loop, so lowering
                    // leafCount takes effect on the next frame without removing petals.
                    int leafAmount = Math.min(leafCount, leaves.size());

                    for (int i = 0; i < leafAmount; i++) {
                        Petal l = leaves.get(i);

                        // onDown sets ifRepainting on petals near a touch. Petals without it call
                        // advance with the direction setting, and petals with it call sway with
                        // the last touch point.
                        if (!l.ifRepainting)
                            l.advance(leafFallingDown);
                        else
                            l.sway(touchX, touchY);

                        // Each petal is drawn at its updated position with the shared paint from
                        // Petal.
                        if (flowerVisible)
                            c.drawBitmap(l.bitmap, l.posX, l.posY, Petal.paint);
                    }
                }
                // Posts the frame to the screen; the canvas must be unlocked before the next frame
                // locks it again.
                holder.unlockCanvasAndPost(c);
                // Schedules the next frame leafFallingSpeed milliseconds after this one finished
                // drawing; with the default 20 that is at most about 50 frames a second.
                frameHandler.sendEmptyMessageDelayed(0, leafFallingSpeed);
            } catch (Exception ex) {

                // Reports the failure to standard output and the log.
                System.out.println("intrerval = " + ex + ", amount = ");
                Log.e("TAG", "mee  " + ex);
            }

        }

        /**
         * Stores the touch point and sets petals near it swaying. It tests only the first
         * leafCount petals, the same ones tick moves. Returning true tells the GestureDetector the
         * gesture was taken, so it keeps sending that gesture's later events.
         */
        @Override
        public final boolean onDown(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();

            // Uses the same bound as tick, so a touch can reach only petals that are moving.
            int leafAmount = Math.min(leafCount, leaves.size());
            for (int i = 0; i < leafAmount; i++) {
                Petal l = leaves.get(i);

                // A petal counts as touched when the touch is within 80 pixels of its centre on
                // both axes, a 160 by 160 square. For a 40 by 40 petal at (100, 200), the centre
                // is (120, 220). A touch at (190, 220) is 70 away on x, so the petal starts
                // swaying.
                float xmi = l.posX + (l.bitmap.getWidth() / 2f);
                float ymi = l.posY + (l.bitmap.getHeight() / 2f);

                // Each axis is measured separately, so the touch area is a square, not a circle.
                float abx = Math.abs(xmi - touchX);
                float aby = Math.abs(ymi - touchY);
                float areaLimit = 80;

                // A touch whose x equals the petal centre exactly does not trigger it, and petals
                // already swaying are left as they are.
                if (!l.ifRepainting && abx <= areaLimit && aby <= areaLimit && xmi != touchX) {
                    l.ifRepainting = true;
                }
            }
            return true;
        }

        /**
         * Touch events arrive here only because onCreate enabled them. Each one is passed on to
         * the gesture detector, which calls onDown and the other listener methods.
         */
        @Override
        public final void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }

        /**
         * Scrolls, flings, long presses, single tap-ups and show-press are ignored; the false
         * results report them as not handled.
         */
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return false;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent e) {

        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * Stores the new surface size, stretches the current overlay to it, and restarts
         * everything that depends on it. surfaceWidth and surfaceHeight are set only here, so
         * image loads that start before the first call meet a zero size, fail at the background
         * scale and keep the placeholder dial and hands. The restart rereads flowerbg and cpath,
         * reloads the petal theme and images, clears the petals, and starts a new frame loop on a
         * fresh handler.
         */
        @Override
        public final void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceWidth = width;
            surfaceHeight = height;
            try {
                // A null overlay, left by a failed rescaleOverlay, makes this throw into the empty
                // catch, and the screen goes without an overlay.
                overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, width * 4 / 4, height * 4 / 4, true);
            } catch (Exception e) {

            }
            try {
                SharedPreferences prefs = BubbleWallpaperService.this.getSharedPreferences("cube2settings", MODE_PRIVATE);
                flowerBg = prefs.getString("flowerbg", "3");
                customPath = prefs.getString("cpath", "0");
                // The theme is loaded first, so the petal bitmaps exist before the cleared list
                // starts spawning petals again.
                loadTheme(flowerBg);

                // Started here because the surface size is now known, and the background scale in
                // the task needs it.
                loadImages();

                // Drops any pending frame of the old handler. Without this, that message would
                // still run tick, which schedules its next frame on the new handler, and two
                // chains would then run at twice the frame rate.
                frameHandler.removeMessages(0);
                // Emptying the list makes every petal respawn with the freshly loaded bitmaps and
                // the current canvas size.
                leaves.clear();
                // This replacement handler catches exceptions from tick, so a failure while
                // spawning a petal stays inside handleMessage.
                frameHandler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            try {
                                tick();
                            } catch (Exception e) {
                            }
                        }
                    }

                };
                // Starts the new chain at once; each successful tick schedules the next.
                frameHandler.sendEmptyMessage(0);
            } catch (Exception e) {

            }
        }

        /**
         * Sets up the engine before any surface exists: default petal images, paint, touch
         * handling, the preference listener, and every setting field. It then starts an image load
         * and decodes placeholders for the bell, background and pivot. A non-numeric speed or
         * petal count makes parseInt throw and ends the method early.
         */
        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            System.out.println("Engine: onCreate");

            // Created here, so tick and onDown have a list from the engine's start.
            leaves = new ArrayList<Petal>();
            leafBitmapC = BitmapFactory.decodeResource(getResources(), R.drawable.f4);
            leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.f50);
            leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.ps5);

            p = new Paint();
            p.setAntiAlias(true);
            frameCounter = -1;
            // The engine itself is the listener, so the detector calls the engine's onDown and the
            // other gesture methods.
            gestureDetector = new GestureDetector(this);
            touchX = -1;
            touchY = -1;

            SharedPreferences prefs = BubbleWallpaperService.this.getSharedPreferences("cube2settings", MODE_PRIVATE);

            // Paired with the unregister call in onDestroy; from here on, each settings change
            // reaches onSharedPreferenceChanged.
            prefs.registerOnSharedPreferenceChangeListener(this);
            String lfs = prefs.getString("leaf_falling_speed", "20");
            String leafc = prefs.getString("leaf_number", "50");
            clockSize = prefs.getString("clock_size", "Medium");
            clockPosition = prefs.getString("clock_Position", "Top Center");

            flowerRays = prefs.getString("flowerrays", "0");
            flowerBell = prefs.getString("flowerbell", "0");

            // Both values are stored as text; Integer.parseInt throws NumberFormatException on
            // anything that is not a whole number.
            leafFallingSpeed = Integer.parseInt(lfs);
            leafCount = Integer.parseInt(leafc);
            paperBackgroundValue = prefs.getString("paper_background", "0");
            // The theme number that onSurfaceCreated later hands to loadTheme; "3" when nothing is
            // stored.
            flowerBg = prefs.getString("flowerbg", "3");
            String lmd = prefs.getString("leaf_moving_direction", "0");
            customPath = prefs.getString("cpath", "3");

            // Only "0" means the petals fall down. Any other value, including an unexpected one,
            // means they do not.
            if (!lmd.equals("0"))
                leafFallingDown = false;
            else
                leafFallingDown = true;

            // Only "0" shows the petals; any other value hides them.
            String flowers = prefs.getString("flower", "0");
            if (flowers.equals("0"))
                flowerVisible = true;
            else
                flowerVisible = false;

            // Without this, the engine gets no onTouchEvent calls, and petals cannot be touched.
            setTouchEventsEnabled(true);
            loadImages();

            // Placeholders, so drawFrame has a bell and pivot to draw before the image task
            // assigns its own; onSurfaceCreated decodes the same three again.
            spinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
            background = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
            pivotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ps1);
        }

        /**
         * Stops the frame loop on the current handler and detaches the settings listener before
         * the engine is torn down, so neither pending frames nor later setting edits call into it.
         */
        @Override
        public final void onDestroy() {
            System.out.println("Engine: onDestroy");
            frameHandler.removeMessages(0);

            SharedPreferences prefs = BubbleWallpaperService.this.getSharedPreferences("cube2settings", MODE_PRIVATE);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        /**
         * Paints one frame without the petals, back to front: the two scrolling background
         * bitmaps, the overlay, the swinging bell, the rotating rays, the dial, the hour, minute
         * and second hands, and the pivot. The background scrolls one pixel per call and the rays
         * turn one degree. If the rays or dial are not loaded yet, the method returns after the
         * bell, and tick still draws the petals over a frame with no clock.
         */
        public final void drawFrame(Canvas c) {

            if (initState == 0) {
                spinAngle = 0.0f;
                scrollOffset = 0;
                initState = 1;
            }
            Rect src;
            Rect dest;

            // Worked case with bgWidth 100 and scrollOffset 30: src takes the first 70 columns and
            // dest places them from x = 30 to 100, while src1 takes the last 30 columns and dest1
            // puts them at x = 0 to 30. The picture moves right by one pixel per frame, and the
            // strip on the left comes from the other bitmap.
            src = new Rect(0, 0, bgWidth - scrollOffset, bgHeight);
            dest = new Rect(scrollOffset, 0, bgWidth, bgHeight);

            // The bitmap's right strip (src1) drawn to the left strip of the screen (dest1)
            Rect src1 = new Rect(bgWidth - scrollOffset, 0, bgWidth, bgHeight);
            Rect dest1 = new Rect(0, 0, scrollOffset, bgHeight);
            // Draw the the bitmap twice in two source Rects
            // to the two destination Rects
            try {
                // swapped picks which bitmap fills dest and which fills dest1. After each full
                // cycle the roles change, so the flipped copy and the original take turns as the
                // main image.
                if (!swapped) {
                    if (background != null)
                        c.drawBitmap(background, src, dest, null);
                    if (mirroredBackground != null)
                        c.drawBitmap(mirroredBackground, src1, dest1, null);
                } else {
                    if (background != null)
                        c.drawBitmap(background, src1, dest1, null);
                    if (mirroredBackground != null)
                        c.drawBitmap(mirroredBackground, src, dest, null);
                }
            } catch (Exception e) {
            }
            // increment the scrollOffset
            scrollOffset++;
            // if we've reached bgWidth, reset the scrollOffset
            if (scrollOffset >= bgWidth) {
                // At the end of a cycle the offset returns to 0 and the bitmaps swap roles. While
                // bgWidth is still 0, this happens on every frame.
                scrollOffset = 0;
                // Toggle which bitmap we'll draw in the left/right
                swapped = !swapped;
            }

            try {
                // Drawn at the origin over the background; rescaleOverlay sizes it to the surface
                // once the size is known.
                if (overlayBitmap != null)
                    c.drawBitmap(overlayBitmap, 0, 0, p);
            } catch (Exception e) {
            }

            // Date reads local time, and getHours gives 0 to 23.
            now = new Date();
            float hours = now.getHours();
            int minutes = now.getMinutes();
            int seconds = now.getSeconds();

            tickCount = tickCount + 1;

            int top;
            // Example on a 1080 by 1920 surface: "Top Left" gives centerX 270 and centerY 1920 / 5
            // = 384, while an unknown position gives centerX 540 and centerY 3840 / 5 = 768.
            if (clockPosition.equals("Top Center")) {
                centerX = surfaceWidth * 1 / 2;
                top = surfaceHeight * 1;
            } else if (clockPosition.equals("Top Left")) {
                centerX = surfaceWidth * 1 / 4;
                top = surfaceHeight * 1;
            } else if (clockPosition.equals("Top Right")) {
                centerX = surfaceWidth * 3 / 4;
                top = surfaceHeight * 1;
            } else {
                centerX = surfaceWidth * 1 / 2;
                top = surfaceHeight * 2;
            }
            centerY = top / 5;

            Matrix m;

            int bm_x, bm_y;

            try {
                // The bell is swung about the clock centre before the early return below, so it
                // appears even while the clock images are still loading.
                drawSpinning(spinBitmap, c, centerX, centerY, p);
            } catch (Exception e) {
            }

            Bitmap bm = rotatingBitmap;
            // The image load assigns the rays and the dial on its own thread, so the first frames
            // after the surface is created can come before them; those frames leave the clock out.
            if (bm == null || dialBitmap == null)
                return;

            // Half sizes, so the rays turn about their own centre.
            bm_x = bm.getWidth() / 2;
            bm_y = bm.getHeight() / 2;

            // rotateMatrix is the identity here only because the reset at the end of this block
            // cleared last frame's transforms; without that reset, each frame's transforms would
            // compound onto the previous ones.
            m = rotateMatrix;

            // Translate the bitmap
            m.postTranslate(-1 * bm_x, -1 * bm_y);

            // Rotate the bitmap
            m.postRotate(tickCount);

            // Translate the bitmap back
            m.postTranslate(centerX, centerY);

            // Draw the bitmap using the rotate matrix
            c.drawBitmap(bm, m, p);

            // Reset Matrix
            m.reset();

            // The dial is not rotated; it is centred on the clock centre using integer half sizes.
            c.drawBitmap(dialBitmap, centerX - dialBitmap.getWidth() / 2, centerY - dialBitmap.getHeight() / 2, p);

            // Hour angle in degrees: 30 per hour plus half a degree per minute, with minutes / 2
            // in integer math. At 15:45 this is 15 * 30 + 45 / 2 = 450 + 22 = 472 degrees, which
            // points the same way as 112 degrees.
            drawRotated(hourHand, c, centerX, centerY, (int) (hours * 30 + minutes / 2));
            // Six degrees per minute and per second, so 45 minutes gives 270 degrees. The hands
            // move in whole steps, not smoothly.
            drawRotated(minuteHand, c, centerX, centerY, minutes * 6);
            drawRotated(secondHand, c, centerX, centerY, seconds * 6);

            // Drawn last, so it covers the point where the hands meet.
            if (pivotBitmap != null)
                c.drawBitmap(pivotBitmap, centerX - pivotBitmap.getWidth() * 1 / 2, centerY - pivotBitmap.getHeight() / 2, p);
        }

        /**
         * Turns bm by dg degrees about its own centre and places that centre at (cx, cy), using
         * the shared handMatrix. The matrix must be the identity on entry, which the reset at the
         * end ensures for the next call. A null bm throws, and drawFrame has no catch around these
         * calls, so the frame ends in tick's catch.
         */
        public final void drawRotated(Bitmap bm, Canvas c, float cx, float cy, int dg) {

            int bm_x, bm_y;
            Matrix m;
            m = handMatrix;
            bm_x = bm.getWidth() / 2;
            bm_y = bm.getHeight() / 2;

            // Translate the bitmap
            m.postTranslate(-bm_x, -bm_y);

            // Rotate the bitmap
            m.postRotate(dg);

            // Translate the bitmap back
            m.postTranslate(cx, cy);

            // Draw the bitmap using the rotate matrix
            c.drawBitmap(bm, m, p);

            // Reset Matrix
            m.reset();

        }

        /**
         * Applies one changed setting. Then, whatever the key, it reloads the images, rereads
         * flowerbg and cpath, reloads the petal theme and restarts the frame loop with an empty
         * petal list. Keys without a branch of their own, such as "flowerbg" or "set_needle", take
         * effect through that shared reload. A non-numeric speed or petal count throws from
         * parseInt before the reload runs.
         */
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

            // The new speed applies from the next scheduled frame, since tick reads the field each
            // time it schedules.
            if (key.equals("leaf_falling_speed")) {
                String intialLeafFallingSpeed = prefs.getString(key, "20");
                leafFallingSpeed = Integer.parseInt(intialLeafFallingSpeed);
            } else if (key.equals("leaf_number")) {
                String leafNumber = prefs.getString(key, "50");
                leafCount = Integer.parseInt(leafNumber);
            } else if (key.equals("leaf_moving_direction")) {
                String lmd = prefs.getString(key, "0");
                if (!lmd.equals("0"))
                    leafFallingDown = false;
                else
                    leafFallingDown = true;
            } else if (key.equals("flower")) {
                String flowers = prefs.getString(key, "0");
                if (flowers.equals("0"))
                    flowerVisible = true;
                else
                    flowerVisible = false;

            } else if (key.equals("clock_size")) {
                // The clock images change only once the image task started on the next line has
                // run.
                clockSize = "" + prefs.getString(key, "Medium");
                loadImages();
            } else if (key.equals("clock_Position")) {
                clockPosition = "" + prefs.getString(key, "Top Center");
                loadImages();
            } else if (key.equals("flowerrays")) {
                flowerRays = "" + prefs.getString(key, "0");
                loadImages();
            } else if (key.equals("flowerbell")) {
                flowerBell = "" + prefs.getString(key, "0");
                loadImages();
            } else if (key.equals("set_position")) {
                // Stored as the text of the index, for example 5 becomes "5", and the overlay is
                // rebuilt from the new index.
                paperBackgroundValue = "" + prefs.getInt(key, 0);
                rescaleOverlay();
            } else if (key.equals("cpath")) {
                customPath = prefs.getString(key, "3");
            }

            // Runs for every key, which is how settings without their own branch reach the image
            // task.
            loadImages();

            try {
                flowerBg = prefs.getString("flowerbg", "3");
                customPath = prefs.getString("cpath", "0");
                loadTheme(flowerBg);

                // Same restart order as onSurfaceChanged: pending frames of the old handler are
                // removed before the field is replaced, so only the new chain runs.
                frameHandler.removeMessages(0);
                leaves.clear();

                // Unlike the handler made in onSurfaceChanged, this one calls tick without a try.
                frameHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            tick();
                        }
                    }
                };
                frameHandler.sendEmptyMessage(0);
            } catch (Exception e) {

            }

        }

        /**
         * Only logs the pixel offsets. The scrolling background moves on its own timer and does
         * not follow home-screen page changes.
         */
        @Override
        public final void onOffsetsChanged(float xOffset, float yOffset,
                float xOffsetStep, float yOffsetStep, int xPixelOffset,
                int yPixelOffset) {

            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
                    yPixelOffset);
            System.out.println("xPixelOffset: " + xPixelOffset + ", yPixelOffset: " + yPixelOffset);

        }

        @Override
        public final void onShowPress(MotionEvent e) {

        }

        /**
         * Measures the canvas, builds the overlay, resets the placeholder images, starts an image
         * load, loads the petal theme and starts the frame loop. The canvas taken for measuring
         * stays locked throughout and is posted only at the end. Any exception skips every later
         * step of the method.
         */
        @Override
        public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            System.out.println("Engine: onSurfaceCreate");

            try {
                // Locked only to read its size; nothing is drawn on it before it is posted.
                Canvas cv = surfaceHolder.lockCanvas();
                canvasHeight = cv.getHeight();
                canvasWidth = cv.getWidth();
                System.out.println("Width = " + canvasWidth + ", Height = " + canvasHeight);

                // Needs canvasHeight from the lines above. On the first surface surfaceWidth is
                // still 0, so the overlay keeps the image's own width at the canvas height until
                // onSurfaceChanged stretches it.
                rescaleOverlay();

                spinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
                background = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
                pivotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ps1);

                // Placeholder petal images; loadTheme below sets all three again from the current
                // theme.
                leafBitmapC = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
                leafBitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.f4);
                leafBitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.f50);

                loadImages();

                try {

                    // Uses flowerBg and customPath as last read, in onCreate or in a later
                    // settings change.
                    loadTheme(flowerBg);

                    frameHandler.removeMessages(0);

                    leaves.clear();
                    frameHandler = new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                tick();
                            }
                        }

                    };
                    frameHandler.sendEmptyMessage(0);

                } catch (Exception e) {

                }

                surfaceHolder.unlockCanvasAndPost(cv);
                frameHandler.sendEmptyMessage(0);
            } catch (Exception e) {

            }
        }

        /**
         * Stops the frame loop before recycling, so no queued frame draws a recycled bitmap. Then
         * it frees the overlay, petal, background, dial and ray images and sets each field to
         * null. Petals in the list still refer to the recycled petal images, and each restart path
         * clears the list before sending its first frame message.
         */
        @Override
        public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {

            System.out.println("Engine: onSurfaceDestroyed");
            frameHandler.removeMessages(0);
            // Each null check skips recycle for a field that no load has assigned.
            if (overlayBitmap != null) {
                overlayBitmap.recycle();
                overlayBitmap = null;
            }

            if (leafBitmapA != null) {
                leafBitmapA.recycle();
                leafBitmapA = null;
            }

            if (leafBitmapB != null) {
                leafBitmapB.recycle();
                leafBitmapB = null;
            }

            if (leafBitmapC != null) {
                leafBitmapC.recycle();
                leafBitmapC = null;
            }

            if (background != null) {
                background.recycle();
                background = null;
            }

            if (mirroredBackground != null) {
                mirroredBackground.recycle();
                mirroredBackground = null;
            }

            if (dialBitmap != null) {
                dialBitmap.recycle();
                dialBitmap = null;
            }

            if (rotatingBitmap != null) {
                rotatingBitmap.recycle();
                rotatingBitmap = null;
            }

            super.onSurfaceDestroyed(surfaceHolder);
        }

        /**
         * Gives the image task the outer service for its getResources calls.
         */
        final BubbleWallpaperService getService() {
            return BubbleWallpaperService.this;
        }

        /**
         * Raw AsyncTask whose background step decodes and scales all clock and background images
         * and assigns them straight to engine fields. The other callbacks do no work, and the
         * frame loop picks up each image when it next reads that field.
         */
        public final class ImageLoadTask extends AsyncTask {

            @Override
            public final Object doInBackground(Object[] params) {
                loadResources();
                return null;

            }

            @Override
            public final void onPostExecute(Object result) {
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public final void onProgressUpdate(Object[] values) {
                Log.d("ANDRO_ASYNC", ((String[]) values)[0]);
            }

            /**
             * Decodes in four independent steps: background, hands and dial; bell; rays; then size
             * scaling. An exception in one step ends only that step. Each run decodes from
             * resources again, so the size scale is applied to full-size images and never
             * compounds: a 400 pixel dial at "Medium" becomes 300 on every run, not 300 and then
             * 225.
             */
            public final void loadResources() {

                try {
                    SharedPreferences prefs = BubbleWallpaperService.this.getSharedPreferences("cube2settings", MODE_PRIVATE);
                    String needle = prefs.getString("set_needle", "needle1");

                    // Positions above 31 use the mov resource as background; the rest use the
                    // transparent resource.
                    if (prefs.getInt("set_position", 0) > 31) {
                        background = BitmapFactory.decodeResource(getService().getResources(), R.drawable.mov);
                    } else {
                        background = BitmapFactory.decodeResource(getService().getResources(), R.drawable.transp);
                    }
                    // Placeholders first, so the clock fields are replaced even when the selection
                    // below fails partway.
                    rotatingBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.transp);
                    dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.transp);
                    hourHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.transp);
                    minuteHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.transp);
                    secondHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.transp);

                    try {
                        // Fits the background to the surface, so bgWidth becomes the surface
                        // width. With a zero surface size this throws, and the catch skips the
                        // hand and dial selection below.
                        background = Bitmap.createScaledBitmap(background, surfaceWidth, surfaceHeight, true);
                        bgWidth = background.getWidth();
                        bgHeight = background.getHeight();
                        Matrix m = new Matrix();
                        // A scale of -1 on x flips the image left to right; createBitmap with this
                        // matrix returns a flipped copy of the same size.
                        m.setScale(-1, 1);
                        mirroredBackground = Bitmap.createBitmap(background, 0, 0, bgWidth, bgHeight, m, true);

                        // The stored name selects the dial below; "clock31" is the default.
                        setClockName(BubbleWallpaperService.this, prefs.getString("set_clock", "clock31"));
                        // "needle1" to "needle5" pick their own three hand images; any other
                        // value, including an unknown one, gets the sixth set.
                        if (needle.equals("needle1")) {
                            minuteHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.mmm1);
                            hourHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.hhh1);
                            secondHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.sss1);
                        } else if (needle.equals("needle2")) {
                            minuteHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.mmm2);
                            hourHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.hhh2);
                            secondHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.sss2);
                        } else if (needle.equals("needle3")) {
                            minuteHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.mmm3);
                            hourHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.hhh3);
                            secondHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.sss3);
                        } else if (needle.equals("needle4")) {
                            minuteHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.mmm4);
                            hourHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.hhh4);
                            secondHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.sss4);
                        } else if (needle.equals("needle5")) {
                            minuteHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.mmm5);
                            hourHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.hhh5);
                            secondHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.sss5);
                        } else {
                            minuteHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.mmm6);
                            hourHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.hhh6);
                            secondHand = BitmapFactory.decodeResource(getService().getResources(), R.drawable.sss6);
                        }

                        // Names "clock31" to "clock340" map to dials c1 to c40 in order, so
                        // "clock310" gives c10; any other name gets c17.
                        if (getClockName(BubbleWallpaperService.this).equals("clock31")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c1);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock32")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c2);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock33")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c3);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock34")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c4);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock35")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c5);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock36")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c6);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock37")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c7);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock38")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c8);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock39")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c9);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock310")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c10);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock311")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c11);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock312")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c12);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock313")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c13);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock314")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c14);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock315")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c15);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock316")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c16);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock317")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c17);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock318")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c18);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock319")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c19);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock320")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c20);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock321")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c21);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock322")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c22);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock323")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c23);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock324")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c24);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock325")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c25);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock326")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c26);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock327")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c27);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock328")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c28);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock329")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c29);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock330")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c30);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock331")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c31);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock332")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c32);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock333")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c33);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock334")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c34);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock335")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c35);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock336")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c36);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock337")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c37);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock338")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c38);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock339")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c39);
                        } else if (getClockName(BubbleWallpaperService.this).equals("clock340")) {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c40);
                        } else {
                            dialBitmap = BitmapFactory.decodeResource(getService().getResources(), R.drawable.c17);
                        }

                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }

                try {
                    Bitmap bellBitmap;
                    // "0" to "12" pick their own bell image, with "5" mapped to the transparent
                    // resource; any other value gets skin14b.
                    if (getFlowerBell(BubbleEngine.this).equals("0")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin1b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("1")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin2b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("2")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin3b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("3")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin4b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("4")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin5b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("5")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.transp);
                    } else if (getFlowerBell(BubbleEngine.this).equals("6")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin7b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("7")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin8b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("8")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin9b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("9")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin10b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("10")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin11b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("11")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin12b);
                    } else if (getFlowerBell(BubbleEngine.this).equals("12")) {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin13b);
                    } else {
                        bellBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.skin14b);
                    }
                    // Stores the bell for drawSpinning to use from the next frame on.
                    setSpinBitmap(BubbleEngine.this, bellBitmap);

                } catch (Exception e) {
                }

                // Besides exceptions, this step also catches OutOfMemoryError, so a failed ray
                // decode keeps the rays assigned earlier in this run.
                try {

                    // Same mapping as the bell: "0" to "12" pick their own image, "5" the
                    // transparent one, and anything else ray14.
                    if (getFlowerRays(BubbleEngine.this).equals("0")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray1);
                    } else if (getFlowerRays(BubbleEngine.this).equals("1")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray2);
                    } else if (getFlowerRays(BubbleEngine.this).equals("2")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray3);
                    } else if (getFlowerRays(BubbleEngine.this).equals("3")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray4);
                    } else if (getFlowerRays(BubbleEngine.this).equals("4")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray5);
                    } else if (getFlowerRays(BubbleEngine.this).equals("5")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.transp);
                    } else if (getFlowerRays(BubbleEngine.this).equals("6")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray7);
                    } else if (getFlowerRays(BubbleEngine.this).equals("7")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray8);
                    } else if (getFlowerRays(BubbleEngine.this).equals("8")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray9);
                    } else if (getFlowerRays(BubbleEngine.this).equals("9")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray10);
                    } else if (getFlowerRays(BubbleEngine.this).equals("10")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray11);
                    } else if (getFlowerRays(BubbleEngine.this).equals("11")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray12);
                    } else if (getFlowerRays(BubbleEngine.this).equals("12")) {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray13);
                    } else {
                        rotatingBitmap = BitmapFactory.decodeResource(BubbleWallpaperService.this.getResources(),
                                R.drawable.ray14);
                    }

                } catch (Exception e) {

                } catch (OutOfMemoryError e) {
                }

                // Scales all five clock layers by one factor in integer math, multiplying before
                // dividing: "Medium" uses 3/4, "Big" 9/10, and any other value 2/3. A dial 400
                // pixels wide becomes 300, 360 or 266 pixels wide, since 400 * 2 / 3 truncates to
                // 266. A null layer throws and leaves the layers after it unscaled.
                try {
                    if (getClockSize(BubbleEngine.this).equals("Medium")) {
                        dialBitmap = Bitmap.createScaledBitmap(dialBitmap, dialBitmap.getWidth() * 3 / 4, dialBitmap.getHeight() * 3 / 4, true);
                        rotatingBitmap = Bitmap.createScaledBitmap(rotatingBitmap, rotatingBitmap.getWidth() * 3 / 4, rotatingBitmap.getHeight() * 3 / 4, true);
                        minuteHand = Bitmap.createScaledBitmap(minuteHand, minuteHand.getWidth() * 3 / 4, minuteHand.getHeight() * 3 / 4, true);
                        hourHand = Bitmap.createScaledBitmap(hourHand, hourHand.getWidth() * 3 / 4, hourHand.getHeight() * 3 / 4, true);
                        secondHand = Bitmap.createScaledBitmap(secondHand, secondHand.getWidth() * 3 / 4, secondHand.getHeight() * 3 / 4, true);

                    } else if (getClockSize(BubbleEngine.this).equals("Big")) {
                        dialBitmap = Bitmap.createScaledBitmap(dialBitmap, dialBitmap.getWidth() * 9 / 10, dialBitmap.getHeight() * 9 / 10, true);
                        rotatingBitmap = Bitmap.createScaledBitmap(rotatingBitmap, rotatingBitmap.getWidth() * 9 / 10, rotatingBitmap.getHeight() * 9 / 10, true);
                        minuteHand = Bitmap.createScaledBitmap(minuteHand, minuteHand.getWidth() * 9 / 10, minuteHand.getHeight() * 9 / 10, true);
                        hourHand = Bitmap.createScaledBitmap(hourHand, hourHand.getWidth() * 9 / 10, hourHand.getHeight() * 9 / 10, true);
                        secondHand = Bitmap.createScaledBitmap(secondHand, secondHand.getWidth() * 9 / 10, secondHand.getHeight() * 9 / 10, true);

                    } else {
                        dialBitmap = Bitmap.createScaledBitmap(dialBitmap, dialBitmap.getWidth() * 2 / 3, dialBitmap.getHeight() * 2 / 3, true);
                        rotatingBitmap = Bitmap.createScaledBitmap(rotatingBitmap, rotatingBitmap.getWidth() * 2 / 3, rotatingBitmap.getHeight() * 2 / 3, true);
                        minuteHand = Bitmap.createScaledBitmap(minuteHand, minuteHand.getWidth() * 2 / 3, minuteHand.getHeight() * 2 / 3, true);
                        hourHand = Bitmap.createScaledBitmap(hourHand, hourHand.getWidth() * 2 / 3, hourHand.getHeight() * 2 / 3, true);
                        secondHand = Bitmap.createScaledBitmap(secondHand, secondHand.getWidth() * 2 / 3, secondHand.getHeight() * 2 / 3, true);

                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
