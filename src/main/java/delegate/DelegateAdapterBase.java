package delegate;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * The adapter of a page built from templet sections ({@link StoreDelegateAdapter.ItemAdapter}).
 */
public class DelegateAdapterBase extends StoreDelegateAdapter {

    public DelegateAdapterBase(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        // Only passes the arguments to StoreDelegateAdapter.
        super(layoutManager, hasConsistItemType);
    }
}
