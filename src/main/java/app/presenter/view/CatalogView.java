/*
 * Extends the reader-entry contract for a catalog screen holding chapters, bookmarks and notes.
 * The caller feeds each list separately with a flag, refreshes chapters, sets the current position
 * from a string and updates purchase button counts.
 */
package app.presenter.view;

import java.util.List;

public interface CatalogView extends ReaderEntryView {

    void refreshChapterView();

    /**
     * 确定当前章节位置
     */
    void setSelectionFromTop(String str);

    /**
     * 设置购买按钮状态
     */
    void setPurchasedButtonStatus(int i, int unPayTotalCount, int open);

    /**
     * 加载章节到adapter中
     */
    void addChapterItem(List list, boolean isLoadAdapter);

    /**
     * 加载书签到adapter中
     */
    void addBookMarkItem(List list, boolean isLoadEdit);

    /**
     * 加载笔记到adapter中
     */
    void addBookNoteItem(List list, boolean isLoadEdit);
}
