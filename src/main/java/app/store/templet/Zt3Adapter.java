/*
 * Renders one ZT3View row, view type 34, for a template in a single-item layout with no padding.
 * bindItem passes the inherited templet, the row index and the section position to bindZt3. The
 * row index is always 0, because getItemCount returns 1.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT3View;

import layout.SingleLayoutHelper;
import app.presenter.TempletPresenter3;

public class Zt3Adapter extends BaseTempletAdapter {

    public Context context;
    public TempletPresenter3 listener;
    /**
     * Section index given at construction, passed to bindZt3 as the last argument.
     */
    public int position;

    public Zt3Adapter(TempletInfo info, Context context, TempletPresenter3 listener, int position) {
        super(info);
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built with the adapter's stored context rather than parent.getContext().
        return new StoreTempletViewHolder(new ZT3View(context, listener));
    }

    @Override
    public int getItemViewType(int position) {
        return 34;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        holder.bindZt3(templet, position, this.position);
    }


    @Override
    public LayoutHelper createLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
