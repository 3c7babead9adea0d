/*
 * Custom view that draws one line of text in a red-yellow-green-blue gradient, which slides
 * sideways while started is true. Each onDraw moves the shader 5 px further and calls invalidate,
 * so frames keep coming until setStart(false). The text is centered in the view, or drawn at (40,
 * 40) when it does not fit.
 */
package naveen.flowerclock.livewallpapper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SlidemeTextViewL extends View {
	public String fontName = "txt15.ttf";

	public Typeface typeface;
	public Paint paint;
	public Matrix matrix;
	public String slideText = "  Slide to unlock";
	public float scrollOffset = 0;
	public boolean started = false;
	public int textSize = 35;

	public SlidemeTextViewL(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		this.typeface = Typeface.createFromAsset(getContext().getAssets(),
				fontName);

		paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setFakeBoldText(false); // true to make it bold

		paint.setAntiAlias(true);

		int[] colors = new int[4];
		colors[0] = Color.RED;
		colors[1] = Color.YELLOW;
		colors[2] = Color.GREEN;
		colors[3] = Color.BLUE;

		float[] position = { 0, 0.3f, 0.6f, 1 };

		// The gradient covers 200 px and then mirrors, so the colors repeat every 400 px along the
		// text.
		Shader mShader = new LinearGradient(0, 0, 200, 0, colors, position,
				Shader.TileMode.MIRROR);

		paint.setShader(mShader);

		// Used only if the sp conversion throws; otherwise 35 sp at a scaled density of 2.0 gives
		// 70 px.
		float textSizePixels = 25;
		try {
			textSizePixels = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, textSize, getResources()
							.getDisplayMetrics());
		} catch (Exception e) {
		}
		paint.setTextSize(textSizePixels);
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Grows on every draw, even when not started, and is never reset.
		scrollOffset += 5;

		matrix = new Matrix();

		if (started) {

			matrix.setTranslate(scrollOffset, 0);
			invalidate();

			paint.getShader().setLocalMatrix(matrix);

			paint.setTypeface(typeface);
			String text = slideText;

			try {
				Rect measureR = new Rect(0, 0, getWidth(), getHeight());// view bounds
				RectF measureRectF = new RectF(measureR);

				measureRectF.right = paint.measureText(text, 0, text.length());
				measureRectF.bottom = paint.descent() - paint.ascent();
				// Example: a 600 px wide view with 400 px of text gives left = 100.
				measureRectF.left += (measureR.width() - measureRectF.right) / 2.0f;
				measureRectF.top += (measureR.height() - measureRectF.bottom) / 2.0f;

				if (measureRectF.left > 0 && measureRectF.top - paint.ascent() > 0)
					canvas.drawText(text, measureRectF.left, measureRectF.top
							- paint.ascent(), paint);
				else
					canvas.drawText(text, 40, 40, paint);
			} catch (Exception e) {
				canvas.drawText(text, 40, 40, paint);

			}

		}

	}
	
	
	
    public void setStart(boolean started)
    {
		// After setStart(false), the next onDraw draws nothing and skips invalidate, which ends
		// the animation.
		this.started = started;
		
		invalidate();
    }


}
