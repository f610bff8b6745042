package delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

/**
 * vlayout's DelegateAdapter for the store pages: each section of a page is an {@link ItemAdapter}
 * that lays its rows out with the layout helper it creates.
 */
public class StoreDelegateAdapter extends DelegateAdapter {

    public StoreDelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        super(layoutManager, hasConsistItemType);
    }

    /** Takes a list of any kind of section adapters. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapters(List adapters) {
        // The raw list lets adapters of different view holder types go in one call.
        super.setAdapters(adapters);
    }

    /**
     * One section of a store page, holding rows of VH. A section gives its layout by overriding
     * createLayoutHelper or vlayout's onCreateLayoutHelper.
     */
    public abstract static class ItemAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

        public LayoutHelper createLayoutHelper() {
            // A section that overrides neither method returns null as its layout helper.
            return null;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // Routes vlayout's call through createLayoutHelper, so overriding that alone is
            // enough.
            return createLayoutHelper();
        }
    }
}
