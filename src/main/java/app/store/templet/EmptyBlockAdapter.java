/*
 * Adds one fixed placeholder cell to the store list: a single Pl0View in a single-item layout,
 * with nothing bound from the template.
 */
package app.store.templet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Pl0View;

import layout.SingleItemLayoutHelper;

public class EmptyBlockAdapter extends BaseTempletAdapter {

    public EmptyBlockAdapter(TempletInfo templetInfo) {
        super(templetInfo);
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so this branch is always taken; any other type would
        // get no holder.
        if (viewType == 1) {
            return new StoreTempletViewHolder(new Pl0View(parent.getContext()));
        }
        return null;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        SingleItemLayoutHelper singleLayoutHelper = new SingleItemLayoutHelper();
        return singleLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    /**
     * Binds nothing, so the view keeps whatever state its own constructor gave it.
     */
    public void bindItem(StoreTempletViewHolder holder, int position) {
    }
}
