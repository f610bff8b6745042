/*
 * Shows a loading spinner or a retry button while a comic chapter is fetched, and turns taps on
 * itself into page-turn and menu actions. setState decides which child is visible. For load
 * directions other than 1, the state is also set by string events received over EventBus while the
 * view is attached: direction 2 follows the "pre" events and direction 3 follows the "next"
 * events. The retry button asks the host activity's presenter to repeat the load that matches the
 * direction. Taps are sorted by a TouchAreas grid, which is recomputed on each size change, and
 * are forwarded only when an OnPageTurnListener is set.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.comic.ComicActivity;
import com.tormedex.activity.comic.ComicContract;
import com.tormedex.database.bean.ComicCatalogInfo;
import de.greenrobot.event.EventBus;
import com.tormedex.view.PageView.LoadingView;
import com.melroro.R;

import reader.pager.OnPageTurnListener;
import reader.pager.TouchAreas;

public class ComicLoadingView extends LinearLayout implements View.OnClickListener{
    public TextView catalogNameView;
    public ImageView retryView;
    public LoadingView loadingView;

    /**
     * Only consulted from onTouchEvent, and only while actionListener is non-null.
     */
    public GestureDetector gestureDetector;
    public TouchAreas touchArea;
    public OnPageTurnListener actionListener;

    /**
     * Returns null when the view is hosted outside a ComicActivity; the retry handler then does
     * nothing.
     */
    public ComicContract.Presenter getPresenter() {
        if (getContext() instanceof ComicActivity) {
            return ((ComicActivity) getContext()).getPresenter();
        }
        return null;
    }

    /**
     * The value is read at attach and again at detach to decide on EventBus registration. Set it
     * before the view is attached and keep it unchanged while attached, so that register and
     * unregister stay paired.
     */
    public void setLoadDirection(int loadDirection) {
        this.loadDirection = loadDirection;
    }

    /**
     * 1 makes retry call initComic and skips event subscription, 2 targets the chapter before, and
     * 3 targets the chapter behind. Any other value subscribes to events, but both retry and
     * events then do nothing.
     */
    public int loadDirection;

    public static final int LOADING = 1;
    public static final int ERROR = 2;

    /**
     * 0 hides the whole view; LOADING and ERROR make it visible with one child showing.
     */
    public int state = 0;

    public ComicLoadingView(Context context) {
        this(context, null);
    }

    public ComicLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_comic_loading, this, true);
        loadingView = findViewById(R.id.loadingView);
        retryView = findViewById(R.id.imageView_retry);
        catalogNameView = findViewById(R.id.textView_name);

        // The view starts in the error state, so the retry button shows until an event or a caller
        // changes it.
        setState(ERROR);
        retryView.setOnClickListener(this);

        touchArea = new TouchAreas();
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (actionListener == null) {
                    return false;
                }
                float x = e.getX();
                float y = e.getY();
                // The center is tested first, so a point that also lies in a side area opens the
                // menu. A tap in none of the three areas is still reported as consumed.
                if (touchArea.inCenterArea(x, y)) {
                    actionListener.onMenuAreaClick();
                } else if (touchArea.inLeftArea(x, y)) {
                    actionListener.onTurnPreClick();
                } else if (touchArea.inRightArea(x, y)) {
                    actionListener.onTurnNextClick();
                }
                return true;
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With direction 1 the state changes only through direct setState calls.
        if (loadDirection != 1) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_retry) {
            ComicContract.Presenter presenter = getPresenter();
            if (presenter == null) {
                return;
            }
            switch (loadDirection) {
                case 1:
                    presenter.initComic();
                    break;
                case 2:
                    presenter.loadChapterBefore();
                    break;
                case 3:
                    presenter.loadChapterBehind();
                    break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadDirection != 1) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Events for the other direction are ignored. For example, a view with direction 2 shows retry
     * on "event_comic_pre_error" but ignores "event_comic_next_error". A success event hides the
     * view.
     */
    public void onEvent(String loadMsg) {
        switch (loadDirection) {
            case 2:
                if (TextUtils.equals(loadMsg, "event_comic_pre_start")) {
                    setState(LOADING);
                } else if (TextUtils.equals(loadMsg, "event_comic_pre_error")) {
                    setState(ERROR);
                } else if (TextUtils.equals(loadMsg, "event_comic_pre_success")) {
                    setState(0);
                }
                break;
            case 3:
                if (TextUtils.equals(loadMsg, "event_comic_next_start")) {
                    setState(LOADING);
                } else if (TextUtils.equals(loadMsg, "event_comic_next_error")) {
                    setState(ERROR);
                } else if (TextUtils.equals(loadMsg, "event_comic_next_success")) {
                    setState(0);
                }
                break;
            default:
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the tap regions matched to the current width and height, so taps are classified
        // against the view's real size.
        touchArea.computeAreas(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (actionListener == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees each event first, and super handles only the events the detector does
        // not consume.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setActionListener(OnPageTurnListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Unknown values are still stored in state and fall to the default branch, which hides
     * everything.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case LOADING:
                setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                retryView.setVisibility(INVISIBLE);
                break;

            case ERROR:
                setVisibility(VISIBLE);
                loadingView.setVisibility(INVISIBLE);
                retryView.setVisibility(VISIBLE);
                break;

            default:
                setVisibility(INVISIBLE);
                loadingView.setVisibility(INVISIBLE);
                retryView.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * A null catalog or an empty name clears the label instead of leaving the previous chapter's
     * name.
     */
    public void showCatalogName(ComicCatalogInfo comicCatalogInfo) {
        if (comicCatalogInfo == null || TextUtils.isEmpty(comicCatalogInfo.catalogName)) {
            catalogNameView.setText("");
        } else {
            catalogNameView.setText(comicCatalogInfo.catalogName);
        }
    }
}
