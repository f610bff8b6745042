/*
 * Parent of the book detail, catalog, chapter-add, comic-chapter-add and chapter-order views. It
 * opens the reader from either a CatelogInfo or a ComicCatalogInfo and exposes the IssActivity
 * host.
 */
package app.presenter.view;

import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.iss.app.IssActivity;

public interface ReaderEntryView extends BaseView {

    /**
     * 跳转阅读器
     */
    void intoReaderCatelogInfo(CatelogInfo catelogInfo);

    void intoReaderComicCatelogInfo(ComicCatalogInfo comicCatalogInfo);

    IssActivity getHostActivity();
}
