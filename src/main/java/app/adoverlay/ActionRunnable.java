/*
 * Runs one of four deferred actions, chosen by the integer kind, on a stored target. The target is
 * cast to the type that kind expects: kinds 0 to 2 call into a zzl, an AdController or a
 * PendingAction, and any other kind delivers a status to a callback.
 */
package app.adoverlay;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzr;

import app.ads.AdController;
import app.ads.AdControllerListener;
import app.ads.AdControllerListenerImpl;
import app.ads.CallbackState;
import app.ads.PendingAction;
import app.ads.StatusFactory;

public final class ActionRunnable implements Runnable {

  public final Object target;
  public final int kind;

  public ActionRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // A target whose type does not match its kind fails with ClassCastException at run time.
    switch (kind) {
      case 0:
        ((zzl) target).O2();
        return;

      case 1:
        AdController controller = (AdController) target;
        AdControllerListener listener = controller.listener;
        // A controller without a listener does nothing; otherwise the tracker updates first, then
        // kind-2 task work is posted through zzr.zza.
        if (null != listener) {
          AdControllerListenerImpl listenerImpl = (AdControllerListenerImpl) listener;
          listenerImpl.tracker.update();
          zzr.zza.post(new app.tasks.TaskRunnable(listenerImpl, 2));
        }
        return;

      case 2:
        ((PendingAction) target).perform();
        return;
      default:
        // Any kind other than 0, 1 or 2 ends here, with a status built from code 6 and two nulls.
        CallbackState state = (CallbackState) target;
        state.callback.deliver(StatusFactory.create(6, null, null));
    }
  }
}
