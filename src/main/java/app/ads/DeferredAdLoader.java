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
        LoadContext host = this.host;
        zzkc request = this.request;
        LoadCallback listener = this.listener;
        // Throws ClassCastException unless host.target is an AdLoader2.
        AdLoader2 loader = (AdLoader2) host.target;
        int version = VersionInfo.version;
        // prepare must run before load on the same target.
        loader.prepare();
        ((AdLoader2) host.target).load(request, listener);
    }
}
