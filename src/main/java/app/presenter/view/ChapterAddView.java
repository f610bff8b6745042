/*
 * Reader-entry contract with one extra callback that adds a chapter entry along with a load flag
 * and block data.
 */
package app.presenter.view;

import com.tormedex.bean.BookInfoResBeanInfo;

public interface ChapterAddView extends ReaderEntryView {

    void addItem(BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfo, boolean isLoad, BookInfoResBeanInfo.BlockBean blockBean);

}
