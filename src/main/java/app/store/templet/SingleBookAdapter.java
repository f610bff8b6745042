/*
 * Shows exactly one CommenSingleBookView row for a template: view type 5 in a single-item layout.
 * bindItem hands the holder the inherited templet, the listener, the divider flag, the row
 * position and the position given at construction. The row position is always 0, because
 * getItemCount returns 1.
 */
package app.store.templet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;

import layout.SingleLayoutHelper;
import app.presenter.TempletPresenter3;

public class SingleBookAdapter extends BaseTempletAdapter {

    public TempletPresenter3 listener;
    public boolean showDivider;
    /**
     * Templet6Builder passes its columns value into this field.
     */
    public int position;

    public SingleBookAdapter(TempletInfo info, TempletPresenter3 listener, boolean showDivider, int position) {
        super(info);
        this.listener = listener;
        this.showDivider = showDivider;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new CommenSingleBookView(listener, parent.getContext()));
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Argument order differs from the fields: the row position comes before this.position.
        holder.bindCommonSingleBook(templet, listener, showDivider, position, this.position);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
