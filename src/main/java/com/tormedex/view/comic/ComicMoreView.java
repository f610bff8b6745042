/*
 * Lets the reader switch the page layout between horizontal and vertical and flip the screen
 * orientation. Each layout button is in one of three states: selected for the layout in use,
 * normal when switching is allowed, and disabled when the book cannot change orientation. refresh
 * derives both states from the activity and the presenter's book. A click on a normal button tells
 * the activity the new layout and moves the selection. The orientation button asks the activity
 * for the opposite orientation and closes the menu; its label is set in refresh.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.comic.ComicActivity;
import com.tormedex.activity.comic.ComicContract;
import com.tormedex.database.bean.BookInfo;
import com.melroro.R;

import app.toast.ToastUtil;

/**
 * 阅读器：更多（对阅读方向的切换）
 */
public class ComicMoreView extends LinearLayout implements View.OnClickListener {

    /**
     * These are constant variables, which is what lets them serve as case labels in onClick and
     * the setters.
     */
    public final int stateSelected = 1;
    public final int stateDisabled = 2;
    public final int stateNormal = 3;

    /**
     * Both fields start at 0, which matches none of the constants, so the first setter call always
     * updates the views.
     */
    public int horizontalState;
    public int verticalState;

    public TextView orientationTextView;
    public TextView horizontalTextView;
    public TextView verticalTextView;

    public ImageView horizontalImageView;
    public ImageView verticalImageView;

    /**
     * Unchecked cast; the callers here assume a ComicActivity host.
     */
    public ComicActivity getActivity() {
        return (ComicActivity) getContext();
    }

    public ComicContract.Presenter getPresenter() {
        if (getContext() instanceof ComicActivity) {
            return ((ComicActivity) getContext()).getPresenter();
        }
        return null;
    }

    public ComicMoreView(Context context) {
        this(context, null);
    }

    public ComicMoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Views must be found before refresh writes to them.
        initViews(context);
        refresh();
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comic_more, this, true);

        horizontalTextView = findViewById(R.id.textView_horizontal);
        horizontalImageView = findViewById(R.id.imageView_horizontal);

        verticalTextView = findViewById(R.id.textView_vertical);
        verticalImageView = findViewById(R.id.imageView_vertical);

        orientationTextView = findViewById(R.id.textView_orientation);

        findViewById(R.id.layout_horizontal).setOnClickListener(this);
        findViewById(R.id.layout_vertical).setOnClickListener(this);
        findViewById(R.id.layout_orientation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_vertical) {
            switch (verticalState) {
                // A disabled button only shows a message and leaves the layout unchanged.
                case stateDisabled:
                    ToastUtil.showToast("抱歉，该内容不支持上下翻页");
                    break;

                case stateNormal:
                    // 1 is the value sent for the vertical layout; the horizontal branch sends 0.
                    getActivity().setLayoutOrientation(1);
                    // Selecting this button and setting the other to normal keeps exactly one
                    // selected, and leaves the other enabled so the user can switch back.
                    setVerticalState(stateSelected);
                    setHorizontalState(stateNormal);
                    break;

                // Clicking the layout already in use does nothing.
                case stateSelected:
                default:
                    break;
            }
        } else if (id == R.id.layout_horizontal) {
            switch (horizontalState) {
                case stateDisabled:
                    ToastUtil.showToast("抱歉，该内容不支持左右翻页");
                    break;

                case stateNormal:
                    getActivity().setLayoutOrientation(0);
                    setHorizontalState(stateSelected);
                    setVerticalState(stateNormal);
                    break;

                case stateSelected:
                default:
                    break;
            }
        } else if (id == R.id.layout_orientation) {
            // Requests the opposite of the current orientation (1 when landscape, 0 otherwise) and
            // then closes the menu.
            if (getActivity().isScreenLandscape()) {
                getActivity().applyScreenOrientation(1);
                getActivity().hideMenu();

            } else {
                getActivity().applyScreenOrientation(0);
                getActivity().hideMenu();
            }
        }
    }

    public void refresh() {
        ComicContract.Presenter presenter = getPresenter();
        // With no presenter, the buttons and label keep their previous states.
        if (presenter == null) {
            return;
        }
        BookInfo bookInfo = presenter.getBookInfo();
        if (getActivity().isLayoutVertical()) {
            setVerticalState(stateSelected);
            // A null book is treated like one that cannot change orientation. Example: in vertical
            // layout with a book that allows changes, vertical is selected and horizontal is
            // normal; with a null book, horizontal is disabled instead.
            if (bookInfo != null && bookInfo.canChangeOrientation()) {
                setHorizontalState(stateNormal);
            } else {
                setHorizontalState(stateDisabled);
            }
        } else {
            setHorizontalState(stateSelected);
            if (bookInfo != null && bookInfo.canChangeOrientation()) {
                setVerticalState(stateNormal);
            } else {
                setVerticalState(stateDisabled);
            }
        }
        // The label names the orientation the button will switch to, which is the opposite of the
        // current one.
        if (getActivity().isScreenLandscape()) {
            orientationTextView.setText("竖屏");
        } else {
            orientationTextView.setText("横屏");
        }
    }

    /**
     * Repeating the current state returns early. An unknown value is stored but changes no view.
     * Selected and normal both keep the views enabled; only disabled turns them off.
     */
    public void setHorizontalState(int state) {
        if (state == horizontalState) {
            return;
        }
        horizontalState = state;
        switch (state) {
            case stateSelected:
                horizontalTextView.setSelected(true);
                horizontalImageView.setSelected(true);
                horizontalTextView.setEnabled(true);
                horizontalImageView.setEnabled(true);
                break;

            case stateDisabled:
                horizontalTextView.setSelected(false);
                horizontalImageView.setSelected(false);
                horizontalTextView.setEnabled(false);
                horizontalImageView.setEnabled(false);
                break;

            case stateNormal:
                horizontalTextView.setSelected(false);
                horizontalImageView.setSelected(false);
                horizontalTextView.setEnabled(true);
                horizontalImageView.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same rules as setHorizontalState, applied to the vertical text and image.
     */
    public void setVerticalState(int state) {
        if (state == verticalState) {
            return;
        }
        verticalState = state;
        switch (state) {
            case stateSelected:
                verticalTextView.setSelected(true);
                verticalImageView.setSelected(true);
                verticalTextView.setEnabled(true);
                verticalImageView.setEnabled(true);
                break;

            case stateDisabled:
                verticalTextView.setSelected(false);
                verticalImageView.setSelected(false);
                verticalTextView.setEnabled(false);
                verticalImageView.setEnabled(false);
                break;

            case stateNormal:
                verticalTextView.setSelected(false);
                verticalImageView.setSelected(false);
                verticalTextView.setEnabled(true);
                verticalImageView.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
