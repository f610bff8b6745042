/*
 * Grid shelf cell whose inflated add button asks the presenter to open the free area when tapped
 * and consumes long presses. It registers an exposure listener that logs a fixed module exposure
 * whenever ViewExposureUtils calls onExposed. The presenter and shelf item are set from outside
 * after construction, and the presenter must be set before the first tap because the click handler
 * calls it directly. onLayout allows this view only one direct child, the inflated layout.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.AdStyleUtils;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ViewExposureUtils;
import app.tracking.StatisticsManager;
import app.presenter.BookShelfContract;

import com.tormedex.activity.shelf.ShelfAdapter;
import com.melroro.R;

/**
 * 書架
 */
public class ShelfBottomGridItemView extends RelativeLayout {

    public RelativeLayout rootLayout;
    public View addView;
    public BookShelfContract presenter;
    public ShelfAdapter.Item item;

    public ShelfBottomGridItemView(Context context) {
        this(context, null);
    }

    public ShelfBottomGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because initClickListeners uses the add button found in the
        // inflated layout.
        initView(attrs);
        initStatistics();
        initClickListeners();
    }

    public final void initClickListeners() {
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openFreeArea();
            }
        });

        addView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the tap handler does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }

    public final void initStatistics() {
        ViewExposureUtils.register(this, new ViewExposureUtils.ExposureListener() {
            @Override
            public void onExposed() {
                // Every argument is fixed apart from the current timestamp, so each exposure of
                // this cell is logged as the same module.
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

    public final void initView(AttributeSet attrs) {
        // Inflating with this view as root attaches the layout, which becomes the single child
        // that onLayout permits.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.main_shelf_gridbottom_bookitem, this);
        rootLayout = inflate.findViewById(R.id.relativelayout_root);
        addView = inflate.findViewById(R.id.imagevie_add);
        boolean style3 = AdStyleUtils.isStyle3();
        // Only style 3 gives the root 7 dp side margins. The cast to RelativeLayout params holds
        // because the root was attached under this RelativeLayout.
        if (style3){
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            LayoutParams rootLayoutLayoutParams = (LayoutParams) layoutParams;
            rootLayoutLayoutParams.leftMargin= DensityUtil.dipToPxInt(getContext(),7);
            rootLayoutLayoutParams.rightMargin=DensityUtil.dipToPxInt(getContext(),7);
            rootLayout.setLayoutParams(rootLayoutLayoutParams);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // A second direct child throws at layout time, so nothing may be added beside the inflated
        // layout.
        if (getChildCount() > 1) {
            throw new RuntimeException("只能有一个孩子view");
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void setItem(ShelfAdapter.Item item) {
        this.item = item;
    }

    /**
     * 设置书架
     */
    public void setMainShelfPresenter(BookShelfContract presenter) {
        this.presenter = presenter;
    }
}
