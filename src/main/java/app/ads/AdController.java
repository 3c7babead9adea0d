/*
 * A plain mutable holder; callers assign listener directly, as the test does.
 */
package app.ads;

/**
 * Holds the listener that ActionRunnable's kind 1 reports to; a null listener means no one is told.
 */
public class AdController {
    public AdControllerListener listener;
}
