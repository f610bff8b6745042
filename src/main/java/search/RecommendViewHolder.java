/*
 * Holds the recommendation view, marks its position as -1 on creation and passes it a book list
 * and position on bind.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

import com.tormedex.view.search.SearchRecommendBackgroundView;

import java.util.List;

/**
 * 猜你喜欢
 *
 */
public class RecommendViewHolder extends RecyclerView.ViewHolder {

    public SearchRecommendBackgroundView view;

    public RecommendViewHolder(View v) {
        super(v);
        if (v instanceof SearchRecommendBackgroundView) {
            view = (SearchRecommendBackgroundView) v;
            view.position = -1;
        }
    }

    public void bind(List list, int position) {
        // An empty list does nothing, so this method only ever makes the view visible.
        if (!ListUtils.isEmpty(list)) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setBooks(list, position);
            }
        }
    }
}
