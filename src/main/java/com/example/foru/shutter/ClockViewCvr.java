/*
 * Draws an analog clock face and hour, minute and second hands in a custom view, and keeps
 * redrawing them with the current local time. The first onDraw call does all the setup. It fixes
 * the layout box from the view size, reads the hand set and face names from the "cube2settings"
 * preferences, decodes the matching drawables and halves every bitmap. Later calls only draw.
 * drawHand places each hand through the shared matrix and must leave that matrix reset. Loading,
 * face drawing and hand drawing each sit in a try block with an empty catch, so an exception ends
 * only the rest of that block.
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
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

import naveen.flowerclock.livewallpapper.R;

public class ClockViewCvr extends View {

    /**
     * Created during first-draw setup and reused by every later draw and by drawHand.
     */
    public Paint paint;
    /**
     * Part of the layout box, set once from the view size on first draw: clockWidth is 3/4 of the
     * width and clockHeight is 3/5 of the height. The clock center sits at 3/4 of clockWidth and
     * half of clockHeight.
     */
    public int clockWidth=0;
    /**
     * Set before the resources load, so a failure during loading is not retried on later draws.
     */
    public boolean initialized;
    public int clockHeight;
    /**
     * Replaced by a fresh Date on every draw, so onDraw never reads this first value.
     */
    public Date time=new Date();
    /**
     * The three hand bitmaps are chosen by the set_needle preference and stay null if it matches
     * none of needle1 to needle6.
     */
    public Bitmap hourHand;
    public Bitmap minuteHand;
    public Bitmap secondHand;
    /**
     * Chosen by set_clock; it stays null if the name matches none of clock31 to clock340.
     */
    public Bitmap clockFace;
    /**
     * Scratch transform shared by the three drawHand calls; drawHand resets it after each use.
     */
    public Matrix matrix = new Matrix();
    public Context context;
    /**
     * Overwritten from the set_clock preference on first draw, so this starting value only lasts
     * until then.
     */
    public String clockName="31";


    /**
     * Runs setup once. After that, every call draws the face and the three hands for the current
     * time and schedules the next redraw.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        float hours;

        int mins;
        int secs;
        if(!initialized) {
            // Integer math on the view size: an 800 x 1000 view gives clockWidth 600 and
            // clockHeight 600, which puts the clock center at (450, 300). Later size changes are
            // not picked up.
            clockHeight=getHeight()*3/5;
            clockWidth=getWidth()*3/4;
            paint = new Paint();
            initialized=true;
            try {

                // The preferences are read once per view instance, so changing them later only
                // takes effect in a newly created view.
                SharedPreferences prefs =this.context.getSharedPreferences(
                        "cube2settings", Context.MODE_PRIVATE);
                String needle = prefs.getString("set_needle", "needle1");
                clockName = prefs.getString("set_clock", "clock31");


                // Each needle value picks a matching trio of minute, hour and second drawables.
                // Any other value leaves all three hands null.
                if(needle.equals("needle1"))
                {

                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.mmm1);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.hhh1);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.sss1);

                }else if(needle.equals("needle2"))
                {

                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.mmm2);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.hhh2);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.sss2);

                }else if(needle.equals("needle3"))
                {

                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.mmm3);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.hhh3);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.sss3);

                }else if(needle.equals("needle4"))
                {
                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.mmm4);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.hhh4);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.sss4);

                }else if(needle.equals("needle5"))
                {
                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.mmm5);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.hhh5);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.sss5);

                }else if(needle.equals("needle6"))
                {
                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.mmm6);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.hhh6);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.sss6);

                }


                // Face names run from clock31 to clock340. The chain breaks into separate if
                // groups at clock321 to clock324, clock325 and clock331, but every name is
                // distinct, so at most one branch matches and the result is the same as one chain.
                if(clockName.equals("clock31"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c1);
                }else
                if(clockName.equals("clock32"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c2);
                }else
                if(clockName.equals("clock33"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c3);
                }else
                if(clockName.equals("clock34"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c4);
                }else
                if(clockName.equals("clock35"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c5);
                }else
                if(clockName.equals("clock36"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c6);
                }else
                if(clockName.equals("clock37"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c7);
                }else
                if(clockName.equals("clock38"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c8);
                }else
                if(clockName.equals("clock39"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c9);
                }else
                if(clockName.equals("clock310"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c10);
                }else
                if(clockName.equals("clock311"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c11);
                }else
                if(clockName.equals("clock312"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c12);
                }else
                if(clockName.equals("clock313"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c13);
                }else
                if(clockName.equals("clock314"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c14);
                }else
                if(clockName.equals("clock315"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c15);
                }else
                if(clockName.equals("clock316"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c16);
                }else
                if(clockName.equals("clock317"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c17);
                }else
                if(clockName.equals("clock318"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c18);
                }else
                if(clockName.equals("clock319"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c19);
                }else
                if(clockName.equals("clock320"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c20);
                }
                if(clockName.equals("clock321"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c21);
                }
                if(clockName.equals("clock322"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c22);
                }
                if(clockName.equals("clock323"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c23);
                }
                if(clockName.equals("clock324"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c24);
                }
                if(clockName.equals("clock325"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c25);
                }else
                if(clockName.equals("clock326"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c26);
                }else
                if(clockName.equals("clock327"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c27);
                }else
                if(clockName.equals("clock328"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c28);
                }else
                if(clockName.equals("clock329"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c29);
                }else
                if(clockName.equals("clock330"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c30);
                }

                if(clockName.equals("clock331"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c31);
                }else
                if(clockName.equals("clock332"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c32);
                }else
                if(clockName.equals("clock333"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c33);
                }else
                if(clockName.equals("clock334"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c34);
                }else
                if(clockName.equals("clock335"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c35);
                }else
                if(clockName.equals("clock336"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c36);
                }else
                if(clockName.equals("clock337"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c37);
                }else
                if(clockName.equals("clock338"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c38);
                }else
                if(clockName.equals("clock339"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c39);
                }else
                if(clockName.equals("clock340"))
                {
                    clockFace = BitmapFactory.decodeResource(getResources(), R.drawable.c40);
                }

                // Each bitmap is halved with integer division; a 301 x 120 hand becomes 150 x 60.
                // If the hands are null, this first call throws and the catch skips all remaining
                // scaling.
                minuteHand = Bitmap.createScaledBitmap(minuteHand, minuteHand.getWidth() * 1 / 2, minuteHand.getHeight() * 1 / 2, true);
                hourHand = Bitmap.createScaledBitmap(hourHand, hourHand.getWidth() * 1 / 2, hourHand.getHeight() * 1 / 2, true);
                secondHand = Bitmap.createScaledBitmap(secondHand, secondHand.getWidth() * 1 / 2, secondHand.getHeight() * 1 / 2, true);



                // The face is scaled last, so it stays full size whenever a hand failed to load.
                // If the face is null, the face alone is left unscaled.
                clockFace = Bitmap.createScaledBitmap(clockFace, clockFace.getWidth() * 1 / 2, clockFace.getHeight() * 1 / 2, true);

            }catch (Exception e)
            {}
        }
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        try
        {

            // Centers the face on (clockWidth*3/4, clockHeight/2) by subtracting half its size.
            // With the 800 x 1000 example and a 200 x 200 face, the top left lands at (350, 200).
            // A null face throws here, and only the face is skipped.
            canvas.drawBitmap(clockFace,clockWidth*3/4-clockFace.getWidth()*1/2 , clockHeight/2- clockFace.getHeight()/2, paint);

        }catch (Exception e )
        {}

        // Reads the time through the Date getters in the default time zone. Hours run from 0 to
        // 23, so afternoon hour angles pass one full turn.
        time = new Date();
        hours=time.getHours();
        mins=time.getMinutes();
        secs=time.getSeconds();
        try
        {

            // Angles are clockwise degrees from each bitmap's stored orientation. The hour hand
            // moves 30 per hour plus half a degree per minute, using integer mins/2, so 14:45
            // gives 420 + 22 = 442, one turn plus 82. The minute and second hands move 6 per unit,
            // so 45 gives 270. The three calls share one try, so a failure on an earlier hand
            // skips the later ones.
            drawHand(hourHand, canvas,clockWidth*3/4, clockHeight / 2, (int)(hours*30+mins/2));
            drawHand(minuteHand, canvas, clockWidth*3/4, clockHeight / 2, mins*6);
            drawHand(secondHand, canvas, clockWidth*3/4, clockHeight / 2, secs*6);
        }catch (Exception e )
        {}
        // Schedules a redraw in 500 ms. invalidate() also asks for one at the next frame, so
        // onDraw keeps running while the view is shown.
        postInvalidateDelayed(500);
        invalidate();

    }

    /**
     * Keeps the context for the preference lookup in onDraw. This two-argument form is the one
     * that layout inflation calls.
     */
    public ClockViewCvr(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ClockViewCvr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    /**
     * Draws handPic rotated clockwise by angle degrees about its own center, with that center
     * placed at (cX, cY). Post-multiplied steps apply in order: center to the origin, rotate about
     * the origin, then move to the target. The reset stops the next call from stacking on these
     * transforms. A null handPic throws before the matrix changes.
     */
    public final void drawHand(Bitmap handPic, Canvas canvas, float cX, float cY, int angle) {
        matrix.postTranslate(-handPic.getWidth()/2, -handPic.getHeight() /2); // Center image
        matrix.postRotate(angle);
        matrix.postTranslate(cX, cY);

        canvas.drawBitmap(handPic, matrix, paint);
        matrix.reset();
    }
}
