/*
 * Settings screen for the wallpaper, kept in the private shared preferences file "cube2settings".
 * onCreate binds the XML preference tree to that file and registers the activity as a change
 * listener. It then writes a readable summary for each list choice from the stored value or a
 * default, and gives each image row its label, icon and click listener. Clicks go to
 * onPreferenceClick, which opens another screen, a share chooser or the wallpaper preview. Later
 * edits come back through onSharedPreferenceChanged, which refreshes the matching summary, until
 * onDestroy unregisters the listener.
 */
package naveen.flowerclock.livewallpapper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

/**
 * The activity is its own listener for both preference edits and row clicks, so every change and
 * click callback lands in this one object.
 */
public class BubbleSettingsActivity extends PreferenceActivity implements  OnSharedPreferenceChangeListener, OnPreferenceClickListener {
	/**
	 * List rows whose summaries are rebuilt from stored values; they are looked up by key in
	 * onCreate and read again in onSharedPreferenceChanged.
	 */
	public ListPreference leafNumberPreference;
	public ListPreference leafSpeedPreference;
	public ListPreference leafDirectionPreference;

	public BubbleImagePreference backgroundRPreference;
	// never assigned, so the leaf sound summary cannot be updated
	private ListPreference leafSoundPreference;
	public ListPreference flowerPreference ;
	public ListPreference clockSizePreference;
	public ListPreference clockPositionPreference;
   public BubbleImagePreference backgroundPreference;

/**
 * Image rows set up in onCreate through their text and imageResId fields; onPreferenceClick tells
 * them apart by reference identity, not by key.
 */
public BubbleImagePreference setAsLivePreference;
	public BubbleImagePreference sharePreference;
    public BubbleImagePreference hangingPreference;
    public BubbleImagePreference clockDialPreference;
    public BubbleImagePreference moveBackgroundPreference;
    public BubbleImagePreference needlePreference;
	 public BubbleImagePreference flowerStylePreference;

	 @Override
	 public final void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // This must run before addPreferencesFromResource so the inflated preferences read and
	        // store their values in "cube2settings" rather than the default file; the listener
	        // registered below watches that same file.
	        getPreferenceManager().setSharedPreferencesName("cube2settings");
	        addPreferencesFromResource(R.xml.wallpaper_setting);
	        getWindow().setBackgroundDrawableResource(R.drawable.n31);
	        SharedPreferences prefs = getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
	        // The listener stays registered from here until onDestroy.
	        prefs.registerOnSharedPreferenceChangeListener(this);
	        

			leafNumberPreference = (ListPreference) findPreference("leaf_number");
	        leafSpeedPreference = (ListPreference) findPreference("leaf_falling_speed");
	        leafDirectionPreference = (ListPreference) findPreference("leaf_moving_direction");
	       
	        flowerPreference = (ListPreference) findPreference("flower");
	        // The default must be one of the values updateLeafSpeedSummary knows, or a first run
	        // shows only the prefix; with nothing stored this gives "20" and the medium label.
	        String leafFallingSpeed = prefs.getString("leaf_falling_speed", "20");
	    	updateLeafSpeedSummary(leafFallingSpeed);
	    	
	    
	    	// With nothing stored, "50" maps to the normal label in updateLeafNumberSummary.
	    	String leafNumber = prefs.getString("leaf_number", "50");
	    	this.updateLeafNumberSummary(leafNumber);
	    	

       	    
	    	// With nothing stored, "0" maps to the downward label in updateLeafDirectionSummary.
	    	String leafMovingDirection = prefs.getString("leaf_moving_direction", "0");
	    	this.updateLeafDirectionSummary(leafMovingDirection);
	    	

			// Only "0" and "1" get a label here; any other stored value leaves fallName empty, so
			// the summary is just the prefix followed by ": ".
			String fall = prefs.getString("flower", "0");
			String fallName = "";
			if(fall .equals("0")) {
				fallName = getString(R.string.leaf_sound_upward);
			} else if(fall .equals("1")) {
				fallName = getString(R.string.leaf_sound_downward);
			}
			flowerPreference.setSummary(getString(R.string.leaf_fall_summary_prefix) + ": " + fallName);


			clockSizePreference =(ListPreference) findPreference("clock_size");
			clockPositionPreference =(ListPreference) findPreference("clock_Position");

			// Size and position summaries show the stored string itself with no mapping, so with
			// nothing stored the size summary ends in "Medium" and the position summary in "Top
			// Center".
			String clock_size = prefs.getString("clock_size", "Medium");
			clockSizePreference.setSummary(getString(R.string.clock_Size_summary_prefix) + ": " + clock_size);

			String clock_position = prefs.getString("clock_Position", "Top Center");
			clockPositionPreference.setSummary(getString(R.string.clock_position_summary_prefix) + ": " + clock_position);





	  //share
	  sharePreference = (BubbleImagePreference) findPreference("sharing");
		  // Every image row below follows the same steps: route its clicks to this activity, then
		  // set its text and imageResId fields. Each cast requires the XML to declare that key as
		  // a BubbleImagePreference.
		  sharePreference.setOnPreferenceClickListener(this);
		  sharePreference.text = getResources().getString(R.string.paper_share_to);
		  sharePreference.imageResId = R.drawable.ashare;
	   // hanging clock
		  hangingPreference = (BubbleImagePreference) findPreference("hanging");
          hangingPreference.setOnPreferenceClickListener(this);
		  hangingPreference.text = getResources().getString(R.string.paper_hang);
		  hangingPreference.imageResId = R.drawable.skin9b;
	   //move background
		  moveBackgroundPreference = (BubbleImagePreference) findPreference("movebg");
          moveBackgroundPreference.setOnPreferenceClickListener(this);
		  moveBackgroundPreference.text = getResources().getString(R.string.move_bg);
		  moveBackgroundPreference.imageResId = R.drawable.aapply;
        //set needle Styles
		  needlePreference = (BubbleImagePreference) findPreference("needle");
           needlePreference.setOnPreferenceClickListener(this);
		  needlePreference.text = getResources().getString(R.string.set_needle);
		  needlePreference.imageResId = R.drawable.clock3;
	   //Set Dial styles
	    clockDialPreference = (BubbleImagePreference)findPreference("setclock");
	     clockDialPreference.setOnPreferenceClickListener(this);
	    // Unlike the other rows, this label is a literal rather than a string resource.
	    clockDialPreference.text="Select Clock Dial Styles";
	    clockDialPreference.imageResId = R.drawable.c5;
	 //setaslive
	     setAsLivePreference = (BubbleImagePreference)findPreference("set_as_live");
		  setAsLivePreference.setOnPreferenceClickListener(this);
		  setAsLivePreference.text = getResources().getString(R.string.set_as_live);
		  setAsLivePreference.imageResId = R.drawable.alivewall;
/// theme
		backgroundPreference = (BubbleImagePreference) findPreference("bgT");
		  backgroundPreference.setOnPreferenceClickListener(this);
		  backgroundPreference.text = getResources().getString(R.string.set_as_bg);
		  backgroundPreference.imageResId = R.drawable.atheme;

// flower style
		  flowerStylePreference = (BubbleImagePreference) findPreference("flowerstyle");
		  flowerStylePreference.setOnPreferenceClickListener(this);
		  flowerStylePreference.text = getResources().getString(R.string.set_as_flr);
		  flowerStylePreference.imageResId = R.drawable.p3;
          /// ray
		  backgroundRPreference = (BubbleImagePreference) findPreference("bgR");
		  backgroundRPreference.setOnPreferenceClickListener(this);
		  backgroundRPreference.text = getResources().getString(R.string.set_as_bgR);
		  backgroundRPreference.imageResId = R.drawable.ray4;


	    }

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// intent stays null only on branches that return early, so any branch that reaches the
		// final startActivity has already set it.
		Intent intent = null;

		if(preference == this.needlePreference) {
			intent = new Intent(this, ClockNeedleActivity.class);
		} else if(preference == this.moveBackgroundPreference) {
			intent = new Intent(this, Sun.class);
		}else if(preference == this.clockDialPreference) {
			intent = new Intent(this, ClockFaceActivity.class);
		}else if(preference == this.hangingPreference) {
			intent = new Intent(this, MainActivityBl.class);
		} else if(preference == this.setAsLivePreference) {
			Intent livePaperPickerIntent = new Intent();
			try {
				// Opens the system preview for this app's wallpaper service directly. If starting
				// it throws, the catch opens the live wallpaper chooser instead; should that fail
				// too, the settings screen stays open.
				livePaperPickerIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				livePaperPickerIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(BubbleSettingsActivity.class.getPackage().getName(), BubbleWallpaperService.class.getCanonicalName()));
				startActivityForResult(livePaperPickerIntent, 0);
				livePaperPickerIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			} catch(Exception e) {
				try {
					startActivity(livePaperPickerIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
				} catch(Exception f) {
				}
			}

			// Like every exit of this method, this returns false; the launch, if any, has already
			// been started directly.
			return false;
		}else if(preference == this.sharePreference) {
			String shareTitle = getString(R.string.share_title);
			String prefix = getString(R.string.share_text_prefix);
			String shareText = getString(R.string.share_text_content);

			// The body is the prefix and content strings joined with no separator, and the chooser
			// takes the activity title as its heading.
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, prefix + shareText);

			startActivity(Intent.createChooser(shareIntent, getTitle()));
			return false;
		} else if(preference == this.backgroundPreference) {
			intent = new Intent(this, BestBacks.class);
		} else if(this.backgroundRPreference == preference) {
			intent = new Intent(this, MainActivityR.class);
		} else if(preference == null) {
			return false;
		} else if(this.flowerStylePreference == preference) {
			intent = new Intent(this, MainActivityF.class);
		} else  if(preference == null) {
			Uri uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.ca");
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(uri);
			startActivity(storeIntent);
			return false;
		} else  if(preference == null) {
			Uri uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.ca");
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(uri);
			startActivity(storeIntent);
			return false;
		} else  if(preference == null) {
			Uri uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.ca");
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(uri);
			startActivity(storeIntent);
			return false;
		} else  if(preference == null) {
			Uri uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.ca");
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(uri);
			startActivity(storeIntent);
			return false;
		} else  if(preference == null) {
			Uri uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.ca");
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(uri);
			startActivity(storeIntent);
			return false;
		} else {
			return false;
		}

		startActivity(intent);
		return false;
	}

//updateLeafSpeedSummary
	public final void updateLeafSpeedSummary(String leafFallingSpeed) {
		// Maps the stored string to a label: "10" fast, "20" medium, "50" slow, so the smaller
		// number gets the faster label. Any other value leaves the name empty, so "30" gives just
		// the prefix and ": ". The argument must be non-null because equals is called on it.
		String leafFallingSpeedName = "";
    	if(leafFallingSpeed.equals("10")) {
    		leafFallingSpeedName = getString(R.string.leaf_speed_fast);
    	} else if(leafFallingSpeed.equals("20")) {
    		leafFallingSpeedName = getString(R.string.leaf_speed_medium);
    	} else if(leafFallingSpeed.equals("50")) {
    		leafFallingSpeedName = getString(R.string.leaf_speed_slow);
    	}
    	leafSpeedPreference.setSummary(getString(R.string.leaf_falling_speed_summary_prefix) + ": " + leafFallingSpeedName);
	}
//leaf direction
	public final void updateLeafDirectionSummary(String leafMovingDirection) {
		// "0" maps to the downward label and "1" to the upward one; any other value leaves the
		// name empty.
		String leafMovingDirectionName = "";
    	if(leafMovingDirection.equals("0")) {
    		leafMovingDirectionName = getString(R.string.leaf_direction_downward);
    	} else if(leafMovingDirection .equals("1")) {
    		leafMovingDirectionName = getString(R.string.leaf_direction_upward);
    	}
    	leafDirectionPreference.setSummary(getString(R.string.leaf_moving_direction_summary_prefix) + ": " + leafMovingDirectionName);
	}

	public final void updateLeafNumberSummary(String leafNumber) {
		// "100" maps to many, "50" to normal and "20" to few; any other count, such as "75",
		// leaves the name empty.
		String leafNumberName = "";
    	if(leafNumber.equals("100")) {
    		leafNumberName = getString(R.string.leaf_number_many);
    	} else if(leafNumber.equals("50")) {
    		leafNumberName = getString(R.string.leaf_number_normal);
    	} else if(leafNumber.equals("20")) {
    		leafNumberName = getString(R.string.leaf_number_few);
    	}
    	leafNumberPreference.setSummary(getString(R.string.leaf_number_summary_prefix) + ": " + leafNumberName);
	}
// leaf sound summary
	public final void updateLeafSoundSummary(String leafSound) {
		// Uses the same "0"/"1" mapping and string resources as the flower summary in onCreate,
		// with its own prefix.
		String leafSoundName = "";
    	if(leafSound .equals("0")) {
    		leafSoundName = getString(R.string.leaf_sound_upward);
    	} else if(leafSound .equals("1")) {
    		leafSoundName = getString(R.string.leaf_sound_downward);
    	} 
    	this.leafSoundPreference.setSummary(getString(R.string.leaf_sound_summary_prefix) + ": " + leafSoundName);
	}
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
    }
	
	 @Override
	 public final void onDestroy () {
	    	// Unregisters from the same "cube2settings" file used in onCreate, so change callbacks
	    	// stop reaching this activity once it is destroyed.
	    	SharedPreferences prefs = getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
	    	prefs.unregisterOnSharedPreferenceChangeListener(this);
	    	super.onDestroy(); 
	    }

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    	// A back press with no repeat matches a case that does nothing, and every key, back
    	// included, is still passed to the superclass, so default key handling is unchanged.
    	switch(keyCode) {
    		case KeyEvent.KEYCODE_BACK:
    			if (keyEvent.getRepeatCount() == 0) {

    			}
    			break;
    	}
    	return super.onKeyDown(keyCode, keyEvent);
    }
       @Override
       public final void onPause () {
          super.onPause();
      }
       @Override
      public final void onResume() {
          // Summaries are not refreshed on resume; they rely on the change listener registered in
          // onCreate.
          super.onResume();
       }
	
	@Override	
	public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
       // The new value is read from the ListPreference rather than from prefs. key must be
       // non-null because equals is called on it, and a key with no branch here is ignored.
       String value;
		if(key.equals("leaf_number")) {
			 value = leafNumberPreference.getValue();
			 this.updateLeafNumberSummary(value);
		} else if(key.equals("leaf_falling_speed")) {
			 value = leafSpeedPreference.getValue();
			this.updateLeafSpeedSummary(value);
		} else if(key.equals("leaf_moving_direction")) {
			 value = leafDirectionPreference.getValue();
			this.updateLeafDirectionSummary(value);
		} else if(key.equals("sound")) {
			String leafSound = this.leafSoundPreference.getValue();
			this.updateLeafSoundSummary(leafSound);
		} else if(key.equals("flower")) {
			// Unlike onCreate, any value other than "0" gets the downward label here, so "1" and
			// an unknown value show the same summary.
			String fall = flowerPreference.getValue();
			flowerPreference.setSummary(getString(R.string.leaf_fall_summary_prefix) + ": " + getString(fall.equals("0") ? R.string.leaf_sound_upward : R.string.leaf_sound_downward));
		}
	}
}
