// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads; only the
// members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** Width as given; height a sixth of it, from 50 dp up to 90 dp or 15% of the screen height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int widthDp) {
        int screenHeightDp = context.getResources().getConfiguration().screenHeightDp;
        int maxHeight = Math.max(50, Math.min(90, screenHeightDp * 15 / 100));
        int height = Math.max(50, Math.min(maxHeight, widthDp / 6));
        return new AdSize(widthDp, height);
    }
}
