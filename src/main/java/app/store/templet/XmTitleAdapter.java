/*
 * Shows a templet's title as one XmTitleView row that depends on the compact flag given at
 * construction. The flag reaches both the view, when it is created, and the binding, where it
 * selects which pair of numbers is passed.
 */
package app.store.templet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.XmTitleView;

import app.presenter.TempletPresenter3;

public class XmTitleAdapter extends BaseTempletAdapter {

    public boolean compact;
    public TempletPresenter3 listener;

    public XmTitleAdapter(TempletInfo templet, TempletPresenter3 listener,boolean compact) {
        super(templet);
        this.compact = compact;
        this.listener = listener;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new XmTitleView(parent.getContext(),compact,listener));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new layout.SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Compact rows pass -10 and -10. Other rows pass 4 and 1001, the same 1001 that the title
        // builders pass to MoreTitleAdapter.
        if(compact){
            holder.bindXmTitle(templet,-10,-10);
        }else{
            holder.bindXmTitle(templet,4,1001);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }
}
