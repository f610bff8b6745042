/*
 * Holds the recommended book slot view and hands it a single SowingBook on bind.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.search.SowingBook;
import com.tormedex.view.search.SearchSowingBookView;

/**
 * 图书推荐位置
 *
 */
public class SowingBookViewHolder extends RecyclerView.ViewHolder {

    public SearchSowingBookView view;

    public SowingBookViewHolder(View v) {
        super(v);
        // Other view types leave the field null, and bind then does nothing.
        if (v instanceof SearchSowingBookView) {
            view = (SearchSowingBookView) v;
        }
    }

    public void bind(SowingBook sowingBook) {
        if (view != null) {
            view.setSowingBook(sowingBook);
        }
    }

}
