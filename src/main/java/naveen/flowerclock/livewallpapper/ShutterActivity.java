/*
 * Shows a full-screen lock overlay. onCreate inflates the main layout into rootLayout, styles it
 * from the "cube2settings" preferences (clock face, background, due date, moving clock), wires the
 * touch handlers and adds rootLayout to the WindowManager as an overlay window. Several paths
 * dismiss it, each by calling finish and removing rootLayout: three touch-downs on the blinds
 * view, dragging the droid image onto the home image, a swipe passed to handleSwipe, or a call
 * going off hook. Battery broadcasts update the level text and icon while the activity is resumed.
 * onDestroy re-enables the keyguard, stops call listening and removes the overlay if it is still
 * attached.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.foru.shutter.ClockViewMove;
import com.example.foru.shutter.ShutterView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShutterActivity extends Activity implements ShutterSwipeListener.ShutterCallback {

	public WindowManager windowManager;
	public RelativeLayout rootLayout;
	public KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Static, so all instances share one field; each registerBatteryReceiver call replaces it, and
	 * onPause and onResume act on whichever receiver was created last.
	 */
	public static BroadcastReceiver batteryReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager
						.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// TYPE_PHONE is used before API 26; from API 26 on, apps must use TYPE_APPLICATION_OVERLAY
		// for overlay windows.
		int type = (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		int flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
				| WindowManager.LayoutParams.FLAG_BLUR_BEHIND
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;


		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type, flags, PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
		rootLayout = new RelativeLayout(getBaseContext());




		this.getWindow().setAttributes(params);
		rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		// setContentView is never called, so every later lookup goes through rootLayout rather
		// than the activity's content view.
		View.inflate(this, R.layout.main_activity, rootLayout);
		rootLayout.setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		);
		rootLayout.setVisibility(LinearLayout.VISIBLE);
		blindsView = (ShutterView) rootLayout.findViewById(R.id.blindsview);

		// ACTION_DOWN falls through to ACTION_MOVE, so a touch-down is counted and also drives
		// blindsView.run. touchCount is kept across gestures and is only reset on dismissal. The
		// first and second gestures leave it at 1 and 2; on the third, the up or cancel sees 3 >
		// 2, removes the overlay and finishes.
		blindsView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchCount = touchCount + 1;
					case MotionEvent.ACTION_MOVE:
						blindsView.run(event);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						blindsView.stop();
						if(touchCount>2){
							windowManager.removeView(rootLayout);
							finish();
							touchCount = 0;
						}
						break;
				}

				blindsView.invalidate();
				return true;
			}
		});
		droidImage = (ImageView) rootLayout.findViewById(R.id.droid);
		dueDateText= (TextView) rootLayout.findViewById(R.id.duedate);

		Date d = new Date();
		hiddenText = (TextView) rootLayout.findViewById(R.id.text);
		networkText= (TextView) rootLayout.findViewById(R.id.network);
		batteryImage = (ImageView) rootLayout.findViewById(R.id.status);
		batteryText = (TextView) rootLayout
				.findViewById(R.id.batteryLevel);
		// The textslide view is optional; a missing view or a failed cast is swallowed so that
		// onCreate continues.
		try {
			SlidemeTextViewL textAnimate = (SlidemeTextViewL) rootLayout
					.findViewById(R.id.textslide);
			textAnimate.setStart(true);
		} catch (Exception e) {
		}

		// Abbreviated weekday, abbreviated month and two-digit day, formatted in the default
		// locale.
		format = new SimpleDateFormat("EE MMM dd");
		registerBatteryReceiver();
		dateString = format.format(d);
		try {
			try { startService(new Intent(this, MyService.class)); } catch (Exception e) { }
			KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			// The keyguard is disabled here and re-enabled in onDestroy; the lock object is kept
			// in a field so that both calls use the same one.
			keyguardLock = km.newKeyguardLock("IN");
			keyguardLock.disableKeyguard();

			try{
				phoneListener = new CallListener();
				TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
				String carrierName = telephonyManager.getSimOperatorName().toString();
				networkText.setText(carrierName+" ");}catch(Exception e){
			}

			SharedPreferences prefs = this.getSharedPreferences(
					"cube2settings", Context.MODE_PRIVATE);
			String background = prefs.getString("set_background",
					"bg32");
			// The default " " has length 1, so the label appears only when the stored value is
			// longer than 3 characters.
			String due= prefs.getString("edd", " ");
			if(due.length()>3)	{
				dueDateText.setText("Due Date : "+due+" ");
			}

			// The default position 1 skips this block. Only positions above 31 load the
			// R.drawable.mov bitmap into the moving clock and set its initialized field to false.
			int pos = prefs.getInt("set_position", 1);
			if (pos > 31) {
				movingClock = (ClockViewMove) rootLayout
						.findViewById(R.id.clkviewMove);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.mov);
				movingClock.scrollBitmap = bmp;
				movingClock.initialized = false;
			}

			yearLayout = (FrameLayout) rootLayout.findViewById(R.id.yearfg);

			// This overwrites the field's default. Values clock31 through clock320 map to
			// drawables c1 through c20; any other value leaves yearLayout with the background from
			// its layout.
			clock = prefs.getString("set_clock",
					"clock31");
			if (clock.equals("clock31")) {
				yearLayout.setBackgroundResource(R.drawable.c1);
			}
			if (clock.equals("clock32")) {
				yearLayout.setBackgroundResource(R.drawable.c2);
			}
			if (clock.equals("clock33")) {
				yearLayout.setBackgroundResource(R.drawable.c3);
			}
			if (clock.equals("clock34")) {
				yearLayout.setBackgroundResource(R.drawable.c4);
			}
			if (clock.equals("clock35")) {
				yearLayout.setBackgroundResource(R.drawable.c5);
			}
			if (clock.equals("clock36")) {
				yearLayout.setBackgroundResource(R.drawable.c6);
			}
			if (clock.equals("clock37")) {
				yearLayout.setBackgroundResource(R.drawable.c7);
			}
			if (clock.equals("clock38")) {
				yearLayout.setBackgroundResource(R.drawable.c8);
			}
			if (clock.equals("clock39")) {
				yearLayout.setBackgroundResource(R.drawable.c9);
			}
			if (clock.equals("clock310")) {
				yearLayout.setBackgroundResource(R.drawable.c10);
			}
			if (clock.equals("clock311")) {
				yearLayout.setBackgroundResource(R.drawable.c11);
			}
			if (clock.equals("clock312")) {
				yearLayout.setBackgroundResource(R.drawable.c12);
			}
			if (clock.equals("clock313")) {
				yearLayout.setBackgroundResource(R.drawable.c13);
			}
			if (clock.equals("clock314")) {
				yearLayout.setBackgroundResource(R.drawable.c14);
			}
			if (clock.equals("clock315")) {
				yearLayout.setBackgroundResource(R.drawable.c15);
			}
			if (clock.equals("clock316")) {
				yearLayout.setBackgroundResource(R.drawable.c16);
			}
			if (clock.equals("clock317")) {
				yearLayout.setBackgroundResource(R.drawable.c17);
			}
			if (clock.equals("clock318")) {
				yearLayout.setBackgroundResource(R.drawable.c18);
			}
			if (clock.equals("clock319")) {
				yearLayout.setBackgroundResource(R.drawable.c19);
			}
			if (clock.equals("clock320")) {
				yearLayout.setBackgroundResource(R.drawable.c20);
			}

			// For most entries, stateId is the number after "bg3", and it selects the matching n
			// drawable: the default "bg32" gives stateId 2 and n2. "bg340" is the exception,
			// giving stateId 40 with drawable n1. An unmatched value leaves stateId at 1 and
			// blindsView unchanged.
			if (background.equals("bg340")) {
				blindsView.setBackground(R.drawable.n1);
				stateId = 40;
			} else if (background.equals("bg326")) {
				stateId = 26;
				blindsView.setBackground(R.drawable.n26);
			} else if (background.equals("bg327")) {

				stateId = 27;
				blindsView.setBackground(R.drawable.n27);
			} else if (background.equals("bg328")) {
				stateId = 28;
				blindsView.setBackground(R.drawable.n28);
			} else if (background.equals("bg329")) {
				stateId = 29;
				blindsView.setBackground(R.drawable.n29);
			} else if (background.equals("bg330")) {
				stateId = 30;
				blindsView.setBackground(R.drawable.n30);
			} else if (background.equals("bg331")) {
				stateId = 31;
				blindsView.setBackground(R.drawable.n31);
			} else if (background.equals("bg332")) {
				stateId = 32;
				blindsView.setBackground(R.drawable.n32);
			} else if (background.equals("bg333")) {
				stateId = 33;
				blindsView.setBackground(R.drawable.n33);
			} else if (background.equals("bg334")) {
				stateId = 34;
				blindsView.setBackground(R.drawable.n34);
			} else if (background.equals("bg335")) {
				stateId = 35;
				blindsView.setBackground(R.drawable.n35);
			} else if (background.equals("bg336")) {
				stateId = 36;
				blindsView.setBackground(R.drawable.n36);
			} else if (background.equals("bg337")) {
				stateId = 37;
				blindsView.setBackground(R.drawable.n37);
			} else if (background.equals("bg338")) {
				stateId = 38;
				blindsView.setBackground(R.drawable.n38);
			} else if (background.equals("bg339")) {
				stateId = 39;
				blindsView.setBackground(R.drawable.n39);
			} else if (background.equals("bg325")) {
				stateId = 25;
				blindsView.setBackground(R.drawable.n25);
			} else if (background.equals("bg324")) {
				stateId = 24;
				blindsView.setBackground(R.drawable.n24);
			} else if (background.equals("bg323")) {
				stateId = 23;
				blindsView.setBackground(R.drawable.n23);
			} else if (background.equals("bg322")) {
				stateId = 22;
				blindsView.setBackground(R.drawable.n22);
			} else if (background.equals("bg321")) {
				stateId = 21;
				blindsView.setBackground(R.drawable.n21);
			} else if (background.equals("bg320")) {
				stateId = 20;
				blindsView.setBackground(R.drawable.n20);
			} else if (background.equals("bg319")) {
				stateId = 19;
				blindsView.setBackground(R.drawable.n19);
			} else if (background.equals("bg318")) {
				stateId = 18;
				blindsView.setBackground(R.drawable.n18);
			} else if (background.equals("bg317")) {
				stateId = 17;
				blindsView.setBackground(R.drawable.n17);
			} else if (background.equals("bg316")) {
				stateId = 16;
				blindsView.setBackground(R.drawable.n16);
			} else if (background.equals("bg315")) {
				stateId = 15;
				blindsView.setBackground(R.drawable.n15);
			} else if (background.equals("bg314")) {
				stateId = 14;
				blindsView.setBackground(R.drawable.n14);
			} else if (background.equals("bg313")) {
				stateId = 13;
				blindsView.setBackground(R.drawable.n13);
			} else if (background.equals("bg312")) {
				stateId = 12;
				blindsView.setBackground(R.drawable.n12);
			} else if (background.equals("bg311")) {
				stateId = 11;
				blindsView.setBackground(R.drawable.n11);
			} else if (background.equals("bg310")) {
				stateId = 10;
				blindsView.setBackground(R.drawable.n10);
			} else if (background.equals("bg39")) {
				stateId = 9;
				blindsView.setBackground(R.drawable.n9);
			} else if (background.equals("bg38")) {
				stateId = 8;
				blindsView.setBackground(R.drawable.n8);
			} else if (background.equals("bg37")) {
				stateId = 7;
				blindsView.setBackground(R.drawable.n7);
			} else if (background.equals("bg36")) {
				stateId = 6;
				blindsView.setBackground(R.drawable.n6);
			} else if (background.equals("bg35")) {
				stateId = 5;
				blindsView.setBackground(R.drawable.n5);
			} else if (background.equals("bg34")) {
				stateId = 4;
				blindsView.setBackground(R.drawable.n4);
			} else if (background.equals("bg33")) {
				stateId = 3;
				blindsView.setBackground(R.drawable.n3);
			} else if (background.equals("bg32")) {
				stateId = 2;
				blindsView.setBackground(R.drawable.n2);
			} else if (background.equals("bg31")) {
				stateId = 1;
				blindsView.setBackground(R.drawable.n1);
			}
			// The date is stored in hiddenText but the view is hidden; the visible copy is the one
			// appended to networkText.
			hiddenText.setText(dateString);
			hiddenText.setVisibility(View.INVISIBLE);
			networkText.append(dateString);
		} catch (Exception e) {
		}
		Button infoButton = (Button) rootLayout.findViewById(R.id.info);
		// The button starts out hidden. Its listener closes the overlay and opens MainActivity
		// with stateId - 1; for example, background "bg32" sends 1.
		infoButton.setVisibility(View.INVISIBLE);

		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				windowManager.removeView(rootLayout);
				finish();
				Intent intent = new Intent(ShutterActivity.this, MainActivity.class);
				intent.putExtra("stateId", stateId - 1);
				startActivity(intent);
			}
		});
		SharedPreferences prefs = this.getSharedPreferences(
				"cube2settings", Context.MODE_PRIVATE);
		String backgroundImg = prefs.getString("ownkiss", "12");
		try {
			if (backgroundImg.length() > 6) {
				Bitmap bitmap = BitmapFactory.decodeFile(backgroundImg);
				BitmapDrawable ownBackground = new BitmapDrawable(
						getResources(), bitmap);
				if (bitmap == null) {
					blindsView.setBackground(R.drawable.n1);
				} else {
					blindsView.setBackground(ownBackground);
				}
			}

		} catch (Exception e) {
			blindsView.setBackground(R.drawable.n1);
		}

		// The controller must exist before any touch arrives, because dispatchTouchEvent reads it
		// without a null check.
		swipeController=new ShutterSwipeListener(this, this, windowManager, rootLayout);


		if (getIntent() != null && getIntent().hasExtra("kill")) {
			if (getIntent().getExtras().getInt("kill") == 1) {
				finish();
				return;
			}
		}


		//////////slide droid

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Sizes come from the display's width and height. Layout and drag math use width/24 and
		// height/32 as units; for example, 1080x1920 gives units of 45 and 60.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		LinearLayout linear=(LinearLayout) rootLayout.findViewById(R.id.homelinearlayout);
		// The bottom padding is two height units, for example (1920/32)*2 = 120.
		linear.setPadding(0,0,0,(screenHeight/32)*2);
		homeImage = (ImageView) rootLayout.findViewById(R.id.home);
		// The existing layout params are copied so that only a right margin of two height units is
		// added to the home image.
		ViewGroup.MarginLayoutParams homeMargins = new ViewGroup.MarginLayoutParams(homeImage.getLayoutParams());
		homeMargins.setMargins(0, 0, (screenHeight/32)*2, 0);
		LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(homeMargins);
		homeImage.setLayoutParams(homeParams);
		// Drag-to-home dismissal. On down, the home image's screen position is stored as the
		// target and the device vibrates. On move, the droid follows the raw x and dismisses when
		// it is near the target. On up, it snaps back if it is outside that zone.
		droidImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				dragParams = (RelativeLayout.LayoutParams)v.getLayoutParams();
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				int eventaction=e.getAction();

				switch(eventaction){
					case MotionEvent.ACTION_DOWN:

						int[] pos=new int[2];
						location=new int[2];
						homeImage.getLocationOnScreen(pos);
						startX=pos[0];
						startY=pos[1];
						vibrator.vibrate(40);
						break;

					case MotionEvent.ACTION_MOVE:


						int x_cord = (int)e.getRawX();
						int y_cord = (int)e.getRawY();

						// Clamps positions near the right and bottom edges. At width 1080, any x
						// above 1035 becomes 990; at height 1920, any y above 1860 becomes 1800.
						if(x_cord>screenWidth-(screenWidth/24)){x_cord = screenWidth-((screenWidth/24)*2);}
						if(y_cord>screenHeight-(screenHeight/32)){y_cord = screenHeight-((screenHeight/32)*2);}

						dragParams.leftMargin = x_cord;
						droidImage.getLocationOnScreen(location);
						v.setLayoutParams(dragParams);

						// The zone is up to 5 width units right and 4 width units left of startX,
						// with y no more than 5 height units above startY; there is no lower
						// bound. At 1080x1920 with startX 500, x must be between 320 and 725 and
						// startY - y must be at most 300.
						if(x_cord-startX<=((screenWidth/24)*5)&&startX-x_cord<=((screenWidth/24)*4)&&(startY-y_cord<=((screenHeight/32)*5)))
						{vibrator.vibrate(50);
							v.setVisibility(View.GONE);

							try{
								// finish runs first. Any exception from removeView, for example
								// when the view is no longer attached, is swallowed.
								finish();
								windowManager.removeView(rootLayout);
							}catch(Exception ez){
							}}
						break;

					case MotionEvent.ACTION_UP:


						int x_cor = (int)e.getRawX();
						int y_cor = (int)e.getRawY();

						// This test is the exact complement of the move test, so a release outside
						// the zone puts leftMargin back to one width unit (45 at width 1080).
						if(x_cor-startX>((screenWidth/24)*5)||startX-x_cor>((screenWidth/24)*4)||startY -y_cor>((screenHeight/32)*5)){
							dragParams.leftMargin = (screenWidth/24);
							v.setLayoutParams(dragParams);
						}



						break;
				}
				return true;
			}
		});

		windowManager.addView(rootLayout, params);
	}




	@Override
	public void onDestroy() {
		// This matches the disableKeyguard call in onCreate.
		keyguardLock.reenableKeyguard();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		// The parent is null when a dismissal path has already removed rootLayout or when the kill
		// extra stopped it from being added; the check avoids a second removal.
		if (rootLayout.getParent() != null) {
			windowManager.removeView(rootLayout);
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public String clock = "clock31";

	/**
	 * super is not called, so Back neither finishes the activity nor closes the overlay.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onAttachedToWindow() {
		// Up to API 27 the window flags show the activity over the lock screen and dismiss it.
		// From O_MR1 on, setShowWhenLocked and requestDismissKeyguard are also used.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		super.onAttachedToWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			setShowWhenLocked(true);
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			keyguardManager.requestDismissKeyguard(this, null);

		} else {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the volume, power and camera keys and for Home, and false for every
		// other key.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_POWER
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		}
		return ((keyCode == KeyEvent.KEYCODE_HOME));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// super is never called, so no key event reaches the default dispatch. The method returns
		// true only for Home; power, volume-down and all other keys return false.
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
			return false;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return false;
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_HOME;
	}

	public ShutterView blindsView;
	public ClockViewMove movingClock;

	public TextView batteryText;
	public TextView hiddenText;
	public TextView networkText;
	public TextView dueDateText;
	public AnimationDrawable batteryAnimation;
	public int screenWidth, screenHeight;
	public RelativeLayout.LayoutParams dragParams;
	public int startX,startY;
	public int[] location;
	public int touchCount;
	public FrameLayout yearLayout;

	public ImageView homeImage, droidImage, batteryImage;
	public String dateString;
	public SimpleDateFormat format;
	public int stateId = 1;
	public ShutterSwipeListener swipeController;
	public CallListener phoneListener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
        // When the controller is enabled, the gesture detector sees the event first. The event's
        // action is then rewritten in place before the normal view dispatch receives it. Mode 1
        // always turns the event into a cancel.
        if(swipeController.enabled)
        {
			boolean handled = swipeController.detector.onTouchEvent(event);

			switch (swipeController.tapMode) {
			case 1:
				event.setAction(MotionEvent.ACTION_CANCEL);
				break;

			case 2:
				// When the gesture detector handled the event, the root view
				// gets a cancel instead
				if (event.getAction() == -13) {
                    event.setAction(MotionEvent.ACTION_UP);
                } else {
                    // An event the detector did not handle becomes a DOWN while the tapped flag is
                    // set; clearing the flag limits this to one event per tap.
                    if(!handled) {
                        if (swipeController.tapped) {
                            event.setAction(MotionEvent.ACTION_DOWN);
                            swipeController.tapped = false;
                        }
                    }
                    else
                    {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
				}
				break;
			}
		}

		return super.dispatchTouchEvent(event);
	}


	@Override
    public void handleSwipe(int state) {
        // States 1 and 2 both finish and remove the overlay; any other value is ignored.
        if (state == 1) {
        	this.finish();
    		windowManager.removeView(rootLayout);
    		Log.v("swipe Up", "bharath");
        } else if (state == 2) {
        	this.finish();
    		windowManager.removeView(rootLayout);
    		Log.v("swipe Down", "bharath");
        }
		
	}
	 public void registerBatteryReceiver() {

		 
		batteryReceiver = new BroadcastReceiver() {
		 
		            @Override
		            public void onReceive(Context context, Intent intent) {
                        // The multiplication comes before the integer division so the result is
                        // not truncated to 0. Level 45 with scale 100 gives 45; level 3 with scale
                        // 4 gives 75. Defaults of 1 keep the divisor non-zero when the extras are
                        // missing.
                        int level = intent.getIntExtra("level", 1) * 100 / intent.getIntExtra("scale", 1);
                        String bat_lev = String.valueOf(level);
                        batteryText.setText(bat_lev + "%");
                        try {
                            // Charging takes precedence. Otherwise the icon is chosen in 20-point
                            // steps, b1 for levels up to 20 through b5 for 81–100. The full,
                            // not-charging and fallback branches are reached only when the level
                            // is above 100.
                            if (intent.getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_CHARGING) {
                                batteryImage.setBackgroundResource(R.drawable.progress_animation02);

                                // The animation is read back from the status view and started
                                // through post, which runs it on a later pass of the UI thread's
                                // message queue, after the new background is set.
                                batteryAnimation = (AnimationDrawable) rootLayout.findViewById(R.id.status).getBackground();
                                batteryImage.post(new Runnable() {
                                    public void run() {
                                        batteryAnimation.start();
                                    }
                                });
                            } else if (level <= 20) {
                                batteryImage.setBackgroundResource(R.drawable.b1);
                            } else if (level > 20 && level <= 40) {
                                batteryImage.setBackgroundResource(R.drawable.b2);
                            } else if (level > 40 && level <= 60) {
                                batteryImage.setBackgroundResource(R.drawable.b3);
                            } else if (level > 60 && level <= 80) {
                                batteryImage.setBackgroundResource(R.drawable.b4);
                            } else if (level > 80 && level <= 100) {
                                batteryImage.setBackgroundResource(R.drawable.b5);
                            } else if (intent.getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_FULL)
				{
					Toast.makeText(getApplicationContext(), "Battery Full Disconnect Charger", Toast.LENGTH_LONG).show();
				} else {
                                if (intent.getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                                    batteryImage.setBackgroundResource(R.drawable.b6);
                                } else {
                                    batteryImage.setBackgroundResource(R.drawable.b5);
                                }
				}
                        } catch (Exception e) {
                            // Any exception while updating the icon is shown to the user as a
                            // toast containing its text.
                            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
                        }

                    }

		        	            	        
		        };		        
		        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);		        
		        registerReceiver(batteryReceiver, filter);		        		    
		    }
	 @Override       
	 public void onPause(){
	     // The receiver is unregistered here and the same object is registered again in onResume.
	     unregisterReceiver(batteryReceiver);
	     super.onPause();
	 }
	 @Override       
	 public void onResume(){
	     registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	     super.onResume();
	 }
	 /**
	  * Takes a View argument, as a layout onClick handler does, and opens MainActivity without
	  * extras; if the activity is not found, nothing happens.
	  */
	 public void sets(View view) {
         try {
             Intent newActivity = new Intent().setClass(ShutterActivity.this,MainActivity.class);
             startActivity(newActivity);
         } catch (android.content.ActivityNotFoundException anfe) {
         }
     }
	 /**
	  * Only CALL_STATE_OFFHOOK gets a response: the activity finishes and the overlay is removed,
	  * and any removal failure is printed. Other call states are passed to super and nothing else
	  * is done.
	  */
	 public final class CallListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				try{
					System.out.println("call Activity off hook");
					finish();
					windowManager.removeView(rootLayout);
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			}
		}
	}
	 
	 
	 
}
