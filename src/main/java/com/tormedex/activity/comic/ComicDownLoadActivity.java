/*
 * Lets the user pick comic chapters for batch download, grouped into tabbed pages, and shows their
 * download progress. launch passes a book id and an order source; initData creates the presenter,
 * binds the bottom bar, registers a listener with the ComicDownloadManager singleton and asks the
 * presenter to load the downloaded catalogs. The presenter answers through setContentViewData,
 * which builds one ComicDownLoadFragment per tag. Later page selections push that tag's chapters
 * into the page. Selection, bottom-bar state and progress events all act on the adapter of the
 * page currently shown, found by getComicLoadContentAdapter. onDestroy unregisters the listener
 * and destroys the presenter.
 */
package com.tormedex.activity.comic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ComicDownloadAdapter;
import app.comic.ComicDownloadManager;
import app.comic.ComicLoadListener;
import app.presenter.ComicDownloadPresenter;
import app.presenter.view.BatchOrderView;

import com.tormedex.AbsSkinActivity;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.comic.ComicDownloadBottomView;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ComicDownLoadActivity extends AbsSkinActivity implements BatchOrderView {

    private static final String TAG = "ComicDownLoadActivity";
    private DianZhongCommonTitle titleView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerItemAdapter mAdapter;
    private ComicDownloadBottomView bottomView;
    private ComicDownloadPresenter mPresenter;

    private String bookid = "";

    private String orderFrom = "";

    /**
     * This timestamp is shared by both title-bar buttons. A click on either is ignored if it comes
     * within 1000 ms of the last accepted click on either.
     */
    private long lastClickTime = 0;
    private ComicListener comicListener;

    public static void launch(Activity context, String bookid, String orderFrom) {

        Intent intent = new Intent();
        intent.setClass(context, ComicDownLoadActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("orderFrom", orderFrom);
        context.startActivity(intent);
        IssActivity.showActivity(context);
    }

    @Override
    public void initData() {
        // bottomView is assigned in initView, so initView must run before this method.
        super.initData();
        mPresenter = new ComicDownloadPresenter(this);
        bottomView.bind(this, mPresenter);
        comicListener = new ComicListener();
        // Registered here on the singleton and removed again in onDestroy.
        ComicDownloadManager.getInstance().addListener(comicListener);
        Intent intent = getIntent();
        if (intent != null) {
            bookid = intent.getStringExtra("bookid");
            orderFrom = intent.getStringExtra("orderFrom");
        }
        // getStringExtra returns null when the extra is missing, and TextUtils.isEmpty treats null
        // like an empty string. A missing book id therefore closes the screen.
        if (!TextUtils.isEmpty(bookid)) {
            mPresenter.loadDownloadedCatalogs(bookid);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setSwipeBackEnable(false);
        titleView = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        tabLayout = findViewById(R.id.layout_tab);
        viewPager = findViewById(R.id.viewpager_comicload);
        // The pager has no adapter yet at this point. setContentViewData binds the tabs again once
        // the adapter exists.
        tabLayout.setViewPager(viewPager);
        bottomView = findViewById(R.id.bottomview);

    }

    @Override
    public void setListener() {
        super.setListener();
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages that are actually selected get data here. The first page is shown
                // without a selection event and instead gets its data through fragment arguments.
                // If the page fragment isn't available, both the page update and the bottom-bar
                // update are skipped.
                ComicTagBean comicTagBean = mPresenter.getTagAt(position);
                if (comicTagBean != null) {
                    List<ComicCatalogInfo> datas = mPresenter.getChaptersByTag(comicTagBean);
                    if (datas != null) {
                        Fragment fragment = mAdapter.getPage(position);
                        if (fragment != null && fragment instanceof ComicDownLoadFragment) {
                            ((ComicDownLoadFragment) fragment).referenceData(datas);
                            bottomView.updateData(datas);
                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long olddate = System.currentTimeMillis();
                // Worked example: with the last accepted click at 3900, a click at 5000 is
                // accepted (a gap of 1100) and a click at 4500 is ignored.
                if (olddate - lastClickTime > 1000) {
                    finish();
                    lastClickTime = olddate;
                }
            }
        });
        titleView.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long olddate = System.currentTimeMillis();
                if (olddate - lastClickTime > 1000) {
                    mPresenter.startDownloadAll();
                    lastClickTime = olddate;
                }
            }
        });
    }

    @Override
    public void setContentViewData(List<ComicTagBean> tagDatas, ArrayList<ComicCatalogInfo> catalogInfos) {
        // Runs before the tag check, so the title's right action is updated even when no pages are
        // built.
        showTitleRightView();
        FragmentPagerItems pages = getPagerItems(tagDatas, catalogInfos);
        // With no tags, mAdapter stays null. getComicLoadContentAdapter then returns null, and the
        // select, refresh and progress handlers do nothing.
        if (pages == null) {
            return;
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // The bottom bar receives the full chapter list passed in, not the list of any one tag.
        bottomView.updateData(catalogInfos);
    }

    @Override
    public void setTextViewNum(int num) {
        bottomView.setTextViewNum(num);
    }

    @Override
    public void selectAll() {

        // Marks only the chapters held by the current page's adapter, not every tag.
        ComicDownloadAdapter contentAdapter = getComicLoadContentAdapter();
        if (contentAdapter != null) {
            contentAdapter.markAllForDownload();
        }
    }

    @Override
    public void qxSelectAll() {

        ComicDownloadAdapter contentAdapter = getComicLoadContentAdapter();
        if (contentAdapter != null) {
            contentAdapter.clearDownloadMarks();
        }
    }

    @Override
    public List<ComicCatalogInfo> getAllList() {
        List<ComicCatalogInfo> datas = mPresenter.getCatalogList();
        return datas;
    }

    @Override
    public String getOrderFrom() {
        return orderFrom;
    }

    @Override
    public String getBookId() {
        return bookid;
    }

    @Override
    public void addAndDisposeOldByKey(String key, Disposable disposable) {

        if (mPresenter != null) {
            mPresenter.getCompositeDisposable().add(key, disposable);
        }
    }

    @Override
    public void itemRefreshBottomView() {

        ComicDownloadAdapter contentAdapter = getComicLoadContentAdapter();
        boolean checkedAll = false;
        if (contentAdapter != null) {
            List<ComicCatalogInfo> datas = contentAdapter.getMarkedPendingItems();
            List<ComicCatalogInfo> undownDatas = contentAdapter.getUndownloadedItems();
            // The select-all box is checked when the number of marked pending items equals the
            // number of undownloaded items. With 5 undownloaded and 5 marked it is checked; with 4
            // marked it is not. Two empty lists also count as checked.
            if (undownDatas.size() == datas.size()) {
                checkedAll = true;
            } else {
                checkedAll = false;
            }
            bottomView.setSelectAll(checkedAll);
        }
    }

    @Override
    public void buyRefreshBottomView() {
        ComicDownloadAdapter contentAdapter = getComicLoadContentAdapter();
        if (contentAdapter != null) {
            List<ComicCatalogInfo> undownDatas = contentAdapter.getUndownloadedItems();
            if (undownDatas != null) {

                // Counts the undownloaded chapters that are marked for download. A null entry is
                // never counted.
                int temp = 0;
                for (ComicCatalogInfo catalogInfo : undownDatas
                        ) {
                    if (catalogInfo != null && catalogInfo.isMarkDownload()) {
                        temp++;
                    }
                }
                boolean flag = false;
                // flag is true when at least one undownloaded chapter is unmarked. With 6
                // undownloaded and 4 marked it is true, and with all 6 marked it is false. An
                // empty list gives 0 == 0 and so false.
                if (temp == undownDatas.size()) {
                    flag = false;
                } else {
                    flag = true;
                }
                bottomView.updateButtonState(flag);
            }
        }
    }

    /**
     * Returns null when there is no pager or adapter, when the current page fragment isn't
     * available or isn't a ComicDownLoadFragment, or when that fragment has no adapter yet.
     */
    public ComicDownloadAdapter getComicLoadContentAdapter() {
        ComicDownloadAdapter contentAdapter = null;
        if (viewPager != null && mAdapter != null) {
            int index = viewPager.getCurrentItem();
            Fragment fragment = mAdapter.getPage(index);
            if (fragment != null && fragment instanceof ComicDownLoadFragment && ((ComicDownLoadFragment) fragment).getContentAdapter() != null) {
                contentAdapter = ((ComicDownLoadFragment) fragment).getContentAdapter();
            }
        }
        return contentAdapter;
    }

    /**
     * ComicDownLoadFragment gets the BatchOrderView it hands to its adapter through this method,
     * reaching it via its context.
     */
    public BatchOrderView getComicDownLoadUI() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Returns null for a null or empty tag list. Only the tag whose index is 0 gets the full
     * catalog list in its arguments, under the same "tagdata" key that ComicDownLoadFragment
     * reads.
     */
    private FragmentPagerItems getPagerItems(List<ComicTagBean> tagDatas, ArrayList<ComicCatalogInfo> catalogInfos) {
        FragmentPagerItems items = FragmentPagerItems.with(getContext()).create();
        if (tagDatas != null && tagDatas.size() > 0) {
            for (ComicTagBean comicTagBean : tagDatas
                    ) {
                FragmentPagerItem itemCreator = null;
                if (comicTagBean != null && comicTagBean.index == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tagdata", catalogInfos);
                    itemCreator = FragmentPagerItem.of(comicTagBean.tag, ComicDownLoadFragment.class, bundle);
                } else {
                    itemCreator = FragmentPagerItem.of(comicTagBean.tag, ComicDownLoadFragment.class);
                }
                items.add(itemCreator);
            }
            return items;
        } else {
            return null;
        }
    }

    /**
     * Shows the title's right action (1) when any marked chapter has a download rate other than
     * 100, and hides it (0) otherwise. A null catalog list leaves it unchanged.
     */
    private void showTitleRightView() {
        boolean flag = false;
        List<ComicCatalogInfo> catalogInfos = mPresenter.getCatalogList();
        if (catalogInfos != null) {
            for (ComicCatalogInfo catalogInfo : catalogInfos
                    ) {
                if (catalogInfo != null && catalogInfo.isMarkDownload() && catalogInfo.getDownloadRate() != 100) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                titleView.setRightOperVisible(1);
            } else {
                titleView.setRightOperVisible(0);
            }
        }
    }

    /**
     * Same rule as showTitleRightView, except a marked chapter counts only when its
     * currentDownLoadStatus equals 3 rather than when its rate is below 100. Progress and pause
     * events use this check.
     */
    private void referenceTitleRightView() {
        boolean flag = false;
        List<ComicCatalogInfo> catalogInfos = mPresenter.getCatalogList();
        if (catalogInfos != null) {
            for (ComicCatalogInfo catalogInfo : catalogInfos
                    ) {
                if (catalogInfo != null && catalogInfo.isMarkDownload() && catalogInfo.currentDownLoadStatus == 3) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                titleView.setRightOperVisible(1);
            } else {
                titleView.setRightOperVisible(0);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comicdownload);
    }


    /**
     * Receives download events from ComicDownloadManager. UI updates go only to the adapter of the
     * page currently shown.
     */
    public class ComicListener implements ComicLoadListener {

        @Override
        public void notifyStartLoad(ComicCatalogInfo comicCatalogInfo) {
            ComicDownloadAdapter itemAdapter = getComicLoadContentAdapter();
            if (itemAdapter != null) {
                itemAdapter.refreshProgress(comicCatalogInfo);
            }
        }

        @Override
        public void notifyWait(ComicCatalogInfo comicCatalogInfo) {
            // Updates the presenter's shared catalog list by matching catalogId, and stops at the
            // first match. The status change is therefore visible to showTitleRightView and to
            // other tags that read the same list.
            List<ComicCatalogInfo> catalogInfos = mPresenter.getCatalogList();
            for (ComicCatalogInfo item : catalogInfos
                    ) {
                if (item != null && item.catalogId.equals(comicCatalogInfo.catalogId)) {
                    item.currentDownLoadStatus = 1;
                    break;
                }
            }
            ComicDownloadAdapter itemAdapter = getComicLoadContentAdapter();
            if (itemAdapter != null) {
                itemAdapter.setDownloadWaiting(comicCatalogInfo);
            }
        }

        @Override
        public void notifyLoadProgress(ComicCatalogInfo comicCatalogInfo) {

            ComicDownloadAdapter itemAdapter = getComicLoadContentAdapter();
            if (itemAdapter != null) {
                itemAdapter.updateProgress(comicCatalogInfo);
                // Once the downloaded page count reaches the chapter's page count, the title's
                // right action is re-evaluated.
                if (comicCatalogInfo.downloadPage == comicCatalogInfo.pages) {
                    referenceTitleRightView();
                }
            }
        }

        @Override
        public void notifyLoadPause(ComicCatalogInfo comicCatalogInfo) {

            ComicDownloadAdapter itemAdapter = getComicLoadContentAdapter();
            if (itemAdapter != null) {
                // The adapter call comes first, then the title's right action is re-evaluated.
                // Neither step happens when no page adapter is available.
                itemAdapter.setDownloadFinished(comicCatalogInfo);
                referenceTitleRightView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is cleared after removal, so a second pass through this code doesn't
        // unregister again.
        if (comicListener != null) {
            ComicDownloadManager.getInstance().removeListener(comicListener);
            comicListener = null;
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
