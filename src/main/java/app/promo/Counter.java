/*
 * Mutable holder for a single int count that starts at zero.
 */
package app.promo;

public final class Counter {

  public int count=0;
}
