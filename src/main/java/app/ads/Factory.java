/*
 * A no-argument producer; callers must cast the returned Object to the type they expect.
 */
package app.ads;

public interface Factory {
    Object create();
}
