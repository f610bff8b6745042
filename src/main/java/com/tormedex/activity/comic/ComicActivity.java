/*
 * Runs a comic reader that shows one page list in two layouts: a ViewPager for turning pages
 * sideways and a vertical RecyclerView for scrolling, with a ViewFlipper switching between them
 * (child 0 is the pager). A ComicPresenter created in initData holds the page data, the current
 * index and the menu flag. The activity implements ComicContract.View so the presenter can push
 * list changes, page jumps, loading state and dialogs back into the views. Taps, volume keys and
 * pager selection all go through turnPre, turnNext, showMenu or the presenter's current index.
 * Pause, resume, back and destroy are forwarded to the presenter.
 */
package com.tormedex.activity.comic;

import com.melroro.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.comic.ComicDownloadManager;
import app.util.EventReporter;

import com.tormedex.activity.reader.AbsReaderActivity;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.model.UserGrow;
import com.tormedex.view.comic.ActionRecyclerView;
import com.tormedex.view.comic.ComicBottomView;
import com.tormedex.view.comic.ComicLoadingView;
import com.tormedex.view.comic.ComicMenuPanel;

import reader.pager.OnPageTurnListener;
import reader.popup.ReaderContext;

public class ComicActivity extends AbsReaderActivity implements ComicContract.View {

    private static final String TAG = "ComicActivity";
    private ViewFlipper viewFlipper;
    private ActionRecyclerView recyclerView;
    private ComicMenuPanel comicMenuPanel;
    private ComicLoadingView comicLoadingView;
    private ComicBottomView comicBottomView;
    private ViewPager viewPager;

    private ComicPresenter mPresenter;

    private ComicHorizontalAdapter mHorizontalAdapter;
    private ComicVerticalAdapter mVerticalAdapter;
    private DialogCommonWithButton dialog;

    private DialogCommonWithButton notWifiDialog;


    /**
     * One listener is shared by the recycler view, the loading view and the horizontal adapter, so
     * the tap zones on each surface trigger the same previous, next and menu actions.
     */
    private OnPageTurnListener actionListener = new OnPageTurnListener() {
        @Override
        public void onTurnPreClick() {
            turnPre();
        }

        @Override
        public void onTurnNextClick() {
            turnNext();
        }

        @Override
        public void onMenuAreaClick() {
            showMenu();
        }
    };

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public boolean needImmersionBar() {
        return false;
    }

    /**
     * Resets catalog.currentPage to 0 before packing it, so this entry opens the chapter at its
     * first page. The intent is later passed to the presenter's processIntent, from initData or
     * from onNewIntent.
     */
    public static void launch(Context activity, BookInfo bookInfo, ComicCatalogInfo catalog, String openFrom) {
        catalog.currentPage = 0;
        Intent intent = new Intent(activity, ComicActivity.class);
        intent.putExtra("bookInfo", bookInfo);
        intent.putExtra("catalog", catalog);
        intent.putExtra("openFrom", openFrom);
        activity.startActivity(intent);
    }

    /**
     * Adds no "catalog" extra, so choosing the chapter is left to whatever reads this intent.
     */
    public static void launch(Context activity, BookInfo bookInfo, String openFrom) {
        Intent intent = new Intent(activity, ComicActivity.class);
        intent.putExtra("bookInfo", bookInfo);
        intent.putExtra("openFrom", openFrom);
        activity.startActivity(intent);
    }

    /**
     * Uses the same extras as the first overload but leaves the catalog's currentPage untouched,
     * so a stored page position goes through with it.
     */
    public static void launchByReadRecord(Context activity, BookInfo bookInfo, ComicCatalogInfo catalog, String openFrom) {
        Intent intent = new Intent(activity, ComicActivity.class);
        intent.putExtra("bookInfo", bookInfo);
        intent.putExtra("catalog", catalog);
        intent.putExtra("openFrom", openFrom);
        activity.startActivity(intent);
    }

    /**
     * Volume up and down turn pages instead of changing the volume, and returning true consumes
     * them. Back is also consumed and handed to the presenter's onBackPress(false) instead of the
     * default handling, so leaving the reader depends on the presenter.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            this.turnPre();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            this.turnNext();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter != null) {
                mPresenter.onBackPress(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ComicContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the same fullscreen argument as hideMenu (showMenu passes 1).
        applyFullscreen(0);
        setContentView(R.layout.activity_comic);
        UserGrow.record(UserGrow.EnumUserGrowAction.ENTRY, "");
    }


    @Override
    public void onDestroy() {
        EventBusUtils.sendMessage(10013, "MainShelfFragment", null);
        // The book id has to be read before destroy() is called. Without a presenter, the EXIT
        // record is still sent, with an empty id.
        String bookId = "";
        if (mPresenter != null) {
            bookId = mPresenter.getBookId();
            mPresenter.destroy();
        }
        UserGrow.record(UserGrow.EnumUserGrowAction.EXIT, bookId);
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        switch (eventMessage.getRequestCode()) {
            // The cloud-progress dialog is dismissed only if it was ever created, is still
            // showing, and the activity is not finishing.
            case 30037:
                if (dialog != null && getActivity() != null && !getActivity().isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.processIntent(intent);
    }

    @Override
    public void onPause() {
        // Order is: pause the presenter, save the bookmark, then drop finished tasks from the
        // shared download manager. All three steps are skipped if no presenter was created.
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
            mPresenter.saveBookMark();
            ComicDownloadManager.getInstance().removeFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    /**
     * Static accessor that the anonymous listeners below use to reach the outer instance's
     * presenter.
     */
    public static ComicPresenter getPresenterOf(ComicActivity activity) {
        return activity.mPresenter;
    }

    /**
     * Relies on the view fields set by initView. Both adapters wrap the same presenter, so they
     * render the same page list. processIntent runs last, after both adapters are attached, so any
     * data it loads has somewhere to appear. An offscreen limit of 3 keeps three pages on each
     * side of the current one alive in the pager.
     */
    @Override
    public void initData() {
        mPresenter = new ComicPresenter(this);
        comicLoadingView.setLoadDirection(1);
        mVerticalAdapter = new ComicVerticalAdapter(mPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(mVerticalAdapter);

        mHorizontalAdapter = new ComicHorizontalAdapter(mPresenter, actionListener);
        mHorizontalAdapter.attachToViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);
        mPresenter.processIntent(getIntent());

    }

    @Override
    public void initView() {
        recyclerView = (ActionRecyclerView) findViewById(R.id.recyclerView);
        comicMenuPanel = (ComicMenuPanel) findViewById(R.id.comicMenuPanel);
        comicLoadingView = (ComicLoadingView) findViewById(R.id.comicLoadingView);
        comicBottomView = (ComicBottomView) findViewById(R.id.comicBottomView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
    }

    @Override
    public ReaderContext getReader() {
        return null;
    }

    @Override
    public void hideMenu() {
        applyFullscreen(0);
        comicMenuPanel.hide();
        if (mPresenter != null) {
            mPresenter.isMenuShow = false;
        }
    }

    /**
     * Any displayed child other than 0 counts as the vertical layout.
     */
    @Override
    public boolean isLayoutVertical() {
        return viewFlipper.getDisplayedChild() != 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // The horizontal adapter always gets a full refresh, even in the insert and remove
        // callbacks below, while the vertical list receives range-precise notifications.
        mVerticalAdapter.notifyDataSetChanged();
        mHorizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemInsert(int start, int i) {
        mVerticalAdapter.notifyItemRangeInserted(start, i);
        mHorizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int start) {
        mVerticalAdapter.notifyItemRemoved(start);
        mHorizontalAdapter.notifyDataSetChanged();
    }


    /**
     * bean.index is 0-based and the display is 1-based: index 2 in a 10-page chapter shows page 3
     * of 10. A null bean shows an empty name with 0 of 0.
     */
    @Override
    public void resetPageInfo(ComicCatalogPic bean) {
        if (bean != null) {
            comicBottomView.setProgressInfo(bean.chapterName, bean.index + 1, bean.pages);
        } else {
            comicBottomView.setProgressInfo("", 0, 0);
        }
    }

    /**
     * The position is an index in the shared page list. The vertical list jumps through its layout
     * manager, and the pager jumps without the smooth-scroll animation.
     */
    @Override
    public void setCurrentPage(int position) {
        if (isLayoutVertical()) {
            recyclerView.getLayoutManager().scrollToPosition(position);
        } else {
            viewPager.setCurrentItem(position, false);
        }
    }


    @Override
    public void setInitState(ComicCatalogInfo catalog, int state) {
        comicLoadingView.showCatalogName(catalog);
        comicLoadingView.setState(state);
    }

    @Override
    public void setLayoutOrientation(int orientation) {
        // The current index is read before the layout is swapped so the new layout can be scrolled
        // to the same page. A value other than 0 or 1 keeps the current child but still
        // repositions it.
        int index = mPresenter.getCurrentPageIndex();
        // 0：横向翻页，1：纵向滚动
        if (orientation == 0) {
            viewFlipper.setDisplayedChild(0);
        } else if (orientation == 1) {
            viewFlipper.setDisplayedChild(1);
        }
        setCurrentPage(index);
    }

    @Override
    public void setListener() {
        recyclerView.setActionListener(actionListener);
        comicLoadingView.setActionListener(actionListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Feeds the horizontal pager's selection into the presenter, using the same
                // position for both arguments.
                getPresenterOf(ComicActivity.this).setCurrentPageIndex(position, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showCloudProgressDialog(BookReadProgressBeanInfo beanInfo) {
        // The dialog is built once with type 4 and reused. Its listener is replaced on every call,
        // so confirm always acts on the latest beanInfo.
        if (dialog == null) {
            dialog = new DialogCommonWithButton(this, 4);
        }
        dialog.setCheckListener(new CustomDialogNew.DialogListener() {
            @Override
            public void clickConfirm() {
                // Confirm dismisses the dialog, reports f033 and asks the presenter to open the
                // cloud chapter. Cancel only reports f034. Each showing reports f032.
                getDialog(ComicActivity.this).dismiss();
                EventReporter.reportUserAction(ComicActivity.this, "f033");
                getPresenterOf(ComicActivity.this).showCloudChapter(beanInfo, true);
            }

            @Override
            public void clickCancel() {
                EventReporter.reportUserAction(ComicActivity.this, "f034");
            }
        });
        dialog.show(beanInfo.listTips);
        EventReporter.reportUserAction(this, "f032");
    }

    public static DialogCommonWithButton getDialog(ComicActivity activity) {
        return activity.dialog;
    }

    @Override
    public void showMenu() {
        applyFullscreen(1);
        comicMenuPanel.show();
        if (mPresenter != null) {
            mPresenter.isMenuShow = true;
        }
    }

    @Override
    public void showNotWifiDialog() {

        // Built once with type 12, and the listener is attached only at creation. Confirm enables
        // loading without Wi-Fi and refreshes both adapters so the pages rebind. Cancel disables
        // it.
        if (notWifiDialog == null) {
            notWifiDialog = new DialogCommonWithButton(this, 12);
            notWifiDialog.setCheckListener(new CustomDialogNew.DialogListener() {
                @Override
                public void clickConfirm() {
                    getPresenterOf(ComicActivity.this).setLoadNotWifiEnable(true);
                    notifyDataSetChanged();
                }

                @Override
                public void clickCancel() {
                    getPresenterOf(ComicActivity.this).setLoadNotWifiEnable(false);
                }
            });
        }
        notWifiDialog.show();
    }

    @Override
    public void turnNext() {
        // Vertical scrolls a fixed 600 pixels down. Horizontal moves one index forward, clamped to
        // the last item: with 5 items, index 4 stays at 4.
        if (isLayoutVertical()) {
            recyclerView.scrollBy(0, 600);
        } else {
            setCurrentPage(Math.min(mPresenter.getCurrentPageIndex() + 1, mPresenter.getItemSize() - 1));
        }
    }

    @Override
    public void turnPre() {
        // Mirror of turnNext: 600 pixels up, or one page back with a floor of 0.
        if (isLayoutVertical()) {
            recyclerView.scrollBy(0, -600);
        } else {
            setCurrentPage(Math.max(mPresenter.getCurrentPageIndex() - 1, 0));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
