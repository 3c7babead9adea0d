// Stand-in for the Google Mobile Ads SDK internal overlay class of this name: no network, no real
// ads; only the members this app calls.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

import app.ads.OverlayCallback;

public final class zzl {

    /** The activity that hosts the overlay. */
    public Activity e;
    public Info f = new Info();
    public OverlayCallback g;

    /** Closes the overlay: finishes e unless it is null or already finishing. */
    public void O2() {
        if (e != null && !e.isFinishing()) {
            e.finish();
        }
    }

    /** What the overlay was opened with. */
    public static final class Info {
        public Options zzo = new Options();
    }

    /** Window background options: image file path, tiled or not, alpha from 0 to 1. */
    public static final class Options {
        public String zzf;
        public boolean zzd;
        public float zze = 1f;
    }
}
