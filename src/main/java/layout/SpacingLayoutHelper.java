package layout;

import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;

/**
 * A vlayout helper that lays its items out in one row, inside its margins and padding.
 */
public class SpacingLayoutHelper extends ColumnLayoutHelper {
}
