/*
 * Extends the reader-entry contract for a book detail screen. It adds load-dialog control, page
 * data binding, no-network and empty states, shelf menu state and comment-list navigation, plus a
 * menu refresh driven by detail data, a serialization int and first-load and connection flags.
 */
package app.presenter.view;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;

public interface BookDetailView extends ReaderEntryView {


    void showLoadDataDialog();

    void dismissLoadDataDialog();

    void setPageData(BookInfoResBeanInfo.BookInfoResBean bookInfoResBean);

    void showNoNetView();

    /**
     * 没有数据时显示空页面
     */
    void showEmptyPage();

    /**
     * 设置书籍的书架菜单状态
     */
    void setBookShelfMenu(boolean isInbookShelf);

    /**
     * 跳转评论列表
     */
    void skipToCommentList();

    /**
     * 刷新菜单
     */
    void refreshMenu(BookDetailInfoResBean detailInfoResBean, int isSerialize, BookInfo bookInfo, boolean isFirst, boolean isConnect);


    /**
     * 加载特定章节
     */
    void loadSpicelChapter(int chapterId);
}
