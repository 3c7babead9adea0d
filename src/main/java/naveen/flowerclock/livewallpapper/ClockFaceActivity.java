/*
 * Lets the user pick one of fifteen clock faces by tapping a button. The choice is saved as
 * set_clock in the cube2settings preferences, and the screen then moves on to ShutterActivity.
 * Each clockN handler passes its own number to selectClock, which does the saving and the
 * hand-off. A banner ad is added when the screen is created, and each pause asks AdManager to load
 * an interstitial. shareit and world take the user out of the app, to share a store link or to
 * open another store listing.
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

public class ClockFaceActivity extends Activity {

    public AdView adView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.clockface);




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

        // Runs on every pause, including the one caused when selectClock starts ShutterActivity.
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


    // stores the chosen clock face and opens the preview
    public final void selectClock(int number)
    {

        // Uses the same key format as Clock, so number 7 is saved as clock37. commit is
        // synchronous, so the value is stored before ShutterActivity is started.
        SharedPreferences.Editor spe = ClockFaceActivity.this
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();

        spe.putString("set_clock",  "clock3" + number);
        spe.commit();
        // finish only marks this picker to close and the code after it still runs, so
        // ShutterActivity opens and the picker is not left underneath it.
        finish();
        startActivity(new Intent(ClockFaceActivity.this,
                ShutterActivity.class));
    }


    /**
     * Each clockN handler passes its N, from 1 to 15, to selectClock, and no range check is made.
     */
    public void clock1(View v)
    {
        selectClock(1);
    }



    public void clock2(View v)
    {
        selectClock(2);
    }

    public void clock3(View v)
    {
        selectClock(3);
    }

    public void clock4(View v)
    {
        selectClock(4);
    }



    public void clock5(View v)
    {
        selectClock(5);
    }

    public void clock6(View v)
    {
        selectClock(6);
    }

    public void clock7(View v)
    {
        selectClock(7);
    }


    public void clock8(View v)
    {
        selectClock(8);
    }

    public void clock9(View v)
    {
        selectClock(9);
    }


    public void clock10(View v)
    {
        selectClock(10);
    }

    public void clock11(View v)
    {
        selectClock(11);
    }

    public void clock12(View v)
    {
        selectClock(12);
    }


    public void clock13(View v)
    {
        selectClock(13);
    }

    public void clock14(View v)
    {
        selectClock(14);
    }

    public void clock15(View v)
    {
        selectClock(15);
    }



    public void shareit(View v)
    {


        // Shares a store link for this app's own package through a chooser, so the user picks the
        // sending app each time.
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
