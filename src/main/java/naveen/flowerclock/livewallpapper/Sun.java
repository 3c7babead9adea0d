/*
 * Background picker for seven images, shown over a ClockViewMove that gets the mov bitmap. right
 * cycles index through backgroundResIds, and applyBackground swaps in the decoded bitmap,
 * recycling the one it replaces. send, lock and setwall save the index-derived choice to
 * SharedPreferences. After that, lock opens ShutterActivity and setwall asks the system to preview
 * BubbleWallpaperService.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.foru.shutter.ClockViewMove;

public class Sun extends Activity {

	public FrameLayout foregroundLayout;
	public LinearLayout backgroundLayout;
	public BitmapDrawable backgroundDrawable = null;

	public int index = 0;
	public Bitmap backgroundBitmap;

	/**
	 * An index from 0 to 6 selects one of these seven entries.
	 */
	public int[] backgroundResIds = new int[] { R.drawable.n33,
			R.drawable.n34, R.drawable.n35, R.drawable.n36, R.drawable.n37,
			R.drawable.n38, R.drawable.n39 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sun);

		
		
		ClockViewMove clockViewMove=(ClockViewMove)findViewById(R.id.clkviewMove);
		clockViewMove.scrollBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.mov);
		clockViewMove.initialized = false;

		// Set the initial background image
		backgroundLayout = (LinearLayout) findViewById(R.id.yearbg);
		// Set from the resource rather than through applyBackground, so backgroundDrawable stays
		// null and the first applyBackground call recycles nothing.
		backgroundLayout.setBackgroundResource(R.drawable.n33);
		foregroundLayout = (FrameLayout) findViewById(R.id.yearfg);

	}

	/**
	 * Clears the old layout's background before recycling its bitmap, so no view draws a recycled
	 * bitmap; the recycle only runs once an earlier call has set backgroundDrawable.
	 */
	public final void applyBackground(LinearLayout layout, int backgroundResId) {
		if (backgroundLayout != null) {
			backgroundLayout.setBackground(null);
		}

		if (this.backgroundDrawable != null) {
			backgroundBitmap.recycle();
		}

		this.backgroundDrawable = null;
		this.backgroundLayout = layout;

		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				backgroundResId);

		backgroundDrawable = new BitmapDrawable(getResources(),
				backgroundBitmap);
		backgroundLayout.setBackground(this.backgroundDrawable);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		}
		// Returns false for every key; Back finishes the activity.
		return false;
	}


	public void send(View v)
	{
		// Example: index 2 stores "is" false and "pos" "34".
		SharedPreferences prefs = Sun.this.getSharedPreferences("pos", Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefseditor = prefs.edit();
		  prefseditor.putBoolean("is", false);
		  prefseditor.putString("pos", ""+(index+32));
		  prefseditor.commit();
		
	}
	
	public void right(View v)
	{
		// Steps from 0 to 6 and then wraps: at index 6 the next call goes back to 0 and n33.
		if(index<6)
		{
			index+=1;

			applyBackground(backgroundLayout, backgroundResIds[index]);
		}
		else
		{
			index=0;
			
			applyBackground(backgroundLayout, backgroundResIds[index]);
		}
	}

	public void left(View v)
	{
		
	}
	

	public void lock(View v)
	{
		SharedPreferences.Editor locsettings = getSharedPreferences(
				"cube2settings", Activity.MODE_PRIVATE).edit();
		
	// Example: index 0 stores "bg333" and position 32; index 6 stores "bg339" and 38.
	locsettings.putString("set_background", "bg3"+(index+33));
	locsettings.putInt("set_position", 32+index);
	locsettings.commit();

		Intent i = new Intent(Sun.this, ShutterActivity.class);

		startActivity(i);
		
	}
	public void setwall(View v)
	{
		try
		{
		SharedPreferences.Editor locEditor = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE).edit();

		locEditor.putString("set_background", "bg3"+(index+33));
		locEditor.putInt("set_position", 32+index);
		// Any exception while saving the settings is ignored, and the wallpaper intent is still
		// sent.
		locEditor.commit();
		}
		catch (Exception e) {
		}
		Intent i = new Intent();
		    try
		    {
		    // Asks the system to preview BubbleWallpaperService; if that fails, the catch opens the
		    // live wallpaper chooser, and a failure there is ignored.
		    i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		    // The component's package is taken from Sun's Java package name.
		    i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(Sun.class.getPackage().getName(),
		    		BubbleWallpaperService.class.getCanonicalName()));
		    startActivityForResult(i, 0);
		    i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		    }
		   catch (Exception e) {
			   try { startActivity(i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)); }
			   catch (Exception f) { }
		   }
	}

}
