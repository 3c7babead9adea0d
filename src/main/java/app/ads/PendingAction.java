/*
 * One deferred step; ActionRunnable of kind 2 runs it by calling perform.
 */
package app.ads;

public interface PendingAction {
    void perform();
}
