/*
 * Draws a text view with a bright band sweeping across its glyphs from left to right.
 * onSizeChanged builds a PaintDrawable whose paint holds a gray-white-gray horizontal gradient in
 * SRC_IN mode, so it colours only pixels the text already drew. It also starts an endless
 * ValueAnimator that moves the gradient's stops on each update and invalidates the view. onDraw
 * draws the text first and the drawable over it, while attaching and detaching restart and cancel
 * the animator.
 */
package naveen.flowerclock.livewallpapper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class ShinnyTextView extends TextView {

    public PaintDrawable shineDrawable;

    public ValueAnimator shineAnimator;

    /**
     * Half-width of the band as a fraction of the view width; the band spans
     * shineOffset-shineWidth to shineOffset+shineWidth.
     */
    public float shineWidth = 0.3f;

    public float shineOffset;

    public ShinnyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinnyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Builds a gradient across width with the three colour stops at the given fractions; offsets
     * must hold three values, one for each colour.
     */
    public Shader createShader(int width, float... offsets) {
        final int baseColor = 0xFF888888;
        final int reflectionColor = 0xFFFFFFFF;
        final int[] colors = new int[] { baseColor, reflectionColor, baseColor };

        return new LinearGradient(0, 0, width, 0, colors, offsets, Shader.TileMode.REPEAT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skipped in layout previews, where no drawable is built.
        if (!isInEditMode() && shineDrawable != null) {
            shineDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldwidth, final int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);

        if (!isInEditMode()) {

            // Cancels the previous size's animator before a new one replaces it.
            if (shineAnimator != null) {
                shineAnimator.cancel();
            }

            shineDrawable = new PaintDrawable();
            shineDrawable.setBounds(0, 0, width, height);
            // All three stops sit at 0 until the first animator update, so the text is plain gray
            // at first.
            shineDrawable.getPaint().setShader(createShader(getWidth(), 0.0F, 0.0F, 0.0F));
            shineDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            shineAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Duration scales with width at 5 ms per pixel, so the band moves at the same pixel
            // speed on any width; a 200 px view takes 1000 ms.
            shineAnimator.setDuration(width * 5); //speed
            shineAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shineAnimator.setRepeatMode(ValueAnimator.RESTART);
            shineAnimator.setInterpolator(new LinearInterpolator());
            shineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueanimator) {
                    final float fraction = valueanimator.getAnimatedFraction();
                    // Maps the fraction 0..1 to a centre from -shineWidth to 1+shineWidth, so the
                    // band starts and ends fully outside the view; with 0.3, fraction 0.5 gives
                    // 1.6 * 0.5 - 0.3 = 0.5.
                    shineOffset = (2.0F * shineWidth + 1.0F) * fraction - shineWidth;

                    Shader shader = createShader(width,
                            shineOffset - shineWidth,
                            shineOffset,
                            shineWidth + shineOffset);

                    shineDrawable.getPaint().setShader(shader);
                    invalidate();
                }
            });
            shineAnimator.start();

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again sweeps again: onDetachedFromWindow cancelled its animator.
        if (shineAnimator != null) {
            shineAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
    }
}
