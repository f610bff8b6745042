/*
 * List-mode counterpart of ShelfBottomGridItemView. The whole row asks the presenter to open the
 * free area on tap and consumes long presses. The same fixed module exposure is logged whenever
 * ViewExposureUtils reports the row exposed. Only a code constructor exists, so the row is built
 * in code and needs setMainShelfPresenter before its first tap.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.DateUtils;
import app.util.ViewExposureUtils;
import app.tracking.StatisticsManager;
import app.presenter.BookShelfContract;

import com.melroro.R;

/**
 * 書架
 */
public class ShelfBottomListItemView extends RelativeLayout {
    public BookShelfContract presenter;

    public ShelfBottomListItemView(Context context) {
        // The click handlers sit on the row itself, so unlike the grid cell they do not depend on
        // any inflated child.
        super(context);
        initView();
        initStatistics();
        initClickListeners();
    }


    public final void initClickListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openFreeArea();
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumed so a long press does not also trigger the click.
                return true;
            }
        });
    }

    public final void initStatistics() {
        ViewExposureUtils.register(this, new ViewExposureUtils.ExposureListener() {
            @Override
            public void onExposed() {
                // Same fixed module arguments as the grid cell; only the timestamp changes between
                // exposures.
                StatisticsManager.getInstance().logModuleExposure("sj", "1","sj","书架","0",
                        "fsj_mfzq","免费专区","0",
                        "fsj_mfzq","免费专区","0",
                        "2",DateUtils.currentTimestamp());
            }

            @Override
            public void onHidden() {

            }
        });
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_shelf_recyclerview_list_bottom_item, this);
    }

    public void refresh() {
    }

    /**
     * 设置书架
     */
    public void setMainShelfPresenter(BookShelfContract presenter) {
        this.presenter = presenter;
    }
}
