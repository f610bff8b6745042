/*
 * Shows ConsumeSecondBean records in a RecyclerView, one ConsumeSecondView per row. The list is
 * filled through addItems. onBindViewHolder casts the item at the position and hands it to the
 * holder. The holder gives the view the shared presenter first, then binds it with selected always
 * set to false.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.ConsumeSecondBean;
import com.tormedex.view.ConsumeSecondView;

import app.presenter.ConsumeRecordPresenter;

import java.util.List;
import java.util.Vector;

public class ConsumeSecondAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ConsumeRecordPresenter presenter;
    /**
     * Raw list holding ConsumeSecondBean objects; onBindViewHolder casts each entry, so any other
     * type added here fails at bind time.
     */
    public List items = new Vector<>();

    public ConsumeSecondAdapter(Activity activity, ConsumeRecordPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * With clear true the rows are replaced, otherwise appended; a null or empty list still clears
     * when asked and always triggers a full redraw.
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
        ConsumeSecondBean item = (ConsumeSecondBean) items.get(position);
        ConsumeSecondViewHolder viewHolder = (ConsumeSecondViewHolder) holder;
        viewHolder.bind(item, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeSecondViewHolder(new ConsumeSecondView(activity));
    }


    public class ConsumeSecondViewHolder extends RecyclerView.ViewHolder {

        public ConsumeSecondView view;

        public ConsumeSecondViewHolder(View itemView) {
            super(itemView);
            view = (ConsumeSecondView) itemView;
        }

        /**
         * The presenter is pushed on every bind because recycled views may be reused; when it is
         * null the view keeps whatever it was given before.
         */
        public void bind(ConsumeSecondBean item, boolean selected) {
            if (presenter != null) {
                view.setPresenter(presenter);
            }
            view.bind(item, selected);
        }
    }
}
