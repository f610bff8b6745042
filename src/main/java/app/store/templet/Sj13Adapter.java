/*
 * Adapts a whole templet to one Sj13View row placed by a SingleLayoutHelper. The view gets the
 * listener when it is created. Binding passes the templet field inherited from BaseTempletAdapter
 * together with the templet's position in the page list.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Sj13View;

import layout.SingleLayoutHelper;
import app.presenter.TempletPresenter3;

public class Sj13Adapter extends BaseTempletAdapter {

    public Context context;
    public TempletPresenter3 listener;
    public int position;

    public Sj13Adapter(TempletInfo model, Context context, TempletPresenter3 listener, int position) {
        super(model);
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new Sj13View(context, listener));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 41;
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // The row position is always 0 here because getItemCount returns 1, so the stored templet
        // position is passed instead.
        holder.bindSj13(templet, this.position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }
}
