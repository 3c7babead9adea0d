/*
 * Lock screen home: shows a banner ad, asks for the draw-over-other-apps permission, and toggles a
 * lock screen flag that controls MyService. On API 26 and up, onCreate opens the overlay settings
 * page if the permission is missing, and onActivityResult reopens it after each return until
 * canDrawOverlays is true. The "set_back" value in "cube2settings", default "on", sets the
 * toggle's label and whether MyService is started, and each tap on that button flips it. The other
 * buttons open MainActivityLWP after an interstitial and preview ShutterActivity once the
 * permission is granted.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.promo.AdEventListener;

public class MainActivityLock extends Activity {
    public Button previewButton;
    public Button lockScreenButton;
    public Button themesButton;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Opens the system overlay page for this package; the result comes back to onActivityResult
     * under MainActivity.REQUEST_FOR_WINDOW_OVERLAY_PERMISSION.
     */
    public final void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, MainActivity.REQUEST_FOR_WINDOW_OVERLAY_PERMISSION);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; the permission itself is checked, and if it is still
        // missing the page opens again, so leaving it without granting sends the user straight
        // back.
        if (requestCode == MainActivity.REQUEST_FOR_WINDOW_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    requestOverlayPermission();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_main);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener());
        LinearLayout linearLayoutRootViewGroup = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams layoutParamsAdView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutRootViewGroup.addView(adView, layoutParamsAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The request on start is made only on API 26 and above; older versions skip it here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!Settings.canDrawOverlays(MainActivityLock.this)) {
                requestOverlayPermission();
                try {
                    // The toast is raised after the settings page is launched; a failure to show
                    // it is only logged.
                    Toast.makeText(
                            this,
                            "Do you want set Sri Kishna Theme  as Lock Screen & Falling on Screen Need to Enable Screen Overlay Permission require",
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // btn_gestureimage becomes the themes button, more the preview button and
        // btn_imagemapgestureview the lock screen toggle.
        themesButton = (Button) findViewById(R.id.btn_gestureimage);
        previewButton = (Button) findViewById(R.id.more);
        themesButton.setText("Select Clock Themes");
        themesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // MainActivityLWP opens only from onFinished; if showing the interstitial
                    // throws, the empty catch leaves the user on this screen.
                    AdManager.showInterstitial(MainActivityLock.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            startActivity(new Intent(MainActivityLock.this, MainActivityLWP.class));
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        lockScreenButton = (Button) findViewById(R.id.btn_imagemapgestureview);
        previewButton.setText("Preview Lock Screen");
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 26 and up the preview waits for the overlay permission and re-requests it
                // when missing; older versions open ShutterActivity at once. Both launches swallow
                // exceptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!Settings.canDrawOverlays(MainActivityLock.this)) {
                        requestOverlayPermission();
                    } else {
                        try {
                            startActivity(new Intent(MainActivityLock.this, ShutterActivity.class));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        startActivity(new Intent(MainActivityLock.this, ShutterActivity.class));
                    } catch (Exception e) {
                    }
                }
            }
        });
        // "set_back" defaults to "on", so on first run MyService is started and the button reads
        // "Lock Screen Off": the label names what a tap will do, not the current state.
        SharedPreferences prefs = getSharedPreferences("cube2settings", MODE_PRIVATE);
        String setBack = prefs.getString("set_back", "on");
        if (setBack.equals("on")) {
            lockScreenButton.setText("Lock Screen Off");
            // MyService is started on every onCreate while the flag is "on".
            startService(new Intent(MainActivityLock.this, MyService.class));
        } else {
            lockScreenButton.setText("Lock Screen On");
        }
        lockScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read again on each tap, so the toggle follows the stored value.
                // Example: stored "on" writes "off" and the label becomes "Lock Screen On"; stored
                // "off" writes "on", sets "Lock Screen Off", opens ShutterActivity and starts
                // MyService.
                SharedPreferences prefs = getSharedPreferences("cube2settings", MODE_PRIVATE);
                String setBack = prefs.getString("set_back", "on");
                if (setBack.equals("on")) {
                    lockScreenButton.setText("Lock Screen On");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("set_back", "off");
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("set_back", "on");
                    editor.commit();
                    lockScreenButton.setText("Lock Screen Off");
                    Intent shutterIntent = new Intent(MainActivityLock.this, ShutterActivity.class);
                    startActivity(shutterIntent);
                    startService(new Intent(MainActivityLock.this, MyService.class));
                }
            }
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Asks AdManager to load an interstitial whenever this screen leaves the foreground, ready
        // for the themes button.
        AdManager.loadInterstitial(this);
    }

    /**
     * Assigned in onCreate, where the banner is built and added to rootViewGroup.
     */
    public AdView adView;
}
