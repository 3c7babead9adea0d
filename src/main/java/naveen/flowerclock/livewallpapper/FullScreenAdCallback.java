/*
 * Passes interstitial events on to the listener that AdManager.showInterstitial saved. Dismissal
 * and a failure to show both call that listener, so the waiting flow resumes either way.
 */
package naveen.flowerclock.livewallpapper;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.dismissListener.onFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("dd", "");
        // No ad shows, so the waiting flow goes on at once.
        AdManager.dismissListener.onFinished();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("dd", "");
    }
}
