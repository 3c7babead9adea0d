/*
 * Keeps one loaded interstitial in a static slot and shows it before letting the caller's flow
 * continue. loadInterstitial stores each loaded ad and attaches a FullScreenAdCallback.
 * showInterstitial saves the listener in dismissListener, where that callback finds it after the
 * ad closes; when nothing is loaded, it calls the listener at once.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Responsible for loading and displaying interstitial ads
 */
public final class AdManager {
    public static NativeAd nativeAd;
    public static InterstitialAd interstitialAd;
    /**
     * FullScreenAdCallback reads this, so it holds the listener from the most recent
     * showInterstitial call.
     */
    public static AdFinishListener dismissListener;

    public static void loadInterstitial(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, activity.getString(R.string.g_inr), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure, interstitialAd keeps whatever it held before.
                Log.e("dd", "");
            }
        });
    }


    public static void showInterstitial(Activity activity, AdFinishListener listener) {
        dismissListener = listener;

        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            listener.onFinished();
        }
    }

    public interface AdFinishListener {
        void onFinished();
    }
}
