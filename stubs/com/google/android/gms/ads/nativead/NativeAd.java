// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads; only the
// members this app calls.
package com.google.android.gms.ads.nativead;

public final class NativeAd {

    private final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd ad);
    }
}
