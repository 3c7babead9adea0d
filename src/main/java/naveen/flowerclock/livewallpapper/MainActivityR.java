/*
 * Shows a grid of ray style thumbnails with a banner ad, and saves the tapped style for the live
 * wallpaper. Each tap is spoken, stored as the grid position under "flowerrays" in
 * "cube2settings", and then passed to AdManager.showInterstitial. When its onFinished runs, the
 * system preview for BubbleWallpaperService is opened, with the live wallpaper chooser as
 * fallback. RayGridAdapter draws cells from drawableIds using the same item layout as the flower
 * grid. The speech engine is shut down in onDestroy, and onPause asks AdManager to load the next
 * interstitial.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import app.promo.AdEventListener;

public class MainActivityR extends Activity {
    /**
     * Created in onCreate and shut down in onDestroy; English is set only when init does not
     * report ERROR.
     */
    public TextToSpeech tts;
    public AdView adView;

    /**
     * The trailing comma after the last entry is legal Java and adds no element, so there are 14
     * entries and a saved position runs from 0 to 13.
     */
    public Integer[] drawableIds = {
            R.drawable.ray1,

            R.drawable.ray2,

            R.drawable.ray3,

            R.drawable.ray4,

            R.drawable.ray5,

            R.drawable.disable,

            R.drawable.ray7,
            R.drawable.ray8,
            R.drawable.ray9,
            R.drawable.ray10,
            R.drawable.ray11,
            R.drawable.ray12,
            R.drawable.ray13,
            R.drawable.ray14,

    };

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; after content is set, the framework throws on a feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gridlayout);
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ENGLISH);
                }
            }
        });
        // The banner is appended as the last child of rootViewGroup; its unit id and size must be
        // set before loadAd.
        this.adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        this.adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener());
        LinearLayout linearLayoutRootViewGroup = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams layoutParamsAdView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutRootViewGroup.addView(adView, layoutParamsAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new RayGridAdapter(this));
        // Only the position is used, since the adapter supplies no item object or id.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // QUEUE_FLUSH drops any phrase still queued, so quick taps do not pile up speech.
                tts.speak("Selected Fall Flower Style Applies", TextToSpeech.QUEUE_FLUSH, null);
                try {
                    // Saved as a string under "flowerrays", a key separate from the flower grid's,
                    // so the two choices are stored independently; tapping the first cell writes
                    // "0".
                    SharedPreferences prefs = getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("flowerrays", "" + position);
                    editor.commit();

                    // The preview opens only from onFinished; if saving or showing the ad throws,
                    // the empty catch leaves the user on the grid.
                    AdManager.showInterstitial(MainActivityR.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {

                            Intent previewIntent = new Intent();
                            try {
                                previewIntent.setAction(
                                        WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                // The component is built from this class's Java package and
                                // BubbleWallpaperService's canonical class name.
                                previewIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        new ComponentName(
                                                MainActivityR.class.getPackage().getName(),
                                                BubbleWallpaperService.class.getCanonicalName()));
                                // If the launch throws, the catch opens the live wallpaper
                                // chooser; if that fails too, the user stays on the grid.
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
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Inner class so getCount and getView read this activity's drawableIds.
     */
    public final class RayGridAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;

        public RayGridAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return drawableIds.length;
        }

        /**
         * Neither method is used by the click listener, which works from the position alone.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * A recycled convertView is reused and a new cell is inflated only when none is given; the
         * image is reset on every call, so a recycled cell shows the right ray thumbnail.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null)
                vi = inflater.inflate(R.layout.flowergridview_item, null);
            ImageView image = (vi.findViewById(R.id.image));
            image.setImageResource(drawableIds[position]);
            return vi;
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the speech engine created in onCreate.
        tts.shutdown();
        super.onDestroy();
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
        // Runs each time the grid leaves the foreground, including when the preview opens, so an
        // interstitial can load before the next tap.
        AdManager.loadInterstitial(this);
    }
}
