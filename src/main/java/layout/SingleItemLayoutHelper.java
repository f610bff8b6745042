package layout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * A vlayout helper that stacks a section's items (a single row in the store's blocks).
 */
public class SingleItemLayoutHelper extends LinearLayoutHelper {
}
