/*
 * A bare change signal; the call carries no details of the new state.
 */
package app.ads;

public interface OverlayCallback {
    void notifyStateChanged();
}
