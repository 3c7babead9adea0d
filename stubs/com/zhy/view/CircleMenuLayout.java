// Stand-in for the circle menu library class of this name: only the members this app calls.
// Children 0 to n-1 are the items in order (icon above text); the last child is the centre.
package com.zhy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Has no touch handling, so the ring never turns; the library's layout rotates its items when
 * dragged or flung.
 */
public class CircleMenuLayout extends ViewGroup {

    private static final int DEFAULT_SIZE_DP = 300;

    private OnMenuItemClickListener listener;

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the items: one per icon and text pair, then a round centre view. */
    public void c(int[] iconResIds, String[] texts) {
        removeAllViews();
        int n = Math.min(iconResIds.length, texts.length);
        for (int i = 0; i < n; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconResIds[i]);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.addView(icon, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            TextView text = new TextView(getContext());
            text.setText(texts[i]);
            text.setTextColor(Color.rgb(34, 34, 34));
            text.setGravity(Gravity.CENTER);
            item.addView(text);
            int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(position);
                }
            });
            addView(item);
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(230, 230, 230));
        View centre = new View(getContext());
        centre.setBackground(circle);
        centre.setOnClickListener(v -> {
            if (listener != null) {
                listener.b();
            }
        });
        addView(centre);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Square: the smaller given side, or 300 dp when neither side is bounded. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Integer.MAX_VALUE;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (size == Integer.MAX_VALUE) {
            size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(size, size);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int childSize = i == count - 1 ? size / 3 : size / 4;
            int spec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            getChildAt(i).measure(spec, spec);
        }
    }

    /** Item i at 360 * i / n degrees clockwise from the top; the centre view in the middle. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int n = count - 1;
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            float x = cx;
            float y = cy;
            if (i < n) {
                double angle = Math.toRadians(360.0 * i / n);
                float radius = Math.min(cx, cy) - child.getMeasuredWidth() / 2f;
                x += (float) (radius * Math.sin(angle));
                y -= (float) (radius * Math.cos(angle));
            }
            int left = Math.round(x - child.getMeasuredWidth() / 2f);
            int top = Math.round(y - child.getMeasuredHeight() / 2f);
            child.layout(left, top, left + child.getMeasuredWidth(),
                top + child.getMeasuredHeight());
        }
    }

    public interface OnMenuItemClickListener {

        void a(int position);

        void b();
    }
}
