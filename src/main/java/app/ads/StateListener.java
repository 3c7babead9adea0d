/*
 * Receives only whether the new state is active, with no further detail.
 */
package app.ads;

public interface StateListener {
    void onStateChanged(boolean active);
}
