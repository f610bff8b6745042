/*
 * Holds a view's height and width in pixels, both zero until set.
 */
package app.model3;

public class ViewSize {
    public int heightPx;
    public int widthPx;
}
