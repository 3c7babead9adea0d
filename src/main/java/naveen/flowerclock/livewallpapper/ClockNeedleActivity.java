/*
 * Lets the user pick one of six clock hands. Each of the clock1 to clock6 handlers writes
 * set_needle as needle1 to needle6 into the cube2settings preferences and closes the screen
 * without opening another one. The same preferences file also holds the set_clock and
 * set_background keys written by the other screens, so each choice is stored under its own key.
 * The banner ad, the interstitial load on pause and the back key handling match the face picker.
 * shareit and world open a share chooser or another app's store listing.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.promo.AdEventListener;

public class ClockNeedleActivity extends Activity {

    public AdView adView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.clockneedle);




        // Create an ad.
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



    }


    @Override
    public void onPause() {

        super.onPause();

        // Runs on every pause, including the pause just before a needle handler's finish takes
        // effect.
        AdManager.loadInterstitial(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back closes the screen. False is returned for every key, so the event is reported as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();

        }


        return false;
    }


    /**
     * Commits needle1 synchronously and then closes this screen, without starting any other
     * screen.
     */
    public void clock1(View v)
    {

        SharedPreferences.Editor spe = ClockNeedleActivity.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();

        spe.putString("set_needle",  "needle1");
        spe.commit();
        finish();

    }



    /**
     * Identical to clock1 except for the stored value; a later tap on any needle overwrites
     * set_needle again.
     */
    public void clock2(View v)
    {

        SharedPreferences.Editor spe = ClockNeedleActivity.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();

        spe.putString("set_needle",  "needle2");
        spe.commit();
        finish();

    }

    public void clock3(View v)
    {

        SharedPreferences.Editor spe = ClockNeedleActivity.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();

        spe.putString("set_needle",  "needle3");
        spe.commit();
        finish();

    }

    public void clock4(View v)
    {

        SharedPreferences.Editor spe = ClockNeedleActivity.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();

        spe.putString("set_needle",  "needle4");
        spe.commit();
        finish();

    }



    /**
     * Same steps with needle5. Only set_needle changes, so the saved face and background stay as
     * they were.
     */
    public void clock5(View v)
    {

        SharedPreferences.Editor spe = ClockNeedleActivity.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();

        spe.putString("set_needle",  "needle5");
        spe.commit();
        finish();

    }

    public void clock6(View v)
    {

        SharedPreferences.Editor spe = ClockNeedleActivity.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();

        spe.putString("set_needle",  "needle6");
        spe.commit();
        finish();

    }



    /**
     * Shares a store link for this app's own package through a chooser, so the user picks the
     * sending app each time.
     */
    public void shareit(View v)
    {


        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Ramadan Moon Clock");

        sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sendIntent, "Send Email"));


    }

    public void world(View v)
    {

        // Opens another app's store listing and falls back to the https address when no activity
        // handles the market scheme. A failure of the fallback is not caught.
        try {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("market://details?id=com.wala.worldcup"));
            startActivity(storeIntent);
        } catch (Exception f) {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.wala.worldcup"));
            startActivity(storeIntent);

        }


    }

}
