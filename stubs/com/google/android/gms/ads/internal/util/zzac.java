// Stand-in for the Google Mobile Ads SDK internal class of this name: no network, no real ads; only
// the members this app calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class zzac {

    /** The bitmap as a drawable, tiled in both directions if tiled, with alpha 0 to 1. */
    public Drawable zzd(Context context, Bitmap bitmap, boolean tiled, float alpha) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (tiled) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        drawable.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        return drawable;
    }
}
