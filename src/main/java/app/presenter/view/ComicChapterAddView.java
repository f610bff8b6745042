/*
 * Comic counterpart of the chapter-add contract: the added entry is a ComicChapterBeanInfo, still
 * paired with a load flag and BookInfoResBeanInfo block data.
 */
package app.presenter.view;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ComicChapterBeanInfo;

public interface ComicChapterAddView extends ReaderEntryView {

    void addItem(ComicChapterBeanInfo comicChapterBeanInfo, boolean isLoad, BookInfoResBeanInfo.BlockBean blockBean);

}
