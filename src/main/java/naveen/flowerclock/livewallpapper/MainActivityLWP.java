/*
 * Main menu that shows a banner ad and sends the user to other screens. In onCreate three buttons
 * get listeners: one opens CoverFlowActivity, one opens the Clock activity, and one asks the
 * system to preview BubbleWallpaperService, falling back to the live wallpaper chooser. Three
 * public handlers open ClockNeedleActivity, BubbleSettingsActivity and ClockFaceActivity. onPause
 * asks AdManager to load an interstitial.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import it.moondroid.coverflowdemo.CoverFlowActivity;

import app.promo.AdEventListener;

public class MainActivityLWP extends Activity {
    /**
     * Looked up by id in onCreate; the preview and clock styles buttons get their labels in code,
     * replacing whatever the layout gives them.
     */
    public Button coverFlowButton;
    public Button wallpaperButton;
    public Button clockStylesButton;
    public AdView adView;

    /**
     * This method and the two below are public, return void and take one View. That is the shape
     * android:onClick in activity_main.xml needs, and it calls these methods by name.
     */
    public void needle(View view) {
        Intent i = new Intent(this, ClockNeedleActivity.class);
        startActivity(i);
    }

    public void wallsettings(View view) {
        Intent j = new Intent(this, BubbleSettingsActivity.class);
        startActivity(j);
    }

    public void clockface(View view) {
        Intent i = new Intent(this, ClockFaceActivity.class);
        startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_main);
        this.adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        this.adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener());
        LinearLayout linearLayoutRootViewGroup = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams layoutParamsAdView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutRootViewGroup.addView(adView, layoutParamsAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // btn_gestureimage becomes the cover flow button, more becomes the preview button and
        // btn_imagemapgestureview becomes the clock styles button.
        coverFlowButton = (Button) findViewById(R.id.btn_gestureimage);
        wallpaperButton = (Button) findViewById(R.id.more);
        wallpaperButton.setText("Preview Live Wallpaper");
        // Opens the cover flow screen directly, with no interstitial in front of it.
        coverFlowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivityLWP.this, CoverFlowActivity.class));
            }
        });
        clockStylesButton = (Button) findViewById(R.id.btn_imagemapgestureview);
        // Unlike the grid screens, this preview starts straight from the tap, with no interstitial
        // and no stored choice.
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent previewIntent = new Intent();
                try {
                    previewIntent.setAction(
                            WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    // The package comes from Clock's Java package and the class from
                    // BubbleWallpaperService's canonical name.
                    previewIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(
                                    Clock.class.getPackage().getName(),
                                    BubbleWallpaperService.class.getCanonicalName()));
                    // If the launch fails, the catch opens the live wallpaper chooser; if that
                    // fails too, the button does nothing visible.
                    startActivityForResult(previewIntent, 0);
                    previewIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                } catch (Exception e) {
                    try {
                        startActivity(previewIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
                    } catch (Exception f) {
                    }
                }
            }
        });
        clockStylesButton.setText("Set Clock Styles");
        // The label is set in code just above, so the layout's own text for this button is not
        // shown.
        clockStylesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivityLWP.this, Clock.class));
            }
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity; every key returns false, so the event is reported as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Asks AdManager to load an interstitial each time this menu leaves the foreground.
        AdManager.loadInterstitial(this);
    }
}
