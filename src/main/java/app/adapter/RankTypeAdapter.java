/*
 * Drives a single-selection list of rank types. selectedPosition marks the highlighted row, and
 * every bind sets the selected state, typeface and colour on every row. Tapping a row does
 * something only when a listener is set. In that case the listener is told first, then the
 * selection moves and all rows are refreshed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.MainTypeBean;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class RankTypeAdapter extends RecyclerView.Adapter {

    public ArrayList<MainTypeBean.RankTypeBean> items = new ArrayList<>();
    public OnRankTypeClickListener listener;
    public Context context;
    /**
     * Starts at 0, so the first row is highlighted. setItems does not reset it, so if a new list
     * is shorter than this index, no row is highlighted.
     */
    public int selectedPosition = 0;

    public RankTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RankTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_type_new_index_left, parent, false);
        RankTypeViewHolder holder = new RankTypeViewHolder(v);
        return holder;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItemAt(RankTypeViewHolder holder, int position) {
        // Guards the lookup so an empty list binds nothing.
        if (items != null && items.size() > 0) {
            bindItem(items.get(position), holder, position);
        }
    }

    public final void bindItem(final MainTypeBean.RankTypeBean bean, RankTypeViewHolder holder, final int position) {
        if (bean == null) {
            return;
        }

        holder.nameView.setText(bean.name);
        // Both branches set the selected state, typeface and colour, so a recycled row never keeps
        // the previous row's styling.
        if (position == selectedPosition) {
            holder.container.setSelected(true);
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ffff8811));
        }else{
            holder.nameView.setTypeface(Typeface.DEFAULT);

            holder.container.setSelected(false);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_343434));
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before selectedPosition changes, so a listener calling
                // getSelectedPosition sees the old value. The full refresh then clears the old
                // highlight. Without a listener, taps neither notify anyone nor move the
                // selection.
                if (listener != null) {
                    listener.onRankTypeSelected(bean);
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemAt((RankTypeViewHolder) holder, position);
    }

    public class RankTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout container;

        public RankTypeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.rl_type);
        }
    }

    public void setListener(OnRankTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnRankTypeClickListener {
        void onRankTypeSelected(MainTypeBean.RankTypeBean rankType);
    }
}
