// Stand-in for the Google Mobile Ads SDK internal class of this name: no network, no real ads; only
// the members this app calls. It keeps what it is given and counts touches.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.MotionEvent;

public final class zzau {

    public final Context context;
    public final String adUnitId;
    public String slotId;
    public String impressionId;
    public int touchCount;
    /** A copy of the last touch, since the caller may recycle its event. */
    public MotionEvent lastTouch;

    public zzau(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void zzd(String slotId) {
        this.slotId = slotId;
    }

    public void zzc(String impressionId) {
        this.impressionId = impressionId;
    }

    public void zza(MotionEvent event) {
        if (lastTouch != null) {
            lastTouch.recycle();
        }
        lastTouch = MotionEvent.obtain(event);
        touchCount++;
    }
}
