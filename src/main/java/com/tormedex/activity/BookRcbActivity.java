/*
 * Shows a recommended-books panel that opens with a shared-element transition from the caller's
 * view and loads its list through ShelfPresenter2. launch pairs the caller's view with the same
 * transition name that initView sets on relativeLayoutRcb, so the two animate as one. initData
 * paints a cached blurred background and starts the load. The presenter then drives the screen
 * through the RcbBooksView callbacks, which switch between the loading layout, the book list and
 * the empty layout. The close, back and go-to-store paths log a statistics event and close the
 * page, and onDestroy releases the presenter.
 */
package com.tormedex.activity;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.BlurBitmapCache;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.shelf.shelfrcb.ShelfRcbView;
import com.melroro.R;


import app.presenter.view.RcbBooksView;

import app.presenter.ShelfPresenter2;

import app.tracking.StatisticsManager;

import app.toast.ToastUtil;

/**
 * 书籍的推荐列表
 */
public class BookRcbActivity extends AbsSkinActivity implements RcbBooksView, View.OnClickListener {
    /**
     * Shared by launch and initView; both must use this exact string or the shared-element
     * animation has nothing to match.
     */
    public static final String ShARE_ANIM_VIEW = "share_anim_view";
    private RelativeLayout relativeLayoutRcb;
    private ShelfRcbView shelfRcbView;
    private ImageView imageViewClosed;
    private LinearLayout mRcbLoadding;
    private ImageView imageViewBk;
    /**
     * Time in ms of the last accepted click; onClick ignores clicks within 500 ms of it.
     */
    private long lastClickTime = 0;
    private ShelfPresenter2 rcbPresenter;

    @Override
    public void onBackPressed() {
        // The panel is hidden before the back navigation and its return transition run.
        if (shelfRcbView != null) {
            shelfRcbView.setVisibility(View.INVISIBLE);
        }
        StatisticsManager.getInstance().logEvent("sjsjtj", "tjgb", "", null, "");
        super.onBackPressed();
    }

    public static void launch(Activity activity, View transitionView) {
        // The Pair ties transitionView to ShARE_ANIM_VIEW, which the new screen also gives
        // relativeLayoutRcb.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<View, String>(transitionView, ShARE_ANIM_VIEW));
        Intent intent = new Intent(activity, BookRcbActivity.class);
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public String getTagName() {
        return "BookRcbActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookrcb);

    }

    @Override
    public void setListener() {
        super.setListener();
        // The background layout shares this listener, but onClick only acts on imageview_closed,
        // so taps on it do nothing.
        relativeLayoutRcb.setOnClickListener(this);
        imageViewClosed.setOnClickListener(this);
        shelfRcbView.setSkipStoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击去书城
                StatisticsManager.getInstance().logEvent("sjsjtj", "tjsc", "", null, "");
                // Closes the panel, then sends message code 30025 addressed to
                // MainShelfPresenterImpl with event_bookstore_type set to "store".
                finshNoSystemAnim();
                Bundle bundle = new Bundle();
                bundle.putString("event_bookstore_type", "store");
                EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", bundle);
            }
        });
    }

    private void finshPage() {
        if (shelfRcbView != null) {
            shelfRcbView.setVisibility(View.INVISIBLE);
        }
        // finishAfterTransition plays the shared-element return animation back to the launching
        // view where the platform supports it.
        ActivityCompat.finishAfterTransition(getActivity());
    }


    @Override
    public void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // setListener uses these views, so they must be found here before listeners are attached.
        imageViewClosed = findViewById(R.id.imageview_closed);
        relativeLayoutRcb = findViewById(R.id.relative_rcb);
        mRcbLoadding = findViewById(R.id.linearlayout_loading);
        imageViewBk = findViewById(R.id.imageview_bk);
        shelfRcbView = findViewById(R.id.shelfrcbview);
        ViewCompat.setTransitionName(relativeLayoutRcb, ShARE_ANIM_VIEW);

    }

    @Override
    public void initData() {
        super.initData();
        // When no blurred bitmap is cached under "rcb_book_bk_url", the layout keeps its default
        // background.
        Bitmap bitmap = BlurBitmapCache.getInstance(getContext()).getBitmap("rcb_book_bk_url");
        if (bitmap != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            relativeLayoutRcb.setBackground(bitmapDrawable);
        }

        // The view gets the presenter before loadShelfRcb starts, and onDestroy releases this same
        // instance.
        rcbPresenter = new ShelfPresenter2(this);
        shelfRcbView.setShelfRcbPresenter(rcbPresenter);
        rcbPresenter.loadShelfRcb();
    }

    @Override
    public void onClick(View v) {

        long curTime = System.currentTimeMillis();
        // Example: with accepted clicks at 1000 ms and 1300 ms, the gap of 300 is not over 500, so
        // the second is dropped and lastClickTime stays 1000. A click at 1600 ms passes.
        if ((curTime - lastClickTime) > 500) {
            lastClickTime = curTime;
            if (v.getId() == R.id.imageview_closed) {
                StatisticsManager.getInstance().logEvent("sjsjtj", "tjgb", "", null, "");
                finshPage();
            }
        }
    }

    @Override
    public void showToastMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void setRcbBooksData(ShelfRcbBooksInfo booksInfo) {
        if (shelfRcbView != null) {
            shelfRcbView.bindBooks(booksInfo);
        }
    }

    @Override
    public void showEmptyView() {
        if (mRcbLoadding != null) {
            // Visibility is left alone once the activity is finishing.
            if (mRcbLoadding.getVisibility() != View.GONE && !isFinishing()) {
                mRcbLoadding.setVisibility(View.GONE);
            }
        }
        if (shelfRcbView != null) {
            shelfRcbView.showEmptyLayout();
        }
    }

    @Override
    public void showRcbLoadding() {
        // The list is hidden while the loading layout shows; hideRcbLoadding reverses both.
        if (shelfRcbView != null) {
            shelfRcbView.hideViews();
        }
        if (mRcbLoadding != null) {
            if (mRcbLoadding.getVisibility() != View.VISIBLE && !isFinishing()) {
                mRcbLoadding.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideRcbLoadding() {
        if (mRcbLoadding != null) {
            if (mRcbLoadding.getVisibility() != View.GONE && !isFinishing()) {
                mRcbLoadding.setVisibility(View.GONE);
            }
        }
        if (shelfRcbView != null) {
            shelfRcbView.showViews();
        }
    }


    @Override
    public void updateShelfViewStatus(String bookid) {
        if (shelfRcbView != null) {
            // Marks the book with this id as added to the shelf in the panel.
            shelfRcbView.markAddedToShelf(bookid);
        }
    }

    public void hideShelfRcbView() {
        if (shelfRcbView != null) {
            // Closes the page 500 ms later via the panel's message queue; if the panel is null,
            // nothing closes.
            shelfRcbView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finshNoSystemAnim();
                }
            }, 500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData, after the base class has torn down.
        rcbPresenter.release();
    }
}
