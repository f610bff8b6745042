/*
 * Wraps any one of three custom views: a section title, a right-pane item view or a book row. The
 * constructor checks the view's class and fills only the matching field, leaving the other two
 * null. As a result, each bind method works only on a holder built around its own view class.
 * Every bind replaces the click listener with one that forwards the view, the bean and the
 * position to the adapter's listener, if one is given.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.TypedBean;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.BookListItemView;
import com.tormedex.view.main.MainTypeRightItemTitle;
import com.tormedex.view.main.MainTypeRightItemView;

public class MainTypeViewHolder extends RecyclerView.ViewHolder {
    public MainTypeRightItemTitle titleView;
    public MainTypeRightItemView rightItemView;
    public BookListItemView bookView;

    public MainTypeViewHolder(View itemView) {
        super(itemView);
        // Only one of the three fields is set; calling a bind method meant for another view class
        // dereferences a null field.
        if (itemView instanceof BookListItemView) {
            bookView = ((BookListItemView) itemView);
        } else if (itemView instanceof MainTypeRightItemTitle) {
            titleView = ((MainTypeRightItemTitle) itemView);
        } else if (itemView instanceof MainTypeRightItemView) {
            rightItemView = (MainTypeRightItemView) itemView;
        }
    }

    public void bindTitle(int title, int categoryIndex) {
        // Hands over the category index first and the title code second.
        titleView.updateTitle(categoryIndex, title);
    }

    public void bindItem(final TypedBean bean, final int position, String categoryId, String categoryName, String categorySubName, int categoryIndex,int type,
                         final MainTypeRightAdapter.OnItemClickListener listener) {
        rightItemView.setData(bean, categoryId, type, position, categoryName, categorySubName, categoryIndex);
        // Reports the position captured at this bind; the adapter's full refresh on every data
        // change rebinds rows, which keeps it current.
        rightItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(rightItemView, bean, position);
                }
            }
        });
    }

    public void bindBook(final BookSimpleBean bean, MainTypeBean.RankTypeBean rankType, final int position, final String categoryId, final String categoryName, String categorySubName, int categoryIndex,
                         final MainTypeRightAdapter.OnItemClickListener listener) {
        // Passes a fixed source tag and a true flag along with the category context.
        bookView.bindData(bean, rankType, position, true, "flyj", categoryId, categoryName, categorySubName, categoryIndex);
        bookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bookView, bean, position);
                }
            }
        });
    }
}
