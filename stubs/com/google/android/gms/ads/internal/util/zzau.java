// Stand-in for the Google Mobile Ads SDK internal class of this name: no network, no real ads; only
// the members this app calls. It keeps the ids it is given and counts touches.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.MotionEvent;

public final class zzau {

    public String slotId;
    public String impressionId;
    public int touchCount;

    public zzau(Context context, String adUnitId) {
    }

    public void zzd(String slotId) {
        this.slotId = slotId;
    }

    public void zzc(String impressionId) {
        this.impressionId = impressionId;
    }

    public void zza(MotionEvent event) {
        touchCount++;
    }
}
