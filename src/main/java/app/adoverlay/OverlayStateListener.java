/*
 * Passes every state change to the overlay's callback, ignoring the active flag, and drops the
 * change when no callback is set.
 */
package app.adoverlay;

import com.google.android.gms.ads.internal.overlay.zzl;

import app.ads.OverlayCallback;
import app.ads.StateListener;

public final class OverlayStateListener implements StateListener {
  public final zzl overlay;

  public OverlayStateListener(zzl overlay) {
    this.overlay = overlay;
  }

  @Override
  public final void onStateChanged(boolean active) {
    OverlayCallback listener = overlay.g;
    if (listener != null) {
      listener.notifyStateChanged();
    }
  }
}
