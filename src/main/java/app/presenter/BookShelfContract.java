/*
 * Declares, with no implementation, the calls a book-shelf screen's controller takes. These cover
 * the view it drives, shelf list data and paging results, sort order, edit mode with a selection
 * count, cover loading, cloud shelf sync, shelf activity data, opening the store, the free area
 * and play pages, and the loading, no-network and content states. Lifecycle hooks (pause, destroy)
 * and the guide's book id complete the contract.
 */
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

    void onRecommendClick(RelativeLayout headView);

    void setBookList(List<BookInfo> bookList);

    /**
     * Unlike setBookList, this carries a whole load outcome in one call: the page number plus
     * three flags, so one result can report load-more, deletion and error together.
     */
    void setBookListData(List<BookInfo> bookList, boolean isLoadMore, boolean isNeedDeleted, boolean isLoadError, int page);

    void setSortType(int sortType);

    void setEditMode(boolean isEditMode, int selectedCount);

    void saveSdcardState();

    void destroy();

    /**
     * The id of the book that the shelf's guide points at.
     */
    String getGuideBookId();

    void onShelfRefresh();

    void refreshList();

    void openPlayLetFromShelf(BookInfo bookInfo);

    void setShelfActivity(BookShelfActivityBean activityBean);

    void openPlayLetFromActivity(String bookId);

    void syncCloudShelf(String json);

    void openManageMode();

    void resetUpdatingBooks();

    void loadBookCover(BookInfo bookInfo, ImageView cover);

    void openBookStore();

    void hideLoadingView();

    void showNoNet();

    void showContent();

    void openFreeArea();

    void onPause();

    void onShelfOpened();

    /** A long press on a shelf book while books can be checked: the book's detail page. */
    void onBookLongClick(String bookId);
}
