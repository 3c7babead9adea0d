package app.ads;

import com.google.android.gms.ads.internal.zzs;

import java.util.HashMap;
import java.util.UUID;

public final class ObjectFactory implements Factory {
    public final int kind;

    public ObjectFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new HashMap<>();
            case 1:
                return new SizeSpec(17, 18, 34);
            // Every kind other than 0 and 1, negatives included, lands here; each call yields a
            // new registered id.
            default:
                zzs.zzc();
                // Generate a fresh random id and hand it to the shared registry before returning it.
                String id = UUID.randomUUID().toString();
                AdsGlobals.idRegistry.register(id);
                return id;
        }
    }
}
