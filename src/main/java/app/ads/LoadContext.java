/*
 * Keeps the target as a bare Object, so no type is checked here.
 */
package app.ads;

/**
 * The object a DeferredAdLoader loads through; it must be an AdLoader2.
 */
public final class LoadContext {
    public final Object target;

    public LoadContext(Object target) {
        this.target = target;
    }
}
