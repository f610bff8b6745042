package listener;

import android.graphics.RectF;

import com.tormedex.reader.model.AkDocInfo;

import app.model3.ViewSize;

/**
 * Callbacks from the reader view to its host: book edges, page turns, taps, pop-menu actions and
 * the neighbouring documents.
 */
public interface ReaderListener {
    boolean getShareSupport();

    void onBookStart();

    void onBookEnd();

    void onError();

    void onImageAreaClick(String imageSrc, RectF rectF);

    void onMenuAreaClick();

    void onOpenBook(int position, int total, boolean flag, int type);

    void onTurnNextPage(int position, int total, boolean flag);

    void onSizeException(int width, int height);

    void onTurnPrePage(int position, int total, boolean flag);

    String convert(String text, int type);

    boolean onPopClick(AkDocInfo akDocInfo, String action, String text, long startPos, long endPos, int type);

    ViewSize onLayoutPage(AkDocInfo akDocInfo, RectF rectF, int type);

    AkDocInfo getNextDocInfo();

    AkDocInfo getPreDocInfo();
}
