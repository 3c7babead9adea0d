/*
 * Joins the two parts a controller report needs: tracker.update for the immediate step and pending
 * for the deferred one. perform forwards to pending only, so calling it never touches the tracker.
 */
package app.ads;

/**
 * Updates its tracker when the controller reports, then performs its pending action on the main
 * thread (ActionRunnable posts it as a TaskRunnable of kind 2).
 */
public final class AdControllerListenerImpl implements AdControllerListener, PendingAction {

    public interface Tracker {
        void update();
    }

    public final Tracker tracker;
    public final PendingAction pending;

    public AdControllerListenerImpl(Tracker tracker, PendingAction pending) {
        this.tracker = tracker;
        this.pending = pending;
    }

    @Override
    public void perform() {
        pending.perform();
    }
}
