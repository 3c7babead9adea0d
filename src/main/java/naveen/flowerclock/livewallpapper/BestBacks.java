/*
 * Lets the user step through 24 preset pairs of a background drawable and a clock drawable, with a
 * banner ad appended to the root layout. right() moves pageIndex and keeps backgroundNumber and
 * clockNumber matching what is shown. lock() and setwall() read those two numbers and write them
 * to the cube2settings preferences. After an interstitial from AdManager, they open
 * ShutterActivity or the live wallpaper preview. send() stores pageIndex in a separate preferences
 * file, left() opens the app's store listing, and onPause preloads the next interstitial.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.promo.AdEventListener;

public class BestBacks extends Activity {
	public AdView adView;
	/**
	 * Null until onCreate finds them; onCreate and right() repaint these two layouts.
	 */
	public LinearLayout backgroundLayout;
	public FrameLayout clockLayout;

	/**
	 * Holds the "set_clock" value read in onCreate, or "clock31" when the key is absent; it is
	 * only compared there and never written back.
	 */
	public String clockName = "clock31";

	/**
	 * Current preset, 0 to 23: right() raises it and wraps 23 back to 0, and send() stores it.
	 */
	public int pageIndex = 0;

	/**
	 * Suffixes saved by lock() and setwall(). clockNumber 12 is stored as "clock312" and
	 * backgroundNumber 19 as "bg319", with "set_position" 18 as Sun stores it. They start as the
	 * n2/c1 pair the screen opens on.
	 */
	public int clockNumber = 1;
	public int backgroundNumber = 2;
	

	

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   	// Must come before setContentView, since requesting a window feature after content is
	   	// added throws.
	   	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sun);
		
		backgroundLayout =(LinearLayout) findViewById(R.id.yearbg);
		clockLayout = (FrameLayout) findViewById(R.id.yearfg);

		// The banner is built in code rather than in the layout; its unit id comes from the
		// ad_unit_idb string, and AdEventListener receives its events.
		adView = new AdView(this);
	    adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdListener(new AdEventListener());

	    LinearLayout rootViewGroup = (LinearLayout) findViewById(R.id.rootViewGroup);
	    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // Appended as the last child of rootViewGroup, full width and only as tall as the banner;
	    // loadAd below sends the first request.
	    rootViewGroup.addView(adView, adParams);

	    adView.loadAd(new AdRequest.Builder().build());

		// Only "set_clock" drives the chain below; a value outside
		// "clock31" to "clock320" leaves the clock layout as it was.
		SharedPreferences sp = getSharedPreferences("cube2settings", MODE_PRIVATE);
	    
	    
	    clockName = sp.getString("set_clock", "clock31");
	    // This n1 background does not last, because n2 replaces it at the end of onCreate.
	    backgroundLayout.setBackgroundResource(R.drawable.n1);
	    
		
	    // The tests run one after another without else, and each name can match at most one of
	    // them, so "clock315" applies c15 and nothing else.
	    if (clockName.equals("clock31")) {
	    	clockLayout.setBackgroundResource(R.drawable.c1);
	    }
	    
	    if (clockName.equals("clock32")) {
	    	clockLayout.setBackgroundResource(R.drawable.c2);
	    }
	    if (clockName.equals("clock33")) {
	    	clockLayout.setBackgroundResource(R.drawable.c3);
	    }

	    if (clockName.equals("clock34")) {
	    	clockLayout.setBackgroundResource(R.drawable.c4);
	    }
	    if (clockName.equals("clock35")) {
	    	clockLayout.setBackgroundResource(R.drawable.c5);
	    }

	    if (clockName.equals("clock36")) {
	    	clockLayout.setBackgroundResource(R.drawable.c6);
	    }
	    if (clockName.equals("clock37")) {
	    	clockLayout.setBackgroundResource(R.drawable.c7);
	    }

	    if (clockName.equals("clock38")) {
	    	clockLayout.setBackgroundResource(R.drawable.c8);
	    }
	    if (clockName.equals("clock39")) {
	    	clockLayout.setBackgroundResource(R.drawable.c9);
	    }

	    if (clockName.equals("clock310")) {
	    	clockLayout.setBackgroundResource(R.drawable.c10);
	    }
	    if (clockName.equals("clock311")) {
	    	clockLayout.setBackgroundResource(R.drawable.c11);
	    }

	    if (clockName.equals("clock312")) {
	    	clockLayout.setBackgroundResource(R.drawable.c12);
	    }
	    if (clockName.equals("clock313")) {
	    	clockLayout.setBackgroundResource(R.drawable.c13);
	    }

	    if (clockName.equals("clock314")) {
	    	clockLayout.setBackgroundResource(R.drawable.c14);
	    }
	    if (clockName.equals("clock315")) {
	    	clockLayout.setBackgroundResource(R.drawable.c15);
	    }

	    if (clockName.equals("clock316")) {
	    	clockLayout.setBackgroundResource(R.drawable.c16);
	    }
	    if (clockName.equals("clock317")) {
	    	clockLayout.setBackgroundResource(R.drawable.c17);
	    }

	    if (clockName.equals("clock318")) {
	    	clockLayout.setBackgroundResource(R.drawable.c18);
	    }
	    if (clockName.equals("clock319")) {
	    	clockLayout.setBackgroundResource(R.drawable.c19);
	    }

	    if (clockName.equals("clock320")) {
	    	clockLayout.setBackgroundResource(R.drawable.c20);
	    }
	    ///////////////////////////////////////////////
	    backgroundLayout.setBackgroundResource(R.drawable.n2);
	    // These run after the chain, so the screen opens on n2 with c1 whatever set_clock held.
	    // That matches pageIndex 0 and the initial backgroundNumber and clockNumber.
	    clockLayout.setBackgroundResource(R.drawable.c1);
	}	

	/**
	 * Saves the shown preset, then asks AdManager for an interstitial. ShutterActivity is started
	 * only from onFinished, so it opens only if AdManager calls that listener. For page 5 the
	 * values are "bg317", position 16 and "clock36".
	 */
	public void lock(View v){
		SharedPreferences.Editor editor = getSharedPreferences("cube2settings", MODE_PRIVATE).edit();
		editor.putString("set_background", "bg3"+backgroundNumber);
		editor.putInt("set_position", backgroundNumber-1);
		editor.putString("set_clock", "clock3"+clockNumber);
		// commit() writes synchronously, so the settings are stored before the ad is requested.
		// They stay stored even if showInterstitial throws and the empty catch swallows it.
		editor.commit();
		try{
		AdManager.showInterstitial(this,new AdManager.AdFinishListener() {
		    @Override
		    public final void onFinished() {
				// BestBacks.this is needed because a bare this here is the anonymous listener, not
				// the activity.
				Intent i = new Intent(BestBacks.this, ShutterActivity.class);
				startActivity(i);
		    }
		});
		}
		catch (Exception e) {
		}
		
	}
	
	/**
	 * Writes the same three settings as lock(). After the interstitial, it opens the live
	 * wallpaper preview instead of ShutterActivity.
	 */
	public void setwall(View v){
		
		
		try{

			// The writes sit in their own try, so a failure here still lets the ad and preview
			// step below run.
			SharedPreferences.Editor editor = getSharedPreferences("cube2settings", MODE_PRIVATE).edit();
			editor.putString("set_background", "bg3"+backgroundNumber);
			editor.putInt("set_position", backgroundNumber-1);
			editor.putString("set_clock", "clock3"+clockNumber);
			editor.commit();
			}
			catch (Exception e) {
			}
		
		try{
			AdManager.showInterstitial(this,new AdManager.AdFinishListener() {
			    @Override
			    public final void onFinished() {
					// Created outside the try so the catch can reuse the same intent for the
					// chooser.
					Intent previewIntent = new Intent();
					try
					{

						// Asks the system to preview BubbleWallpaperService directly through the
						// EXTRA_LIVE_WALLPAPER_COMPONENT extra. A device without that screen
						// throws, and the catch opens the live wallpaper chooser instead; if that
						// fails too, the user stays on this page.
						previewIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						// The package part of this ComponentName is this class's Java package, and
						// the class part is the service's fully qualified name.
						previewIntent.putExtra (WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, 
						new ComponentName(BestBacks.class.getPackage().getName(), 
						BubbleWallpaperService.class.getCanonicalName()));
						BestBacks.this.startActivityForResult (previewIntent, 0);
					previewIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					}
			catch(Exception e)
			        {
						// Swapping the action on the same intent keeps the component extra
						// attached; a failure here is swallowed and the page stays open.
						try { startActivity(previewIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)); }
						catch(Exception f) {}
			        }			
			    }
			});
			}
			catch (Exception e) {
			}
		
		}

	/**
	 * Records the preset in the separate "pos" file, with "is" set to false and "pos" stored as
	 * text, so pageIndex 7 becomes the string "7". Nothing is shown or started afterwards.
	 */
	public void send(View v){
		SharedPreferences.Editor editor = getSharedPreferences("pos", MODE_PRIVATE).edit();
		editor.putBoolean("is", false);
		editor.putString("pos", ""+pageIndex);
		editor.commit();

	}

	

	/**
	 * Advances one preset and repaints both layouts. It sets backgroundNumber and clockNumber to
	 * the drawables shown, so lock() and setwall() save exactly what the user sees. Drawables
	 * repeat across presets, e.g. n13 at pages 2, 4 and 20, and c15 at pages 12 and 20.
	 */
	public void right(View v){
		// The bound is checked before the increment, so pageIndex tops out at 23, and a press at
		// 23 takes the else branch.
		if (pageIndex <23){
			
			pageIndex++;	
			if (pageIndex ==0){
				backgroundLayout.setBackgroundResource(R.drawable.n2);
		    	clockLayout.setBackgroundResource(R.drawable.c1);
				backgroundNumber = 2;
				clockNumber = 1;
			}
		    if (pageIndex ==1){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n7);
		    	clockLayout.setBackgroundResource(R.drawable.c2);
				backgroundNumber = 7;
				clockNumber = 2;
			}
		    if (pageIndex ==2){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n13);
		    	clockLayout.setBackgroundResource(R.drawable.c3);
				backgroundNumber = 13;
				clockNumber = 3;
			}
/////////////////////////////        	    	
		    if (pageIndex ==3){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n19);
		    	clockLayout.setBackgroundResource(R.drawable.c4);
				backgroundNumber = 19;
				clockNumber = 4;
			}
		    if (pageIndex ==4){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n13);
		    	clockLayout.setBackgroundResource(R.drawable.c5);
				backgroundNumber = 13;
				clockNumber = 5;
			}
/////////////////////////////        	    	
		    if (pageIndex ==5){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n17);
		    	clockLayout.setBackgroundResource(R.drawable.c6);
				backgroundNumber = 17;
				clockNumber = 6;
			}
		    if (pageIndex ==6){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n2);
		    	clockLayout.setBackgroundResource(R.drawable.c7);
				backgroundNumber = 2;
				clockNumber = 7;
			}
/////////////////////////////        	    	
		    if (pageIndex ==7){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n5);
		    	clockLayout.setBackgroundResource(R.drawable.c9);
				backgroundNumber = 5;
				clockNumber = 9;
			}
		    if (pageIndex ==8){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n19);
		    	clockLayout.setBackgroundResource(R.drawable.c10);
				backgroundNumber = 19;
				clockNumber = 10;
			}
/////////////////////////////        	    	
		    if (pageIndex ==9){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n8);
		    	clockLayout.setBackgroundResource(R.drawable.c11);
				backgroundNumber = 8;
				clockNumber = 11;
			}
		    if (pageIndex ==10){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n15);
		    	clockLayout.setBackgroundResource(R.drawable.c12);
				backgroundNumber = 15;
				clockNumber = 12;
			}
/////////////////////////////        	    	
		    if (pageIndex ==11){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n18);
		    	clockLayout.setBackgroundResource(R.drawable.c13);
				backgroundNumber = 18;
				clockNumber = 13;
			}
		    if (pageIndex ==12){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n4);
		    	clockLayout.setBackgroundResource(R.drawable.c15);
				backgroundNumber = 4;
				clockNumber = 15;
			}
/////////////////////////////        	    	
		    if (pageIndex ==13){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n25);
		    	clockLayout.setBackgroundResource(R.drawable.c16);
				backgroundNumber = 25;
				clockNumber = 16;
			}
		    if (pageIndex ==14){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n10);
		    	clockLayout.setBackgroundResource(R.drawable.c17);
				backgroundNumber = 10;
				clockNumber = 17;
			}
/////////////////////////////        	    	
		    if (pageIndex ==15){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n12);
		    	clockLayout.setBackgroundResource(R.drawable.c18);
				backgroundNumber = 12;
				clockNumber = 18;
			}
		    if (pageIndex ==16){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n1);
		    	clockLayout.setBackgroundResource(R.drawable.c19);
				backgroundNumber = 1;
				clockNumber = 19;
			}
/////////////////////////////        	    	
		    if (pageIndex ==17){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n23);
		    	clockLayout.setBackgroundResource(R.drawable.c20);
				backgroundNumber = 23;
				clockNumber = 20;
			}
		    if (pageIndex ==18){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n19);
		    	clockLayout.setBackgroundResource(R.drawable.c8);
				backgroundNumber = 19;
				clockNumber = 8;
			}
/////////////////////////////        	    	
		    if (pageIndex ==19){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n9);
		    	clockLayout.setBackgroundResource(R.drawable.c14);
				backgroundNumber = 9;
				clockNumber = 14;
			}
		    if (pageIndex ==20){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n13);
		    	clockLayout.setBackgroundResource(R.drawable.c15);
				backgroundNumber = 13;
				clockNumber = 15;
			}
/////////////////////////////        	    	
		    if (pageIndex ==21){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n2);
		    	clockLayout.setBackgroundResource(R.drawable.c17);
				backgroundNumber = 2;
				clockNumber = 17;
			}
		    if (pageIndex ==22){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n11);
		    	clockLayout.setBackgroundResource(R.drawable.c8);
				backgroundNumber = 11;
				clockNumber = 8;
			}
/////////////////////////////        	    	
		    if (pageIndex ==23){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n18);
		    	clockLayout.setBackgroundResource(R.drawable.c19);
				backgroundNumber = 18;
				clockNumber = 19;
			}
		    if (pageIndex ==24){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n25);
		    

			}
		    if (pageIndex ==25){
		    	
		    	backgroundLayout.setBackgroundResource(R.drawable.n25);
			}
		} else{
			// Wraps to the n2 and c1 pair onCreate shows: from 22 a press shows page 23 with n18
			// and c19, and the next press returns to page 0.
			pageIndex = 0;
			backgroundLayout.setBackgroundResource(R.drawable.n2);
	    	clockLayout.setBackgroundResource(R.drawable.c1);
			backgroundNumber = 2;
			clockNumber = 1;
		}
	}
	
	/**
	 * Returning false lets every key reach the default handling as well; BACK also calls finish()
	 * first.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // The BACK key was pressed 
			 finish();
			}
		return false;	
	}
	@Override
	public final void onPause(){
		super.onPause();
		// Starts loading the next interstitial when the activity pauses.
		AdManager.loadInterstitial(this);
	}
	/**
	 * Opens this app's own store listing with getPackageName() as the id, trying the market scheme
	 * first and the Play Store web address if startActivity throws.
	 */
	public void left(View V) {
		String packageName = getPackageName().toString();
    	
    	try {
	        String url = "market://details?id="+packageName;
	        Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
	        
	    } catch (Exception e) {
	    	// Open market page.
	    	String url = "https://play.google.com/store/apps/details?id="+packageName;
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(url));
	        startActivity(i);		    	
	    }
		
	}

}
