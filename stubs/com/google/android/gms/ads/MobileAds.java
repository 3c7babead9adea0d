// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads; only the
// members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /** Posts onInitializationComplete on the main looper; there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
            () -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
