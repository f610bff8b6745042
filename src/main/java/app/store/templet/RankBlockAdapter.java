/*
 * Adds one ranking cell: a PhbView built with the presenter callback and the style code given at
 * construction, bound with the whole template.
 */
package app.store.templet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TempletPresenter3;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.PhbView;

import layout.SingleItemLayoutHelper;

public class RankBlockAdapter extends BaseTempletAdapter {

    public TempletPresenter3 callback;
    /**
     * Fixed for the adapter's life; it only reaches the view's constructor, never the bind step.
     */
    public int rankStyle;

    public RankBlockAdapter(TempletInfo templetInfo, TempletPresenter3 callback, int rankStyle) {
        super(templetInfo);
        this.callback = callback;
        this.rankStyle = rankStyle;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new PhbView(parent.getContext(), callback, rankStyle));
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
        // Type 25 keeps ranking holders apart from the other cell types shown here.
        return 25;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // With a null template the holder is not bound, so a recycled holder keeps whatever it
        // showed before.
        if (this.templet != null) {
            holder.bindPhb(this.templet);
        }
    }
}
