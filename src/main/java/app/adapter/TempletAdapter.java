/*
 * Renders store templates in a RecyclerView, turning each TempletInfo's type into a view type that
 * decides both the custom view a row gets and how it is bound. addItem replaces the data and
 * getItemViewType maps the type string. onCreateViewHolder builds a VipBookView or an Sj0View, and
 * bindTemplet dispatches on the holder's own view type to bindVip or bindSj0. VIP rows also
 * receive the host VipView on each bind when one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.view.VipView;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.vip.Sj0View;
import com.tormedex.view.vip.VipBookView;

import java.util.ArrayList;
import java.util.List;

public class TempletAdapter extends RecyclerView.Adapter {
    /**
     * Holds only non-null TempletInfo entries, because addItem skips nulls.
     */
    private List templets = new ArrayList<TempletInfo>();
    private Context context;
    private VipView host;
    /**
     * viewType holds the type from the latest getItemViewType call; bindTemplet switches on the
     * view type of the holder being bound.
     */
    private int viewType;
    /**
     * Final fields with constant values, which lets bindTemplet use them as case labels.
     */
    private final int vipType = 1001;
    private final int sj0Type = 1002;

    /**
     * TempletAdapter
     *
     * @param host VipView
     */
    public TempletAdapter(VipView host) {
        this.context = host.getContext();
        this.host = host;
    }


    /**
     * bindHolder
     *
     * @param itemHolder TempletHolder
     * @param position   int
     */
    public void bindHolder(TempletHolder itemHolder, int position) {
        // A position past the end of the list is ignored rather than throwing.
        if (position < templets.size()) {
            TempletInfo templetInfo = (TempletInfo) templets.get(position);
            bindTemplet(itemHolder, templetInfo, position);
        }
    }

    /**
     * upDataAdapterData
     *
     * @param list List<TempletInfo>
     */
    public void addItem(List<TempletInfo> list) {
        // Clears first, so each call replaces the list; null or empty input leaves it empty and
        // still refreshes.
        this.templets.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TempletInfo info = list.get(i);
                if (info != null)
                    this.templets.add(info);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return templets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        TempletInfo templetInfo = (TempletInfo) templets.get(position);
        // For example, types vipzx, sj0 and anything else give 1001, 1002 and 0; the field is
        // updated along the way.
        if ("vipzx".equals(templetInfo.type)) {
            viewType = vipType;
            return vipType;
        }
        if ("sj0".equals(templetInfo.type)) {
            viewType = sj0Type;
            return sj0Type;

        }
        return 0;
    }

    @Override
    public TempletHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (vipType == viewType) {
            return new TempletHolder(new VipBookView(context));
        } else if (sj0Type == viewType) {
            return new TempletHolder(new Sj0View(context));
        } else {
            // Unknown types, with view type 0, also get a VipBookView, but bindTemplet has no case
            // for them, so such rows stay unbound.
            return new TempletHolder(new VipBookView(context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TempletHolder) holder, position);
    }

    public class TempletHolder extends RecyclerView.ViewHolder {
        public VipBookView vipView;
        public Sj0View sj0View;

        /**
         * TempletHolder
         *
         * @param itemView View
         */
        public TempletHolder(View itemView) {
            super(itemView);
            // Only the field matching the view's class is set, and the other stays null.
            if (itemView instanceof VipBookView) {
                this.vipView = (VipBookView) itemView;
            }
            if (itemView instanceof Sj0View) {
                this.sj0View = (Sj0View) itemView;
            }
        }

        /**
         * bind
         *
         * @param templetInfo TempletInfo
         * @param position    int
         */
        public void bindSj0(TempletInfo templetInfo, int position) {
            // Reached only for sj0 holders, whose sj0View is set; only the info is null-checked.
            if (null != templetInfo) {
                sj0View.bindData(templetInfo, position);
            }
        }

        /**
         * bind
         *
         * @param templetInfo TempletInfo
         * @param position    int
         */
        public void bindVip(TempletInfo templetInfo, int position) {
            if (vipView != null) {
                // The host is pushed before the data on every bind, so the view already holds it
                // when bindData runs.
                if (host != null)
                    vipView.setVipOpenUI(host);
                vipView.bindData(templetInfo, position);
            }
        }
    }


    /**
     * 绑定数据
     *
     * @param itemHolder  TempletHolder
     * @param templetInfo TempletInfo
     * @param position    int
     */
    private void bindTemplet(final TempletHolder itemHolder, final TempletInfo templetInfo, int position) {
        // Switches on the holder's own view type, not the viewType field, so the branch always
        // matches the view the holder was built with.
        switch (itemHolder.getItemViewType()) {
            case vipType:
                itemHolder.bindVip(templetInfo, position);
                break;
            case sj0Type://Sj0View
                itemHolder.bindSj0(templetInfo, position);
                break;
            default:
                break;
        }
    }


}
