/*
 * Shows a circular menu of six labelled icons and answers taps with short toasts. The label and
 * icon arrays are handed to the layout together and are read by position.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.zhy.view.CircleMenuLayout;

public class CCBActivity extends Activity {

	/**
	 * Must keep the same order and length as mItemImgs, because a(pos) uses pos directly as an
	 * index into this array, so pos must lie between 0 and 5.
	 */
	public String[] mItemTexts = new String[] { "Live Wallpaper",
			"Lock Screen", "Apply LWP", "Preview Lock", "Rate it",
			"Share App" };

	public int[] mItemImgs = new int[] { R.drawable.atheme, R.drawable.alock,
			R.drawable.aapply, R.drawable.apreview, R.drawable.arate,
			R.drawable.ashare };

	public CircleMenuLayout mCircleMenuLayout;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cractivity_main);

		mCircleMenuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
		mCircleMenuLayout.c(mItemImgs, mItemTexts);
		mCircleMenuLayout
				.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
					@Override
					public final void b() {
						// Shows the same fixed message whichever item is involved.
						Toast.makeText(CCBActivity.this,
								"you can do something just like ccb  ",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public final void a(int pos) {
						Toast.makeText(CCBActivity.this, mItemTexts[pos],
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
