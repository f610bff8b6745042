/*
 * Lot-order screen contract. The caller sets styled text for free reading and for the 10, 20 and
 * 100 chapter options, plus per-option status ints. It also sets a book's maximum chapter number
 * or a no-order chapter id, and can finish the screen.
 */
package app.presenter.view;

import app.util.StyledTextBuilder;
import com.iss.app.IssActivity;

public interface LotOrderView extends BaseView {

    IssActivity getHostActivity();

    /**
     * 完成当前界面
     */
    void finish();

    /**
     * 设置免费阅读状态
     */
    void setFreeShowStatus(StyledTextBuilder builder);

    void setLotOrder10And20ChapterStatus(int chapterStatus);

    void setLotOrder100ChapterStatus(int chapterStatus);

    void setMaxOrderChapterNum(String bookID, int existMaxOrderChapterNum);

    void setNoLotOrderChapter(String bookID, String currentLotOrderChapterId);

    /**
     * Arguments arrive in 20, 10, 100 order, so swapping the first two compiles yet shows the
     * wrong text.
     */
    void setOrderInfo(StyledTextBuilder lotOrder20, StyledTextBuilder lotOrder10, StyledTextBuilder lotOrder100);
}
