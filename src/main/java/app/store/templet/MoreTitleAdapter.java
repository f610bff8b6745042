/*
 * Adds one title row to the store list: a SjMoreTitleView created with the presenter callback. It
 * is bound with the template plus a title type and title id chosen by the section builder. The
 * builders here pass title types 5, 8 or 15 with id 1001; what those codes select is decided
 * inside the holder's bindMoreTitle.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TempletPresenter3;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SjMoreTitleView;

import delegate.StoreDelegateAdapter;
import layout.SingleItemLayoutHelper;

public class MoreTitleAdapter extends StoreDelegateAdapter.ItemAdapter {
    public Context context;
    public TempletPresenter3 callback;
    /**
     * Passed through unchanged to bindMoreTitle; this adapter never branches on it.
     */
    public int titleType;
    public int titleId;
    public TempletInfo templet;

    public MoreTitleAdapter(TempletInfo templetInfo, TempletPresenter3 callback, Context context, int titleType, int titleId) {
        this.context = context;
        this.callback = callback;
        this.titleType = titleType;
        this.titleId = titleId;
        this.templet = templetInfo;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new SjMoreTitleView(context, callback));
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
        // Every title row returns type 15, so title holders can be reused across sections.
        return 15;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((StoreTempletViewHolder) holder, position);

    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        holder.bindMoreTitle(this.templet, this.titleType, this.titleId);
    }

}
