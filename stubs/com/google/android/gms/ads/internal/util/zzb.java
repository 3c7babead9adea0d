// Stand-in for the Google Mobile Ads SDK internal class of this name: no network, no real ads; only
// the members this app calls.
package com.google.android.gms.ads.internal.util;

public abstract class zzb {

    public abstract void zza();
}
