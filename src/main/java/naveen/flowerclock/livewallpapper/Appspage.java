/*
 * Shows the exitpage layout and routes its buttons: BACK and four handlers return to MainActivity
 * and finish this screen, and four more open store listings through openStorePage.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class Appspage extends Activity{
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exitpage);
	}

	/**
	 * Returning true consumes every key; only BACK acts, and finish() drops this screen from the
	 * back stack after MainActivity is started.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) { // Handle Key Presses
		if (keyCode == KeyEvent.KEYCODE_BACK) { // The BACK key was pressed 
			startActivity(new Intent().setClass(this, MainActivity.class));
			finish();
		}
		return true;
	}
	
	/**
	 * Takes a View and returns void, the form a layout onClick attribute binds to; start, starts
	 * and note do the same thing.
	 */
	public void exit(View V) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		 finish();
	}

	public void start(View V) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		 finish();
	}

	public void starts(View V) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		 finish();
	}

	public void note(View V) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		 finish();
	}

	/**
	 * The listing id is "appshunt." plus the suffix, so this opens appshunt.aquariumphotoframe.
	 */
	public void game11(View V) {
		openStorePage("aquariumphotoframe");
	}

	public void game12(View V) {
		openStorePage("snowbeauty");
	}

	public void game13(View V) {
		openStorePage("tablatouch");
	}

	public void game14(View V) {
		openStorePage("iwristwatch");
	}
	
	// Utils
		public final void openStorePage(String packageName) {
			// If no app handles the market scheme, startActivity throws and the catch uses the
			// Play Store web address for the same id.
			try {
		        String url = "market://details?id=appshunt."+packageName;
		        Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
		        
		    } catch (Exception e) {
		    	// Open market page.
		    	String url = "https://play.google.com/store/apps/details?id=appshunt."+packageName;
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        startActivity(i);		    	
		    }
		}

	}
