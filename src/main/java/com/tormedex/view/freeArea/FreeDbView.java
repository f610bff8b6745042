/*
 * Wraps a single-book view for one free-area slot. bindTemplet keeps the templet's first item plus
 * its list position and column type, and passes them to the inner view for display. Once attached
 * to a window, the view reports an exposure for that item through the store channel presenter.
 * Taps on the inner book view open the book's detail and report a click. Both reports go through
 * the presenter given to the two-argument constructor.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;
import com.melroro.R;

import app.presenter.StoreChannelPresenter;

public class FreeDbView extends ConstraintLayout {

    public CommenSingleBookView singleBookView;

    public long lastClickTime = 0;

    public TempletInfo templet;

    public SubTempletInfo subTemplet;

    public int position;

    public int column;

    public StoreChannelPresenter templetPresenter;

    public FreeDbView(Context context) {
        super(context);
        initView();
        initState();
        initClickListener();
    }

    public FreeDbView(Context context, StoreChannelPresenter templetPresenter) {
        this(context);
        this.templetPresenter = templetPresenter;
    }

    public final void initView() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.view_free_db0, this);
        singleBookView = (CommenSingleBookView) findViewById(R.id.siglebookview);
    }

    public final void initState() {
    }

    /**
     * bindTemplet
     *
     * @param templet    templet
     * @param position   position
     * @param columntype columntype
     */
    public void bindTemplet(TempletInfo templet, int position, int columntype) {
        if (templet != null) {
            this.templet = templet;
            // Only the first item is shown; the position and column stored here are the ones later
            // sent with exposure and click reports.
            SubTempletInfo subTemplet = templet.items.get(0);
            if (subTemplet != null) {
                this.position = position;
                this.column = columntype;
                this.subTemplet = subTemplet;
                singleBookView.bindSubTemplet(templet, subTemplet, 0, 0);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure is reported only here, so binding must happen before the view is attached; a
        // view bound while already attached reports nothing until it is attached again.
        reportExposure();
    }

    /**
     * 上报书籍曝光
     */
    public final void reportExposure() {
        if (templetPresenter == null) {
            return;
        }

        if (subTemplet == null) {
            return;
        }
        if (templetPresenter.isNotFreeChannel()) {
            return;
        }
        subTemplet.setCommonType("3");
        templetPresenter.reportExposure(templet, position, subTemplet, column);
    }

    public final void initClickListener() {
        singleBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // lastClickTime is updated on every tap, accepted or not, so in a run of taps each
                // less than 500 ms apart only the first is handled.
                if (curTime - lastClickTime > 500 && subTemplet != null) {
                    templetPresenter.openBookDetail(subTemplet.id);
                    templetPresenter.reportClick(templet, position, subTemplet, column, "");
                }
                lastClickTime = curTime;
            }
        });

    }
}
