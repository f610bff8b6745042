/*
 * Shows up to eight non-empty search labels as fixed-size centred text chips. setLabels replaces
 * the content and refreshes the list. onCreateViewHolder builds each chip with sizes taken from
 * DensityUtil units. bindLabel attaches a click that sends a search-log event and, if a presenter
 * has been set through setSearchPresenter, passes the label to it.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;
import app.util.ListUtils;

import com.tormedex.bean.search.SearchLog;
import com.tormedex.event.EventBusUtils;
import com.melroro.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.presenter.PullListView;

public class SearchLabelAdapter extends RecyclerView.Adapter {
    /**
     * After setLabels this list holds only non-empty strings, at most eight.
     */
    public ArrayList labels = new ArrayList();
    public Context context;
    public PullListView presenter;

    public SearchLabelAdapter(Context context) {
        this.context = context;
    }

    public void bindLabel(LabelViewHolder viewHolder, final int position) {

        // Returns without binding when the list is empty or the position is past its end.
        if (ListUtils.isEmpty(labels) || labels.size() - 1 < position) {
            return;
        }
        final String mLabel = (String) labels.get(position);
        if (!TextUtils.isEmpty(mLabel)) {
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.labelView.setText(mLabel);
            viewHolder.labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchLog searchLog = new SearchLog();
                    searchLog.id = mLabel;
                    searchLog.type = "recommendtag";
                    // The index is the adapter position captured when the row was bound.
                    searchLog.index = position;
                    Bundle b = new Bundle();
                    b.putSerializable("searchlog", searchLog);
                    // The SearchLog is sent under the key "searchlog" with event code 500007.
                    EventBusUtils.sendMessage(500007, null, b);
                    if (presenter != null) {
                        presenter.showAccountDialog(mLabel, "hotss", "", true);
                    }
                }
            });
        } else {
            viewHolder.labelView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView labelView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_search_lebal_textview, null);
        // Each chip is 32 base units wide and 12 high. Its left margin is 2 horizontal units, and
        // its top and bottom margins are 4 base units each.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.getBaseUnit(context) * 32, DensityUtil.getBaseUnit(context) * 12);
        layoutParams.setMargins(DensityUtil.getHorizontalUnit(context) * 2, DensityUtil.getBaseUnit(context) * 4, 0, DensityUtil.getBaseUnit(context) * 4);//比例为1： 16/6 = 8 / 3
        labelView.setLayoutParams(layoutParams);
        labelView.setGravity(Gravity.CENTER);
        LabelViewHolder viewHolder = new LabelViewHolder(labelView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder viewHolder = (LabelViewHolder) holder;
        bindLabel(viewHolder, position);
    }

    public void setLabels(ArrayList labels) {

        this.labels.clear();
        // With more than eight inputs, only the first eight are examined and empty ones among them
        // are dropped. Example: ten inputs with index 2 empty give seven labels. With eight or
        // fewer inputs, every non-empty one is kept.
        if (labels.size() > 8) {
            for (int i = 0; i < 8; i++) {
                String s = (String) labels.get(i);
                if (!TextUtils.isEmpty(s)) {
                    this.labels.add(s);
                }
            }
        } else {
            Iterator iterator = labels.iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                if (!TextUtils.isEmpty(s)) {
                    this.labels.add(s);
                }
            }
        }

        // The whole list is redrawn because its contents were fully replaced.
        notifyDataSetChanged();
    }

    public void setSearchPresenter(PullListView searchPresenter) {

        this.presenter = searchPresenter;
    }
}
