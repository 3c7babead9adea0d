/*
 * Receives binder transactions for an app-open ad's full-screen content events and routes them to
 * an AppOpenCallbackImpl, which every instance must be because each branch casts this. Codes 1, 2
 * and 4 report shown, dismissed and impression to its callback field when set; code 3 unparcels an
 * error and passes it to onFailedToShow.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.zzbdd;

public abstract class AppOpenCallbackStub extends BinderBase implements IAppOpenCallback {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        // Codes outside 1 to 4 return false and leave the reply untouched.
                        return false;
                    }
                    FullScreenContentCallback callback = ((AppOpenCallbackImpl) this).callback;
                    if (callback != null) {
                        callback.onAdImpression();
                    }
                } else {
                    zzbdd error = ParcelUtil.readParcelable(data, zzbdd.CREATOR);
                    ((AppOpenCallbackImpl) this).onFailedToShow(error);
                }
            } else {
                FullScreenContentCallback callback = ((AppOpenCallbackImpl) this).callback;
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        } else {
            FullScreenContentCallback callback = ((AppOpenCallbackImpl) this).callback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }
        // Each handled code writes an empty exception header so the caller reads success.
        reply.writeNoException();
        return true;
    }

    public AppOpenCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
    }
}
