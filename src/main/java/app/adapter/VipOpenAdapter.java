/*
 * Shows VIP purchase options, each drawn by a VipOpenItemView that is given the VipView plus its
 * position and the total count. addItem replaces the contents, dropping null entries, and redraws
 * all rows. Item ids equal positions.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.view.vip.VipOpenItemView;

import app.presenter.view.VipView;

import java.util.ArrayList;
import java.util.List;

public class VipOpenAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items = new ArrayList();
    private VipView vipOpenUi;


    /**
     * vipOpenUi must be non-null here, since the context comes from it.
     */
    public VipOpenAdapter(VipView vipOpenUi) {
        this.context = vipOpenUi.getContext();
        this.vipOpenUi = vipOpenUi;
    }

    @Override
    public VipOpenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VipOpenItemView view = new VipOpenItemView(context);
        VipOpenViewHolder vipOpenViewHolder = new VipOpenViewHolder(view);
        return vipOpenViewHolder;
    }

    /**
     * Replaces rather than appends. For example, input [a, null, b] leaves two rows. Each non-null
     * element must be a VipOpenListBean, or the cast throws ClassCastException.
     */
    public void addItem(List items) {

        this.items.clear();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                VipOpenListBeanInfo.VipOpenListBean goods = (VipOpenListBeanInfo.VipOpenListBean) items.get(i);
                if (goods != null) {
                    this.items.add(goods);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id of each item equals its index, so it changes whenever rows shift.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        bindItem((VipOpenViewHolder) viewHolder, i);
    }

    void bindItem(VipOpenViewHolder itemView, int position) {

        // The total is passed to each row, so a row can tell its place in the list, for example
        // position 2 of 3 is the last.
        int itemCount = items.size();

        // Guards against a position at or past the end of items.
        if (position < items.size()) {

            VipOpenListBeanInfo.VipOpenListBean item = (VipOpenListBeanInfo.VipOpenListBean) this.items.get(position);


            itemView.bindData(item, position, itemCount);


        }


    }

    public class VipOpenViewHolder extends RecyclerView.ViewHolder {

        private VipOpenItemView itemView;

        public VipOpenViewHolder(View view) {
            super(view);

            this.itemView = (VipOpenItemView) view;
        }

        public void bindData(VipOpenListBeanInfo.VipOpenListBean item, int position, int count) {

            if (itemView != null) {


                // Gives the row the VipView before bind, on every bind, so a recycled view always
                // has it.
                if (VipOpenAdapter.this.vipOpenUi != null) {
                    itemView.setVipOpenUI(VipOpenAdapter.this.vipOpenUi);
                }


                itemView.bind(item, position, count);


            }
        }
    }

}
