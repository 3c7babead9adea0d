// Stand-in for the Google Mobile Ads SDK internal class of this name: no network, no real ads; only
// the members this app calls.
package com.google.android.gms.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class zzr {

    /** A handler on the main looper. */
    public static final Handler zza = new Handler(Looper.getMainLooper());
}
