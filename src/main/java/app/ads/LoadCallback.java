package app.ads;

/**
 * Told by an AdLoader2 about the request it loads.
 */
public interface LoadCallback {
}
