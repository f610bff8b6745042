/*
 * Contract a reader view exposes to its popups and controllers, covering layout characters and
 * sections, selections, page turning and animation, styling, and text-to-speech playback. Most
 * members are abstract. The default methods at the end are aliases that only forward to an
 * abstract member, so an implementer gets their behaviour by implementing the target method, not
 * the alias.
 */
package reader.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import java.util.List;

import reader.ReadViewHost;
import reader.ScrollAnimHost;

import app.epub.PageRenderer2;

import app.model3.LayoutChar;
import app.model3.BookEntry;
import app.model3.CharLine;

import listener.LayoutContext;
import listener.ReaderListener;

public interface ReaderContext {
    void postInvalidate();

    Context getContext();

    CharLine getSection(int id);

    List getCharsAt(LayoutChar item);

    List getCharsInRange(LayoutChar start, int limit, int dir);

    /**
     * SelectionPopup reads index 0 and index 1 of the returned array as the start and end
     * characters of the selection, so the array must hold at least two entries.
     */
    LayoutChar[] getCharsOfSelection(DzSelection sel);

    String getCharText(LayoutChar item);

    DzSelection getSelectionAt(LayoutChar item);

    LayoutChar getCharAt(int x, int y);

    void prevPage();

    boolean isPageCurlAnim();

    DzSelection getSelectionRange(LayoutChar start, LayoutChar end);

    void setScrollPosition(float percent);

    CharLine getCurrentTtsSection();

    /**
     * May return null; SelectionPopup checks for null before reporting a click on a selection.
     */
    AkDocInfo getDocument();

    boolean getLongPressEnabled();

    View getMainView();

    ScrollAnimHost getReaderAnim();

    ReadViewHost getReaderContainer();

    /**
     * SelectionPopup calls this when showing and again on each click, but it checks the result for
     * null only in the click path.
     */
    ReaderListener getReaderListener();

    PageRenderer2 getRenderManager();

    /**
     * SelectionPopup treats the first and last entries as the range ends and joins every entry
     * into the reported text.
     */
    List<LayoutChar> getSelectedChars();

    int getViewHeight();

    int getViewWidth();

    boolean isCharSelected(LayoutChar item);

    boolean isCurlAnim();

    boolean isSelectionActive();

    boolean isPageViewActive();

    boolean isTraditionalChinese();

    boolean isTtsPlaying();

    boolean isTtsSpeakable(String text);

    void finishTts();

    void releaseDocs();

    void loadDocument(AkDocInfo doc);

    void clearSelection();

    void checkTtsPosition(int pageNo);

    void nextPage();

    void pause();

    void pauseAnim();

    void resetTts();

    void clearCache();

    void resetTouch();

    void playTtsSection(CharLine chapter);

    void resumeTts();

    void setAdView(View view);

    void setAnimStyle(int style);

    void setChapterEndView(View view);

    void setColorStyle(int id);

    void setCopyrightImg(Bitmap bitmap);

    void setLayoutStyle(int style);

    void setReaderListener(ReaderListener listener);

    void setSelection(DzSelection sel);

    void applySelection(DzSelection sel);

    void setSpeed(int speed);

    void setTraditionalChineseEnable(boolean enabled);

    void setTtsListener(LayoutContext listener);

    void setTtsSpeed(String speed);

    void setTtsText(String text, String channel);

    int getTtsState(BookEntry doc);

    void setVoicePlusType(int speed);

    CharLine getSectionAt(LayoutChar item, boolean direction);

    void skipTtsSection();

    void stop();

    void restartTts();

    /**
     * Forwards to applySelection, with no further work.
     */
    default void addSelection(DzSelection sel) {
        applySelection(sel);
    }

    /**
     * Despite its name, this only forwards to setSelection, so any removal must happen inside that
     * method.
     */
    default void removeSelection(DzSelection sel) {
        setSelection(sel);
    }

    /**
     * refresh and refreshNotes both only clear the cache.
     */
    default void refresh() {
        clearCache();
    }

    default void refreshNotes() {
        clearCache();
    }

    /**
     * Returns the state from getTtsState unchanged.
     */
    default int initTts(BookEntry doc) {
        return getTtsState(doc);
    }

    default CharLine getVoiceStartLine(LayoutChar item, boolean direction) {
        return getSectionAt(item, direction);
    }

    default void startVoice(CharLine chapter) {
        playTtsSection(chapter);
    }

    default void setVoiceFile(String text, String channel) {
        setTtsText(text, channel);
    }

    /**
     * The voice aliases map one to one onto the TTS methods: playVoice skips a section,
     * reloadVoice finishes, pauseVoice resets, continueVoice resumes and stopVoice restarts.
     */
    default void playVoice() {
        skipTtsSection();
    }

    default void reloadVoice() {
        finishTts();
    }

    default void pauseVoice() {
        resetTts();
    }

    default void continueVoice() {
        resumeTts();
    }

    default void stopVoice() {
        restartTts();
    }
}
