/*
 * Holds the featured recommendation view and hands it one SpecialRecommend on bind. For any other
 * view type the field stays null, and bind does nothing.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.view.search.SpecialRecommendView;

/**
 * 特色推荐
 *
 */
public class SpecialRecommendViewHolder extends RecyclerView.ViewHolder {

    public SpecialRecommendView view;

    public SpecialRecommendViewHolder(View v) {
        super(v);
        if (v instanceof SpecialRecommendView) {
            view = (SpecialRecommendView) v;
        }
    }

    public void bind(SpecialRecommend SpecialRecommend) {
        if (view != null) {
            view.setSpecialRecommend(SpecialRecommend);
        }
    }
}
