/*
 * Holds a search label view and forwards a list, its position and the presenter to it on bind.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.view.search.SearchLabelView;

import java.util.ArrayList;

import app.presenter.PullListView;

/**
 * 分类列表
 *
 */
public class LabelViewHolder extends RecyclerView.ViewHolder {

    public SearchLabelView view;

    public LabelViewHolder(View v) {
        super(v);
        // A view of any other type leaves the field null, which makes bind a no-op.
        if (v instanceof SearchLabelView) {
            view = (SearchLabelView) v;
        }
    }

    public void bind(ArrayList arrayList, int position, PullListView presenter) {
        if (view != null) {
            view.setData(arrayList, position);
            view.setSearchPresenter(presenter);
        }
    }

}
