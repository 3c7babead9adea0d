/*
 * Adds no members of its own; all behaviour comes from BaseHolder.
 */
package app.ads;

public final class SessionHolder extends BaseHolder {

}
