/*
 * Immutable width, height and padding; ObjectFactory of kind 1 builds one with 17, 18 and 34.
 */
package app.ads;

public final class SizeSpec {
    public final int width;
    public final int height;
    public final int padding;

    public SizeSpec(int width, int height, int padding) {
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
