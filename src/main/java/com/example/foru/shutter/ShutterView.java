/*
 * A custom view that draws dark gaps over its background. Touch moves set an angle, and onDraw
 * widens the gaps as the angle grows.
 */
package com.example.foru.shutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows its background picture as horizontal blinds. The slats lie flat at rest; while a finger
 * moves they turn, one degree per pixel moved up to 90, and the gaps between them open.
 */
public class ShutterView extends View {
    public int slatCount = 12;
    public float startY;
    public float angle;
    public Paint gapPaint = new Paint();

    public ShutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black with alpha 0xCC, so the picture shows faintly through the gaps.
        gapPaint.setColor(0xCC000000);
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Only stores the angle and does not redraw; stop both resets the slats to flat and
     * invalidates.
     */
    public void run(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        }
        // The vertical distance from the down point, in pixels, is taken as degrees and capped: 30
        // px up or down gives 30, and 200 px gives 90.
        angle = Math.min(90f, Math.abs(event.getY() - startY));
    }

    public void stop() {
        angle = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With a height of 1200 and 12 slats, each band is 100 px; at 60 degrees cos is 0.5, so
        // each gap is 50 px, and at 90 degrees the gap fills the band.
        float slat = getHeight() / (float) slatCount;
        // a turned slat covers slat * cos(angle) of its band; the rest is a gap, with a thin line
        // between flat slats
        float gap = Math.max(2f, slat * (1f - (float) Math.cos(Math.toRadians(angle))));
        for (int i = 1; i <= slatCount; i++) {
            // Each gap sits at the bottom of its band, from i*slat - gap down to i*slat.
            canvas.drawRect(0, i * slat - gap, getWidth(), i * slat, gapPaint);
        }
    }
}
