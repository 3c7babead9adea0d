/*
 * Lets the user step through twenty clock-face drawables over a saved background, then save the
 * choice and move on to a live wallpaper preview or to ShutterActivity. onCreate reads
 * set_background from the cube2settings preferences into setback, paints the matching background
 * and shows face c1 while indx is 0. right advances indx and swaps the face. setwall and lock both
 * write set_clock from indx into the same preferences, then wait for AdManager's interstitial to
 * finish before starting the next screen. send stores indx in a separate pos preferences file, and
 * left opens this app's store page.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.promo.AdEventListener;

// main clock class
public class Clock extends Activity  {


    /**
     * Outer view from R.id.yearbg; onCreate picks its drawable from the saved set_background key.
     */
    public LinearLayout background;

    /**
     * Frame from R.id.yearfg that shows the previewed face; its drawable follows indx, c1 for indx
     * 0 up to c20 for indx 19.
     */
    public FrameLayout clockLayout;

    /**
     * Background key read from preferences in onCreate; setwall writes it back, turning any of
     * back31..back316 into bg31.
     */
    public String setback="bg31";

    public AdView adView;

    /**
     * Zero-based index of the shown face, kept in 0..19; set_clock stores it plus one, while pos
     * stores it unchanged.
     */
    public int indx=0;

    /**
     * Steps to the next face and wraps after the last. For example, indx 4 becomes 5 and c6 is
     * shown; at indx 19 the else branch resets to 0 and c1, so twenty taps from the start come
     * back to c1.
     */
    public void right(View v) {

        if (indx < 19)
        {
            // The increment comes before the checks, so the branches below compare the new index
            // and the face shown is c(indx + 1).
            indx++;

            if (indx == 0)
                clockLayout.setBackgroundResource(R.drawable.c1);

            if (indx == 1)
                clockLayout.setBackgroundResource(R.drawable.c2);

            if (indx == 2)
                clockLayout.setBackgroundResource(R.drawable.c3);

            if (indx == 3)
                clockLayout.setBackgroundResource(R.drawable.c4);

            if (indx == 4)
                clockLayout.setBackgroundResource(R.drawable.c5);

            if (indx == 5)
                clockLayout.setBackgroundResource(R.drawable.c6);

            if (indx == 6)
                clockLayout.setBackgroundResource(R.drawable.c7);

            if (indx == 7)
                clockLayout.setBackgroundResource(R.drawable.c8);

            if (indx == 8)
                clockLayout.setBackgroundResource(R.drawable.c9);

            if (indx == 9)
                clockLayout.setBackgroundResource(R.drawable.c10);

            if (indx == 10)
                clockLayout.setBackgroundResource(R.drawable.c11);

            if (indx == 11)
                clockLayout.setBackgroundResource(R.drawable.c12);

            if (indx == 12)
                clockLayout.setBackgroundResource(R.drawable.c13);

            if (indx == 13)
                clockLayout.setBackgroundResource(R.drawable.c14);

            if (indx == 14)
                clockLayout.setBackgroundResource(R.drawable.c15);

            if (indx == 15)
                clockLayout.setBackgroundResource(R.drawable.c16);

            if (indx == 16)
                clockLayout.setBackgroundResource(R.drawable.c17);

            if (indx == 17)
                clockLayout.setBackgroundResource(R.drawable.c18);

            if (indx == 18)
                clockLayout.setBackgroundResource(R.drawable.c19);


            if (indx == 19)
                clockLayout.setBackgroundResource(R.drawable.c20);



        }


        else
        {

            indx=0;

            clockLayout.setBackgroundResource(R.drawable.c1);



        }




    }
    public Clock() {
    }



    /**
     * Saves the background and the previewed face. When the ad finishes, it opens the system live
     * wallpaper preview for BubbleWallpaperService.
     */
    public void setwall(View v)
    {


        try {
            // Errors while saving are swallowed, so the ad and the preview below still run even if
            // the write fails.
            SharedPreferences.Editor prefsEdit = Clock.this
                    .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();


            // Keys back31 through back316 are never saved as they are: any of them becomes bg31.
            // Every other value, including bg-prefixed keys, is saved unchanged.
            if (setback.equals("back31") || setback.equals("back32") ||setback.equals("back33") || setback.equals("back34") ||setback.equals("back35") ||
                    setback.equals("back36") ||setback.equals("back37") ||setback.equals("back38") ||setback.equals("back39") ||setback.equals("back310")
                    ||setback.equals("back311") ||setback.equals("back312") ||setback.equals("back313") ||setback.equals("back314") ||setback.equals("back315") ||
                    setback.equals("back316") ) {

                prefsEdit.putString("set_background", "bg31");
            }
            else

                prefsEdit.putString("set_background", setback);

            // The face number is one-based: indx 4 is saved as clock35, and indx 19 as clock320.
            prefsEdit.putString("set_clock", "clock3" + (indx+1));
            // commit writes synchronously, so both values are stored before the ad and the preview
            // are started.
            prefsEdit.commit();
        }

        catch (Exception e)
        {

        }

        try {
            // The intent is built and started only inside onFinished, so the preview opens only
            // when AdManager calls back.
            AdManager.showInterstitial(Clock.this, new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
        Intent previewIntent = new Intent();



        try {
            // The Java package of Clock and the canonical name of BubbleWallpaperService together
            // form the component that the system preview is asked to show.
            String pack = Clock.class.getPackage().getName();
            String cls = BubbleWallpaperService.class.getCanonicalName();


            previewIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            previewIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(pack, cls));

            startActivityForResult(previewIntent, 0);





            previewIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);



        } catch (Exception e) {
            // Without that preview screen, the general chooser opens instead.
            try {
                startActivity(previewIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            } catch (Exception f) {
            }
        }

                }});}

        catch (Exception e)
        {

        }
    }



    /**
     * Saves only the face and leaves set_background untouched. It starts ShutterActivity once the
     * interstitial finishes; if showInterstitial throws, nothing is started.
     */
    public void lock(View v)
    {


        SharedPreferences.Editor prefsEdit = Clock.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();




        // Uses the same one-based key as setwall, so indx 0 gives clock31.
        prefsEdit.putString("set_clock", "clock3" + (indx + 1));
        prefsEdit.commit();

        try {
            AdManager.showInterstitial(Clock.this, new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    Intent i = new Intent(Clock.this,
                            ShutterActivity.class);
                    startActivity(i);
                }});}

        catch (Exception e)
        {

        }

    }


    /**
     * Writes to a separate pos preferences file: is becomes false, and pos gets the zero-based
     * indx as text, e.g. "4" for face c5. Unlike setwall and lock, it opens no screen and shows no
     * ad.
     */
    public void send(View v)
    {

        SharedPreferences.Editor prefsEdit = Clock.this
                .getSharedPreferences("pos", Context.MODE_PRIVATE).edit();

        prefsEdit.putBoolean("is", false);


        prefsEdit.putString("pos", String.valueOf(indx));
        prefsEdit.commit();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds content, or the window
        // rejects the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.sun);


        background= (LinearLayout) findViewById(R.id.yearbg);
        clockLayout= (FrameLayout) findViewById(R.id.yearfg);

        adView = new AdView(this);
        //banner
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));

        adView.setAdSize(AdSize.BANNER);
        AdEventListener adListener=new AdEventListener();
        adView.setAdListener(adListener);

        // The banner is added as the last child of the root view, full width and only as tall as
        // its content.
        ViewGroup layout = (LinearLayout) findViewById(R.id.rootViewGroup);
        ViewGroup.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, adParams);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        SharedPreferences prefs = Clock.this.getSharedPreferences("cube2settings",
                MODE_PRIVATE);
        // bg31 is the default when nothing has been saved yet, which gives drawable n1.
        setback = prefs.getString("set_background", "bg31");



        // Keys bg31..bg325 map to n1..n25 and bg326 maps to bg. Any other value, such as a back3x
        // key, matches none of the checks and keeps the layout's own background.
        if (setback.equals("bg31"))
            background.setBackgroundResource(R.drawable.n1);
        if (setback.equals("bg32"))
            background.setBackgroundResource(R.drawable.n2);
        if (setback.equals("bg33"))
            background.setBackgroundResource(R.drawable.n3);

        if (setback.equals("bg34"))
            background.setBackgroundResource(R.drawable.n4);
        if (setback.equals("bg35"))
            background.setBackgroundResource(R.drawable.n5);
        if (setback.equals("bg36"))
            background.setBackgroundResource(R.drawable.n6);
        if (setback.equals("bg37"))
            background.setBackgroundResource(R.drawable.n7);
        if (setback.equals("bg38"))
            background.setBackgroundResource(R.drawable.n8);
        if (setback.equals("bg39"))
            background.setBackgroundResource(R.drawable.n9);
        if (setback.equals("bg310"))
            background.setBackgroundResource(R.drawable.n10);
        if (setback.equals("bg311"))
            background.setBackgroundResource(R.drawable.n11);
        if (setback.equals("bg312"))
            background.setBackgroundResource(R.drawable.n12);
        if (setback.equals("bg313"))
            background.setBackgroundResource(R.drawable.n13);

        if (setback.equals("bg314"))
            background.setBackgroundResource(R.drawable.n14);
        if (setback.equals("bg315"))
            background.setBackgroundResource(R.drawable.n15);
        if (setback.equals("bg316"))
            background.setBackgroundResource(R.drawable.n16);
        if (setback.equals("bg317"))
            background.setBackgroundResource(R.drawable.n17);
        if (setback.equals("bg318"))
            background.setBackgroundResource(R.drawable.n18);
        if (setback.equals("bg319"))
            background.setBackgroundResource(R.drawable.n19);
        if (setback.equals("bg320"))
            background.setBackgroundResource(R.drawable.n20);
        if (setback.equals("bg321"))
            background.setBackgroundResource(R.drawable.n21);
        if (setback.equals("bg322"))
            background.setBackgroundResource(R.drawable.n22);
        if (setback.equals("bg323"))
            background.setBackgroundResource(R.drawable.n23);


        if (setback.equals("bg324"))
            background.setBackgroundResource(R.drawable.n24);
        if (setback.equals("bg325"))
            background.setBackgroundResource(R.drawable.n25);



        if (setback.equals("bg326"))
            background.setBackgroundResource(R.drawable.bg);


        // Starts on face c1 to match the initial indx of 0.
        clockLayout.setBackgroundResource(R.drawable.c1);

    }

    @Override
    public void onPause() {

        super.onPause();

        // Runs on every pause, including the pause that comes when setwall, lock or left hand off
        // to another screen.
        AdManager.loadInterstitial(this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back closes the screen directly. The method returns false for every key, back included,
        // so the event is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

        }


        return false;
    }


    /**
     * Opens this app's own store page with the market scheme first. If no activity accepts it, the
     * https store address is tried, and a failure there is not caught.
     */
    public void left(View v)
    {
        String id=getPackageName().toString();
        try {
            String url = "market://details?id=" + id;
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse(url));
            startActivity(storeIntent);
        } catch ( Exception ex) {
            String url = "https://play.google.com/store/apps/details?id=" + id;
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse(url));
            startActivity(storeIntent);

        }

    }

}
