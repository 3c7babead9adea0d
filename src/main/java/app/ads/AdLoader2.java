/*
 * A two-step loader; DeferredAdLoader calls prepare, then load with the request and callback.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzkc;

public interface AdLoader2 {
    void prepare();

    void load(zzkc request, LoadCallback callback);
}
