/*
 * Turns decoded binder calls into FullScreenContentCallback calls for one app-open ad.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.zzbdd;

/**
 * Hands the binder calls AppOpenCallbackStub decodes to the app's FullScreenContentCallback; a
 * null callback is allowed and then nothing is told.
 */
public final class AppOpenCallbackImpl extends AppOpenCallbackStub {
    public final FullScreenContentCallback callback;

    public AppOpenCallbackImpl(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The wire error's code and message are copied into an AdError, so zzbdd(3, "no fill") reaches
     * the app as code 3 with "no fill"; a null error reaches it as null.
     */
    public final void onFailedToShow(zzbdd error) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(
                    error == null ? null : new AdError(error.code, error.message));
        }
    }
}
