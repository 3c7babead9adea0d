// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads; only the
// members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
