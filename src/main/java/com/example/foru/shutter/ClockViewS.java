/*
 * Draws the three clock hands from the "a"-prefixed drawable sets on an ImageView, redrawing them
 * with the current local time. The first onDraw fixes the pivot at the view center and loads the
 * hand set named by set_needle, and the bitmaps are drawn at their decoded size. This onDraw never
 * calls super.onDraw, so it paints only the hands, not the ImageView's own drawable. drawHand
 * places each hand through a shared matrix that it resets after each use.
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
import android.widget.ImageView;

import java.util.Date;

import naveen.flowerclock.livewallpapper.R;

public class ClockViewS extends ImageView {

    public Paint paint;
    public int clockWidth=0;
    /**
     * Set before the hands load, so a failed load is not retried on later draws.
     */
    public boolean initialized;
    public int clockHeight;
    public Date time=new Date();
    public Bitmap hourHand;
    public Bitmap minuteHand;
    public Bitmap secondHand;
    /**
     * Scratch transform reused by all three drawHand calls.
     */
    public Matrix matrix = new Matrix();
    public Context context;


    @Override
    public final void onDraw(Canvas canvas) {
        float hours;

        int mins;
        int secs;
        if(!initialized) {
            // Uses the full view size; a 480 x 480 view puts the pivot at (240, 240).
            clockHeight=getHeight()*1/1;
            clockWidth=getWidth()*1/1;
            paint = new Paint();
            initialized=true;
            try {

                // Uses the same "cube2settings" file and set_needle key as the other clock views,
                // so one setting picks the hand style for all of them, although this view loads
                // its own drawables.
                SharedPreferences prefs =this.context.getSharedPreferences(
                        "cube2settings", Context.MODE_PRIVATE);
                String needle = prefs.getString("set_needle", "needle1");


                // Chooses among the "a"-prefixed hand sets by the "set_needle" preference; other
                // values leave the hands null, so no hand is drawn.
                if(needle.equals("needle1"))
                {

                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.ammm1);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.ahhh1);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.asss1);

                }else if(needle.equals("needle2"))
                {

                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.ammm2);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.ahhh2);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.asss2);

                }else if(needle.equals("needle3"))
                {

                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.ammm3);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.ahhh3);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.asss3);

                }else if(needle.equals("needle4"))
                {
                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.ammm4);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.ahhh4);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.asss4);

                }else if(needle.equals("needle5"))
                {
                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.ammm5);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.ahhh5);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.asss5);

                }else if(needle.equals("needle6"))
                {
                    minuteHand = BitmapFactory.decodeResource(getResources(), R.drawable.ammm6);
                    hourHand = BitmapFactory.decodeResource(getResources(), R.drawable.ahhh6);
                    secondHand = BitmapFactory.decodeResource(getResources(), R.drawable.asss6);

                }





            }catch (Exception e)
            {}
        }
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        // A new Date each frame, in the default time zone. Hours run from 0 to 23, so afternoon
        // hour angles pass 360, and the rotation shows them at the same place as the morning ones.
        time = new Date();
        hours=time.getHours();
        mins=time.getMinutes();
        secs=time.getSeconds();
        try
        {

            // For example, 18:20 gives an hour angle of 540 + 10 = 550, one turn plus 190, and a
            // minute angle of 20 * 6 = 120. A null hand throws and skips the hands after it.
            drawHand(hourHand, canvas,clockWidth*1/2, clockHeight / 2, (int)(hours*30+mins/2));
            drawHand(minuteHand, canvas, clockWidth*1/2, clockHeight / 2, mins*6);
            drawHand(secondHand, canvas, clockWidth*1/2, clockHeight / 2, secs*6);
        }catch (Exception e )
        {}

        // Asks for a redraw after 500 ms and again at the next frame, so the second hand keeps
        // advancing.
        postInvalidateDelayed(500);
        invalidate();

    }

    /**
     * Keeps the context for the preference read on first draw.
     */
    public ClockViewS(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ClockViewS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    /**
     * Centers handPic on the origin, rotates it clockwise by angle degrees and moves it to (cX,
     * cY). The three steps apply in this order because each is post-multiplied, and the reset
     * clears the shared matrix for the next hand.
     */
    public final void drawHand(Bitmap handPic, Canvas canvas, float cX, float cY, int angle) {
        matrix.postTranslate(-handPic.getWidth()/2, -handPic.getHeight() /2); // Center image
        matrix.postRotate(angle);
        matrix.postTranslate(cX, cY);

        canvas.drawBitmap(handPic, matrix, paint);
        matrix.reset();
    }
}
