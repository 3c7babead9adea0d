/*
 * Preference row that shows an image and a line of text taken from its public imageResId and text
 * fields. Those fields must be set before the row is bound, because onBindView copies them into
 * the recommend_image and recommend_text views on every bind.
 */
package naveen.flowerclock.livewallpapper;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BubbleImagePreference extends Preference
{
	public String text;
	public int imageResId;
	public TextView textView;
	public ImageView iconView;

	public BubbleImagePreference(Context context)
	{
		super(context);
	}

	public BubbleImagePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BubbleImagePreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public final void onBindView(View view) {
		super.onBindView(view);

		iconView = (ImageView) view.findViewById(R.id.recommend_image);
		textView = (TextView) view.findViewById(R.id.recommend_text);

		iconView.setImageResource(imageResId);
		textView.setText(text);
	}

	/**
	 * Returning false keeps this preference from saving any value to SharedPreferences.
	 */
	@Override
	public final boolean isPersistent() {
		return false;
	}
}
