/*
 * A one-field holder; ActionRunnable of kind 7 calls its callback, and the test sees status code
 * 6.
 */
package app.ads;

/**
 * Pairs a callback with the request it answers; ActionRunnable delivers a status to it.
 */
public final class CallbackState {

    public interface Callback {
        void deliver(StatusFactory.Status status);
    }

    public final Callback callback;

    public CallbackState(Callback callback) {
        this.callback = callback;
    }
}
