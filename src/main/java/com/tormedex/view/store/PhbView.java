/*
 * A horizontally scrolling row of ranked books backed by RankBookAdapter. The three-argument
 * constructor stores the presenter and rank type, then builds the RecyclerView with its own view
 * pool, a layout manager that cannot scroll vertically, and edge and gap spacing. Only after that
 * does it create the adapter, which takes both stored values. bind passes a module's items and
 * info to the adapter and jumps back to the first item.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;
import app.image.AppGlobals;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.ArrayList;

import app.presenter.TempletPresenter3;

import store.adapter.RankBookAdapter;

public class PhbView extends LinearLayout {
    public Context context;
    public RecyclerView recyclerView;
    public RankBookAdapter adapter;
    public TempletPresenter3 presenter;
    public int rankType;

    public PhbView(Context context) {
        super(context);
    }

    public final void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.view_rank, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.ll_content_layout);
        LinearLayoutManager lm = new CustomManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);


        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The private pool keeps at most 2 recycled views of view type 26.
        pool.setMaxRecycledViews(26, 2);
        recyclerView.setRecycledViewPool(pool);


        recyclerView.setLayoutManager(lm);


        // Both spacings are dip values converted with the application context: 20 dp before the
        // first book, 10 dp between books.
        int leftRightMargin = DensityUtil.dipToPx(AppGlobals.getAppContext(), 20);

        int leftRightBookMargin = DensityUtil.dipToPx(AppGlobals.getAppContext(), 10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(leftRightMargin, leftRightBookMargin));


    }

    public final void initAdapter() {
        adapter = new RankBookAdapter(presenter, rankType);
        recyclerView.setAdapter(adapter);
    }


    public void bind(TempletInfo info) {
        if (info != null) {
            ArrayList<SubTempletInfo> items = info.items;

            adapter.setData(items, info);
            // Returning to position 0 stops a rebound row from keeping the scroll offset of its
            // previous data.
            recyclerView.scrollToPosition(0);
        }

    }

    /**
     * Fields are set before initView and initAdapter, and initView must come first, since
     * initAdapter attaches the adapter to the RecyclerView found there.
     */
    public PhbView(Context context, TempletPresenter3 presenter, int rankType) {
        this(context);


        this.context = context;
        this.presenter = presenter;
        this.rankType = rankType;
        initView(context);
        initAdapter();


    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int edgeSpace;
        public int itemSpace;

        public SpaceItemDecoration(int edgeSpace, int itemSpace) {
            this.edgeSpace = edgeSpace;
            this.itemSpace = itemSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            //表示倒数第几个数据
            int bottomNumber = 1;
            // childItemCount is the adapter position of the last item.
            int childItemCount = state.getItemCount() - bottomNumber;
            int itemPosition = parent.getChildLayoutPosition(view);

            // -1 means the view has no layout position yet, so no offset is applied.
            if (itemPosition == -1) {
                return;
            }

            // Example with 5 items: position 0 gets edgeSpace on the left, positions 1 to 3 get
            // itemSpace on the left, and position 4 gets itemSpace on both sides. With a single
            // item, position 0 takes the first branch and gets no right space.
            if (itemPosition == 0) {
                //第一行靠左，一次调整
                outRect.set(edgeSpace, 0, 0, 0);
            } else if (itemPosition == childItemCount) {
                outRect.set(itemSpace, 0, itemSpace, 0);
            } else {
                outRect.set(itemSpace, 0, 0, 0);
            }

        }

    }

    /**
     * Returns false from canScrollVertically so the row never scrolls vertically.
     */
    public class CustomManager extends LinearLayoutManager {

        public CustomManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }


}
