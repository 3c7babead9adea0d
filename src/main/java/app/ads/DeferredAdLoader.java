/*
 * Runnable that defers an ad load: when run, it treats the host's target as an AdLoader2, calls
 * prepare, then calls load with the stored request and listener.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzkc;

public final class DeferredAdLoader implements Runnable {
    public final LoadContext host;
    public final zzkc request;
    public final LoadCallback listener;

    public DeferredAdLoader(LoadContext host, zzkc request, LoadCallback listener) {
        this.host = host;
        this.request = request;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdLoader2 loader = (AdLoader2) host.target;
        loader.prepare();
        loader.load(request, listener);
    }
}
