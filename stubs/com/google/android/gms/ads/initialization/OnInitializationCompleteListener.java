// Stand-in for the Google Mobile Ads SDK interface of this name: no network, no real ads; only the
// members this app calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
