/*
 * Pairs a page capacity with an orientation flag; createDefault gives capacity 100 and a
 * horizontal layout.
 */
package app.model3;

public class PageSpec {
    public int pageCapacity;
    public boolean isVertical;

    public PageSpec(int pageCapacity, boolean isVertical) {
        this.pageCapacity = pageCapacity;
        this.isVertical = isVertical;
    }

    public static PageSpec createDefault() {
        return new PageSpec(100, false);
    }
}
