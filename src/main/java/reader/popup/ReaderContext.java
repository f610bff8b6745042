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

import callback.LayoutContext;
import callback.ReaderListener;

public interface ReaderContext {
    void postInvalidate();

    boolean isAnimating();

    boolean isPageTurning();

    void invalidateView();

    boolean getLongPressEnabled();

    CharLine getCurrentTtsSection();

    void resetLayout();

    void updateLayout();

    void setCurrentTtsSection(CharLine ts);

    PageRenderer2 getRenderManager();

    int getViewWidth();

    int getViewHeight();

    ReaderListener getReaderListener();

    void setReaderListener(ReaderListener listener);

    View getMainView();

    void setTtsSpeed(String speed);

    void refreshTts();

    boolean isTtsPlaying();

    boolean isPaused();

    boolean setFullScreen(boolean fullscreen);

    void pause();

    void resume();

    void stop();

    void resetReader();

    void releaseResources();

    AkDocInfo getDocument();

    void reload();

    void loadDocument(AkDocInfo doc);

    void stopTts();

    void setVoicePlusType(int type);

    void setColorStyle(int style);

    void setLayoutStyle(int style);

    void setAnimStyle(int mode);

    boolean isVoiceAvailable(String voiceLabel);

    void hideMenu();

    void setTraditionalChineseEnable(boolean enable);

    void setTtsListener(LayoutContext listener);

    void setCopyrightImg(Bitmap bitmap);

    void setAdView(View adView);

    void setChapterEndView(View view);

    void setPageIndex(int index);

    void clearCache();

    void setSpeed(int mSpeedValue);

    int indexOfChapter(BookEntry chapter);

    void setDefaultVoice(String iflytekId, String ysv);

    void clearSelectionState();

    LayoutChar getCharAt(int lineIndex, int charIndex);

    void applySelection(DzSelection dzSelection);

    void setTextSize(float textSize);

    List getCharsOnLine(LayoutChar ch);

    CharLine getSectionOf(LayoutChar lc, boolean directionIsHeaderTop);

    CharLine getSectionAt(int lineIndex);

    DzSelection buildSelection(LayoutChar start, LayoutChar end);

    void setSelection(DzSelection dzSelection);

    List getSelectedChars();

    String getSelectedText(LayoutChar end);

    DzSelection createSelection(LayoutChar start);

    boolean isCharSelected(LayoutChar ch);

    LayoutChar[] getSelectionBounds(DzSelection dzSelection);

    List getCharsInRange(LayoutChar start, int lineIndex, int charIndex);

    boolean hasSelection();

    Context getContext();

    ScrollAnimHost getReaderAnim();

    ReadViewHost getReaderContainer();

}
