/*
 * Renders a single banner row inside a delegate list: one item of view type 3, shown by a Bn0View
 * built with the listener and style. onCreateViewHolder, getItemViewType and bindItem all agree on
 * type 3, and any other type gets no holder. Binding passes the templet inherited from
 * BaseTempletAdapter, together with this adapter's own position, to the holder.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Bn0View;

import layout.SingleLayoutHelper;
import layout.SpacingLayoutHelper;
import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

/**
 *
 * @description banner模板
 */
public class BannerAdapter extends BaseTempletAdapter {
    public int style;
    /**
     * Section index given at construction, separate from the row position passed to bind methods;
     * it is what bindBanner receives.
     */
    public int position;
    public Context context;
    public TempletPresenter3 listener;

    public BannerAdapter(Context context, TempletInfo info, TempletPresenter3 listener, int style, int position) {
        super(info);
        this.style = style;
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 3, so this branch is always taken and the null return is
        // never reached.
        if (viewType == 3) {
            return new StoreTempletViewHolder(new Bn0View(parent.getContext(), listener, style));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // A null templet skips binding and leaves the banner view unbound.
        if (getItemViewType(position) == 3 && templet != null) {
            holder.bindBanner(templet, this.position);
        }
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        SpacingLayoutHelper baseLayoutHelper = new SingleLayoutHelper();
        // Converts 2dp to pixels for this context, so the top gap above the banner scales with
        // screen density.
        baseLayoutHelper.setPadding(0, DensityUtil.dip2px(context, 2), 0, 0);
        return baseLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
