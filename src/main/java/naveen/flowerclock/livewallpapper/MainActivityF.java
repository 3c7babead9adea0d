/*
 * Activity showing a banner and a grid of forty flower styles. A tap speaks a confirmation, saves
 * the tile's position as the chosen theme and shows an interstitial; only when that finishes does
 * it open the live wallpaper preview, falling back to the chooser. Each pause requests a new
 * interstitial, and destroying the activity shuts down its speech engine.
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

/**
 * Grid of flower styles. Tapping a tile saves its position under "flowerbg" in "cube2settings",
 * the theme BubbleWallpaperService.loadTheme reads ("0" to "39"), shows an interstitial, and then
 * opens the live wallpaper preview for BubbleWallpaperService.
 */
public class MainActivityF extends Activity {
    /**
     * Created in onCreate and released in onDestroy; its language is set only once the engine
     * reports it is ready.
     */
    public TextToSpeech tts;
    public AdView adView;

    /**
     * Position i is theme "i" of loadTheme, so the order follows its main leaf images.
     */
    public Integer[] drawableIds = {
            R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5,
            R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10,
            R.drawable.p11, R.drawable.p12, R.drawable.p13, R.drawable.p14, R.drawable.p15,
            R.drawable.p16, R.drawable.p17, R.drawable.pa18a, R.drawable.p19, R.drawable.p20,
            R.drawable.p21, R.drawable.p22, R.drawable.p23, R.drawable.p24, R.drawable.p25,
            R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30,
            R.drawable.p31, R.drawable.p32, R.drawable.p33, R.drawable.p34, R.drawable.p35,
            R.drawable.p36, R.drawable.p37, R.drawable.p38, R.drawable.p39, R.drawable.p40
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gridlayout);

        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status but ERROR counts as ready; on ERROR the language is left unset.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ENGLISH);
                }
            }
        });

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener());
        LinearLayout linearLayoutRootViewGroup = (LinearLayout) findViewById(R.id.rootViewGroup);
        // The banner goes into the root layout at full width and wrap-content height before its ad
        // is requested.
        linearLayoutRootViewGroup.addView(adView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new FlowerStyleAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // QUEUE_FLUSH drops anything still being spoken, so rapid taps voice only the last
                // one.
                tts.speak("Selected Fall Flower Style Applies", TextToSpeech.QUEUE_FLUSH, null);
                // The position is saved as text, so the tenth tile stores "9"; commit writes
                // synchronously, so the choice is saved before the interstitial or the preview
                // starts.
                SharedPreferences.Editor editor = getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();
                editor.putString("flowerbg", "" + position);
                editor.commit();
                // The preview opens only from onFinished, so nothing opens until AdManager calls
                // back.
                AdManager.showInterstitial(MainActivityF.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        try {
                            Intent preview = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            // The component pairs this class's Java package with the service's
                            // full class name; this works because the Java package equals the
                            // app's package name, as the container test's context shows.
                            preview.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(MainActivityF.class.getPackage().getName(),
                                            BubbleWallpaperService.class.getCanonicalName()));
                            startActivityForResult(preview, 0);
                        } catch (Exception e) {
                            // Without the preview screen, the live wallpaper chooser opens instead.
                            try {
                                // If the chooser cannot open either, the tap ends silently, with
                                // the style already saved.
                                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
                            } catch (Exception f) {
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Supplies one image tile per entry of drawableIds.
     */
    public final class FlowerStyleAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public FlowerStyleAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return drawableIds.length;
        }

        public Object getItem(int position) {
            // The grid only needs views; clicks use the position, so no item or id is required.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, so its image must be set again below for the new
            // position.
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
        // Releases the speech engine created in onCreate before the activity goes away.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; since super is not called, every other key also
        // skips the activity's default handling, and false reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A new interstitial is requested on each pause, so a later tap has one to show if loading
        // succeeds.
        AdManager.loadInterstitial(this);
    }
}
