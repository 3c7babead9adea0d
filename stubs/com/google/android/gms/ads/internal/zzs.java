// Stand-in for the Google Mobile Ads SDK internal class of this name: no network, no real ads; only
// the members this app calls.
package com.google.android.gms.ads.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.ads.internal.util.zzac;

import java.io.FileInputStream;
import java.io.IOException;

public final class zzs {

    private static final zzs INSTANCE = new zzs();
    private static final zzac DRAWABLES = new zzac();

    private zzs() {
    }

    /** The shared instance, used to decode images. */
    public static zzs zzv() {
        return INSTANCE;
    }

    /** The shared drawable helper. */
    public static zzac zze() {
        return DRAWABLES;
    }

    /** The shared instance; callers use it only to make sure it exists. */
    public static zzs zzc() {
        return INSTANCE;
    }

    /** Decodes the image file at path; null if there is no path or no readable image. */
    public Bitmap zza(String path) {
        if (path == null) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
