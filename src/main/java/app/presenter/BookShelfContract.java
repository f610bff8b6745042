package app.presenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.BookShelfActivityBean;
import com.tormedex.database.bean.BookInfo;

import java.util.List;

public interface BookShelfContract {

    void setTitle(String title);

    void setRecyclerView(RecyclerView mRecyclerView);

    void setHeader(RelativeLayout headView);

    void setBookList(List<BookInfo> bookList);

    /**
     * isLoadMore appends rather than replaces; isLoadError marks a failed page load, and page is
     * the index that was loaded.
     */
    void setBookListData(List<BookInfo> bookList, boolean isLoadMore, boolean isNeedDeleted, boolean isLoadError, int page);

    void setSortType(int sortType);

    /**
     * selectedCount is how many books are chosen while in edit mode.
     */
    void setEditMode(boolean isEditMode, int selectedCount);

    void selectAll();

    void destroy();

    /**
     * Returns the ids of the chosen books as one string.
     */
    String getSelectedIds();

    void syncShelf();

    void refreshList();

    void deleteBook(BookInfo bookInfo);

    void setActivityBean(BookShelfActivityBean activityBean);

    void showMessage2(String msg);

    void jumpToBook(String bookId);

    void startEdit();

    void finishEdit();

    void loadBookCover(BookInfo bookInfo, ImageView cover);

    void showLoadingView();

    void hideLoadingView();

    void showNoNet();

    void showContent();

    void hideEmptyView();

    void dismissDialog();

    void scrollToTop();
}
