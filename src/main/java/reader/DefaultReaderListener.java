/*
 * Implements ReaderListener with no behaviour. Each event callback is empty, and each query
 * returns a neutral answer: sharing unsupported, text unchanged, pop clicks not handled, and null
 * for page size and neighbouring documents. A subclass can override just the callbacks it needs.
 */
package reader;

import android.graphics.RectF;

import com.tormedex.reader.model.AkDocInfo;

import listener.ReaderListener;

import app.model3.ViewSize;

/**
 * ReaderListener 的空实现。
 */
public class DefaultReaderListener implements ReaderListener {
    @Override
    public boolean getShareSupport() {
        return false;
    }

    @Override
    public void onBookStart() {
    }

    @Override
    public void onBookEnd() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onImageAreaClick(String imageSrc, RectF rectF) {
    }

    @Override
    public void onMenuAreaClick() {
    }

    @Override
    public void onOpenBook(int position, int total, boolean flag, int type) {
    }

    @Override
    public void onTurnNextPage(int position, int total, boolean flag) {
    }

    @Override
    public void onSizeException(int width, int height) {
    }

    @Override
    public void onTurnPrePage(int position, int total, boolean flag) {
    }

    /**
     * Returns the input text unchanged for every type value.
     */
    @Override
    public String convert(String text, int type) {
        return text;
    }


    /**
     * Returning false reports the pop action as not handled.
     */
    @Override
    public boolean onPopClick(AkDocInfo akDocInfo, String action, String text, long startPos, long endPos, int type) {
        return false;
    }

    /**
     * Supplies no size, so this returns null for any document or area.
     */
    @Override
    public ViewSize onLayoutPage(AkDocInfo akDocInfo, RectF rectF, int type) {
        return null;
    }

    /**
     * Both neighbour lookups return null, so no next or previous document is offered.
     */
    @Override
    public AkDocInfo getNextDocInfo() {
        return null;
    }

    @Override
    public AkDocInfo getPreDocInfo() {
        return null;
    }
}
