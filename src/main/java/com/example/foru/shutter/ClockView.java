/*
 * Draws an animated analog clock as an Android view, in this stacking order: an optional sliding
 * background joined to its mirrored copy, a skin bitmap swinging like a pendulum from the clock
 * centre, a spinning ray bitmap, the face, the hour, minute and second hands, and a centre cap.
 * The first onDraw calls loadSettings, which reads the chosen needle set, face, size, position,
 * ray and skin styles from a private preferences file, then decodes and scales the bitmaps into
 * public fields. After that, onDraw reads those fields on every frame. onDraw also requests its
 * own next frame, so the swing angle, ray angle and slide offset each advance once per frame, and
 * their speed follows the frame rate. Setting slideMode to 990 from outside starts the background
 * slide; while it holds a value other than 990 or 1, no background is drawn.
 */
package com.example.foru.shutter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

import naveen.flowerclock.livewallpapper.R;

/**
 * All state is held in public fields, which loadSettings fills and onDraw reads and advances each
 * frame.
 */
public class ClockView extends View {
    /**
     * Replaced by a fresh Date on every frame, just before the hand angles are read.
     */
    public Date now = new Date();
    /**
     * Scratch matrix for drawRotatedBitmap; it must be the identity on entry, and the reset after
     * each draw keeps it so.
     */
    public Matrix mat = new Matrix();
    public Bitmap clockFace;
    public Bitmap centerCap;
    public int baseHeight;
    public int viewWidth = 0;
    /**
     * Created in loadSettings with anti-aliasing and bitmap filtering, so it stays null until the
     * first onDraw.
     */
    public Paint paint;
    /**
     * Set at the start of loading rather than the end, so a load that throws partway is not
     * retried on later frames.
     */
    public boolean initialized;
    public Context ctx;
    /**
     * Current swing angle in degrees; drawSwingingBitmap moves it by one degree per call, staying
     * between -swingRange and +swingRange.
     */
    public float swingA = 0;
    public int swingDir = 1;
    public int swingRange = 10;
    /**
     * Matrix for the ray bitmap in onDraw, reset after each draw so rotations do not build up
     * across frames.
     */
    public Matrix matrix = new Matrix();


    /**
     * Overwritten by loadSettings with the stored position preference.
     */
    public String position = "0";
    /**
     * These strings hold the raw preference values from the last load.
     */
    public String clockStyle = "31", rayStyle, bellStyle, clockSize;
    /**
     * Shared pivot for the skin, rays, face, hands and cap; loadSettings sets it from the view
     * size and the position preference.
     */
    public int centerX = 0, centerY = 0;
    /**
     * Frame counter, used directly as the ray rotation in degrees.
     */
    public int tCount = 0;
    public Bitmap rayBitmap;
    /**
     * Each hand rotates about its own bitmap centre, which drawRotatedBitmap places on the pivot.
     */
    public Bitmap secondHand, hourHand, minuteHand, skinBitmap;
    // 990 starts the sliding background from rest; it then keeps sliding while this is 1
    public int slideMode = 0;

    /**
     * iw starts as the decoded transp drawable and is scaled later in loadSettings, because the
     * view has no laid-out size while the constructor runs.
     */
    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iw = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
        this.ctx = context;
    }

    /**
     * Same setup as the two-argument constructor, for inflation with a default style.
     */
    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iw = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
        this.ctx = context;
    }

    /**
     * Draws bmp with its centre on (x, y), turned by angle degrees about that centre; positive
     * angles turn clockwise on screen because Android's y axis points down.
     */
    public final void drawRotatedBitmap(Bitmap bmp, Canvas canvas,
                                         float x, float y, int angle) {
        // The three post-steps apply in order: move the bitmap centre to the origin, rotate about
        // the origin, then move the origin to (x, y). Java integer division truncates, so a
        // 45-pixel width shifts by -22.
        mat.postTranslate(-bmp.getWidth() / 2, -bmp.getHeight() / 2);
        mat.postRotate(angle);
        mat.postTranslate(x, y);
        canvas.drawBitmap(bmp, mat, paint);
        // Pass the matrix to the canvas to be drawn
        mat.reset();
        // reset the matrix

    }

    /**
     * Advances the shared swing angle by one degree and draws bmp hanging from (x, y) at that
     * angle, so each call is one step of the pendulum.
     */
    public final void drawSwingingBitmap(Bitmap bmp, Canvas canvas, int x,
                                          int y, Paint p) {
        try {
            // The direction is checked before the step is taken. From 0 the angle climbs 1 to 10;
            // at 10 it turns and falls to -10, then climbs back. With swingRange 10 this is a
            // 40-call cycle.
            if (swingA >= swingRange)
            {swingDir = -1;}
            else
            if (swingA <= -swingRange)
            {swingDir = 1;}
            // The angle is updated before any drawing, so it still advances when bmp is null and
            // the draw below throws into the catch.
            swingA =  (swingA + (swingDir / 1));
            // A new local matrix, separate from the field of the same name that the rays use, so
            // the swing never disturbs the ray transform.
            Matrix matrix = new Matrix();
            // Only the x offset is applied, so the pivot is the top centre of the bitmap and it
            // hangs below (x, y).
            matrix.postTranslate(-bmp.getWidth() / 2, 0);
            matrix.postRotate(swingA);
            matrix.postTranslate(x, y);
            canvas.drawBitmap(bmp, matrix, p);
        } catch (Exception e) {
        }
    }

    /**
     * Loads and scales every bitmap and sets the layout from the view size and the cube2settings
     * preferences. Each call decodes fresh bitmaps from the current settings. onDraw calls it
     * once, on the first frame, when getWidth and getHeight already hold the laid-out size.
     */
    public final void loadSettings() {
        baseHeight = this.getHeight() / 3;
        // use a third of the height. Arbitrarily chosen
        viewWidth = this.getWidth() / 1;
        // use all width again arbitrarily
        centerX = this.getWidth() * 1 / 2;
        // Default centre used until the position preference is read: half the width and two fifths
        // of the height.
        centerY = this.getHeight() * 2 / 5;
        int width = this.getWidth();
        int height = this.getHeight();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
       initialized = true;

       try {
           // Stretches the background to exactly the view size, so iw_width equals the view width
           // and one slide pass lasts that many frames. createScaledBitmap rejects a zero size; in
           // that case the catch leaves iw at its decoded size, mirror null and both sizes at 0.
           iw = Bitmap.createScaledBitmap(iw, width, height, true);
           iw_width=iw.getWidth();
           iw_height=iw.getHeight();
           Matrix matrix = new Matrix();
           // A scale of -1 on x flips the copy left to right, so mirror's first column equals iw's
           // last column; the slide in onDraw joins the two copies on these matching edges.
           matrix.setScale(-1, 1); //Y = 1 default
           mirror = Bitmap.createBitmap(iw, 0, 0, iw_width, iw_height, matrix, true);

       } catch (Exception e) {}
        try {

            // Preference defaults: needle1, clock31, Medium, Top Center, and 0 for both rays and
            // skin.
            SharedPreferences settings = ctx.getSharedPreferences("cube2settings",
                    Context.MODE_PRIVATE);
            String clock, needle;
            needle = settings.getString("set_needle", "needle1");
            clock = clockStyle = settings.getString("set_clock", "clock31");
            clockSize = settings.getString("clock_size", "Medium");
            position = settings.getString("clock_Position", "Top Center");

            rayStyle = settings.getString("flowerrays", "0");
            bellStyle = settings.getString("flowerbell", "0");


            // Places the clock centre. For a 1080 by 1920 view, Top Left gives (270, 384), and any
            // value other than the three top positions falls back to (540, 768).
            if (position.equals("Top Center")) {
                centerX = width * 1 / 2;
                centerY = height * 1 / 5;
            } else if (position.equals("Top Left")) {
                centerX = width * 1 / 4;
                centerY = height * 1 / 5;
            } else if (position.equals("Top Right")) {
                centerX = width * 3 / 4;
                centerY = height * 1 / 5;
            } else {
                centerX = width * 1 / 2;
                centerY = height * 2 / 5;
            }

            // Each needle set fills the cap and all three hands, and needle6 takes its cap from
            // the transp drawable. An unknown value leaves these four fields as they were, which
            // is null on the first load.
            if (needle.equals("needle1")) {
                centerCap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ps1);
                minuteHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mmm1);
                hourHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hhh1);
                secondHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sss1);
            } else if (needle.equals("needle2")) {
                centerCap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ps2);
                minuteHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mmm2);
                hourHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hhh2);
                secondHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sss2);
            } else if (needle.equals("needle3")) {
                centerCap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ps3);
                minuteHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mmm3);
                hourHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hhh3);
                secondHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sss3);
            } else if (needle.equals("needle4")) {
                centerCap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ps4);
                minuteHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mmm4);
                hourHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hhh4);
                secondHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sss4);
            } else if (needle.equals("needle5")) {
                centerCap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ps5);
                minuteHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mmm5);
                hourHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hhh5);
                secondHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sss5);

            } else if (needle.equals("needle6")) {
                centerCap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.transp);
                minuteHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mmm6);
                hourHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hhh6);
                secondHand = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sss6);
            }

            // Independent checks of the face value; at most one can match because the strings are
            // distinct. An unmatched value leaves clockFace as it was, null on the first load. The
            // size scaling below then throws, and the outer catch leaves the rays and hands at
            // their decoded size.
            if (clock.equals("clock31")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c1);
            }
            if (clock.equals("clock32")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c2);
            }
            if (clock.equals("clock33")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c3);
            }
            if (clock.equals("clock34")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c4);
            }
            if (clock.equals("clock35")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c5);
            }
            if (clock.equals("clock36")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c6);
            }
            if (clock.equals("clock37")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c7);
            }
            if (clock.equals("clock38")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c8);
            }
            if (clock.equals("clock39")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c9);
            }
            if (clock.equals("clock310")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c10);
            }
            if (clock.equals("clock311")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c11);
            }
            if (clock.equals("clock312")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c12);
            }
            if (clock.equals("clock313")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c13);
            }
            if (clock.equals("clock314")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c14);
            }
            if (clock.equals("clock315")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c15);
            }
            if (clock.equals("clock316")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c16);
            }
            if (clock.equals("clock317")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c17);
            }
            if (clock.equals("clock318")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c18);
            }
            if (clock.equals("clock319")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c19);
            }
            if (clock.equals("clock320")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c20);
            }
            if (clock.equals("clock321")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c21);
            }
            if (clock.equals("clock322")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c22);
            }
            if (clock.equals("clock323")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c23);
            }
            if (clock.equals("clock324")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c24);
            }
            if (clock.equals("clock325")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c25);
            }
            if (clock.equals("clock326")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c26);
            }
            if (clock.equals("clock327")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c27);
            }
            if (clock.equals("clock328")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c28);
            }
            if (clock.equals("clock329")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c29);
            }
            if (clock.equals("clock330")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c30);
            }
            if (clock.equals("clock331")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c31);
            }
            if (clock.equals("clock332")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c32);
            }
            if (clock.equals("clock333")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c33);
            }
            if (clock.equals("clock334")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c34);
            }
            if (clock.equals("clock335")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c35);
            }
            if (clock.equals("clock336")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c36);
            }
            if (clock.equals("clock337")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c37);
            }
            if (clock.equals("clock338")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c38);
            }
            if (clock.equals("clock339")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c39);
            }
            if (clock.equals("clock340")) {
                clockFace = BitmapFactory.decodeResource(getResources(),
                        R.drawable.c40);
            }



            // skinBitmap starts as transp, so an unmatched bellStyle ends with that drawable. This
            // inner try lets a failed decode here still allow the ray loading and size scaling to
            // run.
            try {
                skinBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.transp);
                if (bellStyle.equals("0")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin1b);
                } else if (bellStyle.equals("1")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin2b);
                } else if (bellStyle.equals("2")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin3b);
                } else if (bellStyle.equals("3")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin4b);
                } else if (bellStyle.equals("4")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin5b);
                }  else if (bellStyle.equals("5")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.transp);
                } else if (bellStyle.equals("6")) {
                 skinBitmap = BitmapFactory.decodeResource(getResources(),
                   R.drawable.skin7b);
                } else if (bellStyle.equals("7")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin8b);
                } else if (bellStyle.equals("8")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin9b);
                } else if (bellStyle.equals("9")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin10b);
                } else if (bellStyle.equals("10")) {
                skinBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.skin11b);
                } else if (bellStyle.equals("11")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin12b);
                } else if (bellStyle.equals("12")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin13b);
                } else if (bellStyle.equals("13")) {
                    skinBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.skin14b);
                }

            } catch (Exception e) {
            }


            // Same pattern for the rays: transp first, kept for unmatched values; styles 1 and 2
            // share ray2.
            try {
                rayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.transp);
                if (rayStyle.equals("0")) {
                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ray1);
                } else if (rayStyle.equals("1") || rayStyle.equals("2")) {
                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ray2);
                } else if (rayStyle.equals("3")) {
                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ray4);
                } else if (rayStyle.equals("4")) {
                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ray5);
                } else if (rayStyle.equals("5")) {
                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.transp);
                } else if (rayStyle.equals("6")) {
                        rayBitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.ray7);
                    } else if (rayStyle.equals("7")) {
                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ray8);
                } else if (rayStyle.equals("8")) {
                        rayBitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.ray9);
                    } else if (rayStyle.equals("9")) {
                            rayBitmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ray10);
                    } else if (rayStyle.equals("10")) {
                                rayBitmap = BitmapFactory.decodeResource(getResources(),
                                        R.drawable.ray11);
                    } else if (rayStyle.equals("11")) {
                                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                                            R.drawable.ray12);
                        } else if (rayStyle.equals("12")) {
                                        rayBitmap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.ray13);
                    } else if (rayStyle.equals("13")) {
                    rayBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ray14);

                }
            } catch (Exception e) {
            }


            // Scales by 3/4 for Medium, by 9/10 for Big and by 2/3 for any other value; centerCap
            // and skinBitmap keep their decoded size.
            if (clockSize.equals("Medium")) {
                clockFace = Bitmap.createScaledBitmap(clockFace, clockFace.getWidth() * 3 / 4, clockFace.getHeight() * 3 / 4, true);
                // The rays take the width and height of the face after the face's own scaling, not
                // their own size, so they end at the factor squared of the face's first size.
                // Under Medium, a 400-pixel face becomes 300 and the rays 225.
                rayBitmap = Bitmap.createScaledBitmap(rayBitmap, clockFace.getWidth() * 3 / 4, clockFace.getHeight() * 3 / 4, true);
                minuteHand = Bitmap.createScaledBitmap(minuteHand, minuteHand.getWidth() * 3 / 4, minuteHand.getHeight() * 3 / 4, true);
                hourHand = Bitmap.createScaledBitmap(hourHand, hourHand.getWidth() * 3 / 4, hourHand.getHeight() * 3 / 4, true);
                secondHand = Bitmap.createScaledBitmap(secondHand, secondHand.getWidth() * 3 / 4, secondHand.getHeight() * 3 / 4, true);
            } else if (clockSize.equals("Big")) {
                clockFace = Bitmap.createScaledBitmap(clockFace, clockFace.getWidth() * 9 / 10, clockFace.getHeight() * 9 / 10, true);
                rayBitmap = Bitmap.createScaledBitmap(rayBitmap, clockFace.getWidth() * 9 / 10, clockFace.getHeight() * 9 / 10, true);
                minuteHand = Bitmap.createScaledBitmap(minuteHand, minuteHand.getWidth() * 9 / 10, minuteHand.getHeight() * 9 / 10, true);
                hourHand = Bitmap.createScaledBitmap(hourHand, hourHand.getWidth() * 9 / 10, hourHand.getHeight() * 9 / 10, true);
                secondHand = Bitmap.createScaledBitmap(secondHand, secondHand.getWidth() * 9 / 10, secondHand.getHeight() * 9 / 10, true);
            } else {
                clockFace = Bitmap.createScaledBitmap(clockFace, clockFace.getWidth() * 2 / 3, clockFace.getHeight() * 2 / 3, true);
                rayBitmap = Bitmap.createScaledBitmap(rayBitmap, clockFace.getWidth() * 2 / 3, clockFace.getHeight() * 2 / 3, true);
                minuteHand = Bitmap.createScaledBitmap(minuteHand, minuteHand.getWidth() * 2 / 3, minuteHand.getHeight() * 2 / 3, true);
                hourHand = Bitmap.createScaledBitmap(hourHand, hourHand.getWidth() * 2 / 3, hourHand.getHeight() * 2 / 3, true);
                secondHand = Bitmap.createScaledBitmap(secondHand, secondHand.getWidth() * 2 / 3, secondHand.getHeight() * 2 / 3, true);
            }
        } catch (Exception e) {}
    }

    /**
     * Draws one frame, bottom layer first. Three separate try blocks keep a failure in one layer,
     * such as a null bitmap, from stopping the later layers.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Loading waits for the first frame because the constructors run before layout, when
        // getWidth and getHeight are still 0.
        if (!initialized) {
            loadSettings();
        }


        canvas.drawColor(Color.TRANSPARENT);


        // fill the canvas with transparency
        paint.setStyle(Paint.Style.FILL);
        try {
            // sliding background with its mirrored copy
            if (slideMode == 990 || slideMode == 1) {
                // On the frame of a request the shift starts at 0 and swingA is zeroed,
                // restarting the skin swing from rest; slideMode 1 then keeps the slide going.
                if (slideMode == 990) {
                    swingA = 0.0f;
                    scrollOffset = 0;
                    slideMode = 1;
                }
                // The left iw_width - scrollOffset columns of one copy are drawn shifted right by
                // scrollOffset, and the rightmost scrollOffset columns of the other copy fill the
                // scrollOffset-wide gap on the left. For iw_width 1080 and scrollOffset 100, columns
                // 0..980 go to 100..1080 and columns 980..1080 go to 0..100.
                Rect fr = new Rect(0, 0, iw_width - scrollOffset, iw_height);
                Rect to = new Rect(scrollOffset, 0, iw_width, iw_height);
                Rect fr1_mirror = new Rect(iw_width - scrollOffset, 0, iw_width, iw_height);
                Rect to1_mirror = new Rect(0, 0, scrollOffset, iw_height);
                try {
                    // With mirror_switch true, iw supplies the left strip and mirror the shifted
                    // part; with false, the roles swap. Either way the seam joins identical
                    // columns, since mirror is iw flipped, for example iw's last column beside
                    // mirror's first.
                    if (!mirror_switch) {
                        canvas.drawBitmap(iw, fr, to, null);
                        canvas.drawBitmap(mirror, fr1_mirror, to1_mirror, null);
                    } else {
                        canvas.drawBitmap(iw, fr1_mirror, to1_mirror, null);
                        canvas.drawBitmap(mirror, fr, to, null);
                    }
                } catch (Exception e) {
                }
                // The shift grows by one pixel per frame. On reaching iw_width it wraps to 0 and
                // flips mirror_switch, and the other copy then fills the whole view at shift 0, so
                // the picture keeps moving right one pixel per frame with no jump.
                scrollOffset++;
                if (scrollOffset >= iw_width) {
                    scrollOffset = 0;
                    if (mirror_switch) {
                        mirror_switch = false;
                    } else {
                        mirror_switch = true;
                    }
                }
            }
        } catch (Exception e) {
        }


        try {
            tCount++;
            // Draw the swinging skin
            drawSwingingBitmap(skinBitmap, canvas, centerX, centerY, paint);
            // rotating rays
            matrix.postTranslate(-rayBitmap.getWidth() / 2, -rayBitmap.getHeight() / 2);
            // Same centre, rotate, move sequence as drawRotatedBitmap, with the frame count as the
            // angle, so the rays make one full turn every 360 frames.
            matrix.postRotate(tCount);
            matrix.postTranslate(centerX, centerY);
            canvas.drawBitmap(rayBitmap, matrix, paint);
            // Pass the matrix to the canvas to be drawn
            matrix.reset();
            // reset the matrix
            int clockFaceX = centerX - clockFace.getWidth() * 1 / 2;
            // Top-left corner that puts the face's centre on the pivot: a 300-pixel face at
            // centerX 540 starts at x 390.
            int clockFaceY = centerY - clockFace.getHeight() / 2;
            canvas.drawBitmap(clockFace, clockFaceX, clockFaceY, paint);

        } catch (Exception e) {
        }
        // get current time
        now = new Date();
        /*
         *
         * The angle by which to rotate each 'hand' is based on how many degrees
         * each unit of time represents. For seconds and minutes both it is 6
         * degrees (360 degrees divided by 60 for 60 secs/mins). For the hour
         * hand it is 30 degrees (360 degrees divided by 12 hours), plus half a
         * degree for each whole minute.
         */

        int h = now.getHours();
        int m = now.getMinutes();
        int s = now.getSeconds();

        try {
            // Hour angle at 15:45 is 15 * 30 + 45 / 2 = 450 + 22 = 472 degrees, which draws the
            // same as 112. Integer division drops the odd half degree, and the 0 to 23 hour range
            // only adds whole turns.
            drawRotatedBitmap(hourHand, canvas, centerX, centerY, h
                    * 30 + (m / 2));
            // The minute and second hands move in whole 6-degree steps, so the second hand jumps
            // once per second rather than sweeping.
            drawRotatedBitmap(minuteHand, canvas, centerX, centerY, m * 6);
            drawRotatedBitmap(secondHand, canvas, centerX, centerY, s * 6);
            // The cap is drawn last and centred on the pivot, so it sits above the inner ends of
            // all three hands.
            int cX = centerX - centerCap.getWidth() * 1 / 2;
            int cY = centerY - centerCap.getHeight() / 2;
            canvas.drawBitmap(centerCap, cX, cY, paint);

        } catch (Exception ex) {}

        // invalidate asks for the next frame right away, so the view redraws continuously and each
        // per-frame step runs once per frame; the delayed call queues one more redraw after 500
        // ms.
        this.postInvalidateDelayed(500);
        this.invalidate();
    }

    /**
     * Shift in pixels of the sliding background, from 0 up to iw_width - 1 between wraps.
     */
    public int scrollOffset = 0;
    public Bitmap iw; // source bitmap
    public Bitmap mirror; // mirror bitmap we need to create
    /**
     * Size of iw after scaling. Both stay 0 if the scaling fails, and the slide rectangles are
     * then empty.
     */
    public int iw_width = 0;
    public int iw_height = 0;
    /**
     * Says which of iw and mirror takes the shifted part; it flips each time scrollOffset wraps.
     */
    public boolean mirror_switch = true;



}
