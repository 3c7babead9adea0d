package app.ads;

import android.os.IInterface;

/**
 * The remote full-screen content callback of an app-open ad; AppOpenCallbackStub receives it.
 */
public interface IAppOpenCallback extends IInterface {
}
