/*
 * Draws the three clock hands and a small center dot over the view, with no face image, and keeps
 * redrawing them with the current local time. The first onDraw takes the full view size as the
 * clock box, reads set_needle from "cube2settings" and decodes the matching hand drawables at
 * their natural size. Later calls only draw. drawHand rotates each hand about its own center
 * through the shared matrix and resets the matrix afterwards.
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

public class ClockViewOld extends View {

    public Paint paint;
    public int clockWidth=0;
    public boolean initialized;
    /**
     * Set on first draw to the whole view size, so the hands pivot at the view center.
     */
    public int clockHeight;
    public Date time=new Date();
    public Bitmap hourHand;
    public Bitmap minuteHand;
    public Bitmap secondHand;
    /**
     * Scratch transform reused by every drawHand call and reset after each one.
     */
    public Matrix matrix = new Matrix();
public Context context;


    @Override
    public final void onDraw(Canvas canvas) {
        float hours;

        int mins;
        int secs;
        if(!initialized) {
            clockHeight=getHeight()*1/1;
            clockWidth=getWidth()*1/1;
            paint = new Paint();
            initialized=true;
            try {

                SharedPreferences prefs =this.context.getSharedPreferences(
                        "cube2settings", Context.MODE_PRIVATE);
                // Read once per view. Any value other than needle1 to needle6 leaves all hands
                // null, so no hand is drawn and the exception is swallowed.
                String needle = prefs.getString("set_needle", "needle1");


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

            }catch (Exception e)
            {}
        }
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        // A radius-6 dot at the pivot in the Paint's default color, black. It is drawn outside any
        // try block, so it appears even when the hands fail.
        canvas.drawCircle(clockWidth/2, clockHeight/2, 6,paint);

        time = new Date();
        hours=time.getHours();
        mins=time.getMinutes();
        secs=time.getSeconds();
        try
        {

            // The hour angle is 30 degrees per hour plus integer mins/2, so 9:30 gives 270 + 15 =
            // 285. Minutes and seconds move 6 degrees per unit. A failure on one hand skips the
            // later ones in this block.
            drawHand(hourHand, canvas,clockWidth*1/2, clockHeight / 2, (int)(hours*30+mins/2));
            drawHand(minuteHand, canvas, clockWidth*1/2, clockHeight / 2, mins*6);
            drawHand(secondHand, canvas, clockWidth*1/2, clockHeight / 2, secs*6);
        }catch (Exception e )
        {}
        // Requests the next draw in 500 ms and again at the next frame, which keeps the hands
        // moving.
        postInvalidateDelayed(500);
        invalidate();

    }

    public ClockViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ClockViewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    /**
     * Moves the bitmap's center to the origin, rotates it clockwise by angle degrees, then moves
     * it to (cX, cY). The reset keeps this transform from carrying into the next hand.
     */
    public final void drawHand(Bitmap handPic, Canvas canvas, float cX, float cY, int angle) {
        matrix.postTranslate(-handPic.getWidth()/2, -handPic.getHeight() /2); // Center image
        matrix.postRotate(angle);
        matrix.postTranslate(cX, cY);

        canvas.drawBitmap(handPic, matrix, paint);
        matrix.reset();
    }
}
