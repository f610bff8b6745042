/*
 * Shows ConsumeThirdBean records in a RecyclerView, one ConsumeThirdView per row built from the
 * activity. addItems fills or replaces the backing list and redraws everything. onBindViewHolder
 * casts the item and passes it straight to the view through the holder.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.ConsumeThirdBean;
import com.tormedex.view.ConsumeThirdView;

import java.util.List;
import java.util.Vector;

public class ConsumeThirdAdapter extends RecyclerView.Adapter {

    public Activity activity;

    public List items = new Vector<>();

    public ConsumeThirdAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * clear true replaces the rows, false appends; a null or empty argument adds nothing but still
     * redraws all rows.
     */
    public void addItems(List itemsList, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (itemsList != null && itemsList.size() > 0) {
            items.addAll(itemsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is a raw list, so anything that is not a ConsumeThirdBean throws a
        // ClassCastException here.
        ConsumeThirdBean item = (ConsumeThirdBean) items.get(position);
        ConsumeThirdViewHolder viewHolder = (ConsumeThirdViewHolder) holder;
        viewHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeThirdViewHolder(new ConsumeThirdView(activity));
    }


    public class ConsumeThirdViewHolder extends RecyclerView.ViewHolder {

        public ConsumeThirdView view;

        public ConsumeThirdViewHolder(View itemView) {
            super(itemView);
            view = (ConsumeThirdView) itemView;
        }

        public void bind(ConsumeThirdBean item) {
            view.bind(item);
        }
    }
}
