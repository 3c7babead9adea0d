/*
 * Fills the view with a picture that scrolls sideways next to a mirrored copy of itself. The
 * constructor decodes the picture, and the first onDraw stretches it to the view size and builds
 * the flipped copy. Each draw splits the view at scrollOffset and advances the offset one pixel.
 * After a full width, the images swap roles.
 */
package com.example.foru.shutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import naveen.flowerclock.livewallpapper.R;

public class ClockViewMove extends View {

    public Paint paint;
    public int clockWidth=0;
    public boolean initialized;
    public int clockHeight;

    /**
     * scrollBitmap is replaced by its stretched copy on first draw, and mirroredBitmap is that
     * copy flipped left to right.
     */
    public Bitmap scrollBitmap, mirroredBitmap;
    public int bitmapWidth, bitmapHeight, scrollOffset;
    /**
     * 0 until onDraw has set the starting offset once.
     */
    public int initState = 0;
    /**
     * Chooses which image fills the shifted main part. It starts true and flips each time the
     * offset wraps.
     */
    public boolean reversed;

    @Override
    public final void onDraw(Canvas canvas) {
        if(!initialized) {
            clockHeight=getHeight()*1/3;
            clockWidth=getWidth()*1/1;
            int viewWidth=getWidth();
            int viewHeight=getHeight();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            initialized=true;
            try {

                scrollBitmap = Bitmap.createScaledBitmap(scrollBitmap,viewWidth,viewHeight ,true );
                bitmapWidth = scrollBitmap.getWidth();
                bitmapHeight = scrollBitmap.getHeight();
                float mirrorX = -1;
                float mirrorY = 1;
                Matrix matrixTop = new Matrix();
                matrixTop.setScale(mirrorX, mirrorY);
                // The (-1, 1) scale flips the copy horizontally while keeping its size.
                mirroredBitmap =Bitmap.createBitmap(scrollBitmap,0,0,bitmapWidth,bitmapHeight,matrixTop,true);

            }catch (Exception e)
            {}
        }
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        try
        {

            // Because millis is fixed at 0, progress is 0, so the offset starts at 0 for any
            // width.
            if(initState == 0){
                float millis = 0;
                float cycleTime = ((float)(bitmapWidth)) / 20;
                float progress = (millis / cycleTime);
                scrollOffset = (int)progress;
                initState = 1;
            }
            // Image and its mirror image are drawn side by side, shifted by scrollOffset
            Rect from = new Rect(0, 0,
                    bitmapWidth - scrollOffset,
                    (bitmapHeight));
            Rect to = new Rect(scrollOffset,
                    0,
                    bitmapWidth,
                    (bitmapHeight));

            // The right strip of the source, scrollOffset wide, fills the left strip of the view.
            // With width 400 and offset 100, source columns 300 to 400 go to 0 to 100, while the
            // main part maps 0 to 300 onto 100 to 400. At offset 0 the strip is empty.
            Rect from1 = new Rect(bitmapWidth - scrollOffset, 0, bitmapWidth,(bitmapHeight));
            Rect to1 = new Rect(0,
                    0,
                    scrollOffset,
                    (bitmapHeight));
            try{
                if(!reversed) {
                    canvas.drawBitmap(scrollBitmap, from, to, null);
                    canvas.drawBitmap(mirroredBitmap, from1, to1, null);
                }else
                {
                    canvas.drawBitmap(scrollBitmap, from1, to1, null);
                    canvas.drawBitmap(mirroredBitmap, from, to, null);
                }
            }catch (Exception e )
            {}
            // Moves one pixel per draw. On wrapping, the image that had nearly filled the view
            // becomes the main image at offset 0, so the picture continues without a jump.
            scrollOffset++;
            if(scrollOffset >= bitmapWidth){
                scrollOffset = 0;
                reversed = !reversed;
            }
        }catch (Exception e )
        {}

        postInvalidateDelayed(500);
        invalidate();

    }

    /**
     * Decodes the picture before the view has a size; onDraw scales it once the size is known.
     */
    public ClockViewMove(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
        reversed = true;
    }

    public ClockViewMove(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transp);
        reversed = true;
    }
}
