package app.ads;

/**
 * What an AdController reports to; ActionRunnable expects an AdControllerListenerImpl.
 */
public interface AdControllerListener {
}
