/*
 * An empty base type with no fields or methods of its own.
 */
package app.ads;

public class BaseHolder {
}
