package layout;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * A vlayout helper that lays a section's items out in a grid of the given number of columns.
 */
public class ListLayoutHelper extends GridLayoutHelper {

    public ListLayoutHelper(int spanCount) {
        super(spanCount);
    }

    /** The gap between rows. */
    public void setItemGap(int gap) {
        // Sets only the gap between rows; the gap between columns is left as it is.
        setVGap(gap);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // Margins sit outside the whole section, not around each item.
        setMargin(left, top, right, bottom);
    }
}
