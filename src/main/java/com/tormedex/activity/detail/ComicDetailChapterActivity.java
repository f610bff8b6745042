/*
 * Shows a comic's chapter list from the BookDetailInfoResBean in the intent and lets the user jump
 * between chapter blocks. initData shows the chapter total and builds a ComicChapterPresenter with
 * this activity as its ComicChapterAddView, then asks it for the first page. Pages arrive in
 * addItem, which fills ComicDetailChapterAdapter. Scrolling to the bottom asks for the page after
 * the last loaded chapter id. Picking a block in ChapterSelectorDialog either scrolls to an
 * already loaded chapter or requests more and scrolls once addItem delivers it. setListener uses
 * the adapter that initData creates, so it must run after initData.
 */
package com.tormedex.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.ChapterSelectorDialog;
import app.presenter.ComicChapterPresenter;
import app.presenter.view.ComicChapterAddView;
import app.util.NetworkUtils;
import app.toast.ToastUtil;

import com.tormedex.AbsTransparencyLoadActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ComicChapterBeanInfo;
import com.tormedex.bean.comic.ComicChapterBean;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.pay.mapping.UtilDalreren;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.List;

public class ComicDetailChapterActivity extends AbsTransparencyLoadActivity implements ComicChapterAddView, View.OnClickListener {

    /**
     * Intent extra key for the serialized BookDetailInfoResBean; if the extra is absent, initData
     * finishes the activity.
     */
    public static final String BOOK_DETAIL_DATA = "book_detail_Bean";

    private static final String TAG = "ComicDetailChapterActivity";
    /**
     * Created in initData and used by every listener in setListener and by addItem.
     */
    private ComicDetailChapterAdapter comicChpaterAdapter;
    /**
     * Lists the chapter blocks; addItem fills it from the block list of a replacing load.
     */
    private ChapterSelectorDialog chapterBlockDialog;
    private TextView textView_chapterNum;
    private TextView textView_selectBlock;
    private RelativeLayout layout_block;

    private View layout_blockRight;

    private DianZhongCommonTitle mTitleView;
    private PullLoadMoreRecyclerViewLinearLayout mPullLoadMoreRecyclerViewLinearLayout;
    private ComicChapterPresenter mPresenter;

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getTagName() {
        return TAG;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bookdetail_chapter);
    }

    @Override
    public void initView() {
        mPullLoadMoreRecyclerViewLinearLayout = (PullLoadMoreRecyclerViewLinearLayout) findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerViewLinearLayout.setupLayoutManager();
        // Only load-more at the bottom is used; onRefresh below is empty.
        mPullLoadMoreRecyclerViewLinearLayout.disablePullRefresh();

        textView_chapterNum = (TextView) findViewById(R.id.textView_chapterNum);
        textView_selectBlock = (TextView) findViewById(R.id.textView_selectBlock);
        layout_blockRight = findViewById(R.id.layout_blockRight);
        layout_block = (RelativeLayout) findViewById(R.id.layout_block);

        mTitleView = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        chapterBlockDialog = new ChapterSelectorDialog(this);
    }

    @Override
    public void initData() {
        // The adapter is created and attached before the intent is checked, so setListener still
        // finds it when the missing extra makes this method finish early.
        comicChpaterAdapter = new ComicDetailChapterAdapter(this);
        mPullLoadMoreRecyclerViewLinearLayout.setAdapter(comicChpaterAdapter);
        Intent intent = getIntent();
        BookDetailInfoResBean detailInfoResBean = (BookDetailInfoResBean) intent
                .getSerializableExtra(BOOK_DETAIL_DATA);
        if (detailInfoResBean == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(detailInfoResBean.getTotalChapterNum())) {

            // A total that already contains 章 gets only the 共 prefix, so "120章" becomes "共120章"
            // and "120" becomes "共120章".
            if (detailInfoResBean.getTotalChapterNum().indexOf("章") != -1) {
                textView_chapterNum.setVisibility(View.VISIBLE);
                textView_chapterNum.setText("共" + detailInfoResBean.getTotalChapterNum());
            } else {
                textView_chapterNum.setVisibility(View.VISIBLE);
                textView_chapterNum.setText("共" + detailInfoResBean.getTotalChapterNum() + "章");
            }

        }


        mPresenter = new ComicChapterPresenter(this, detailInfoResBean);

        // When offline the block bar is hidden and nothing is requested, so the list stays empty.
        if (NetworkUtils.isNetworkConnected(this)) {  //是否有可用网络
            // An empty id is also what getLastChapterId returns for an empty list, so this asks
            // for chapters from the start.
            mPresenter.requestChapters("", true, 1, null);
        } else {
            layout_block.setVisibility(View.GONE);
            ToastUtil.showToast(R.string.net_work_notuse);
        }
    }


    @Override
    public void setListener() {

        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout_blockRight.setOnClickListener(this);

        comicChpaterAdapter.setOnItemClickListener(new ComicDetailChapterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ComicChapterBean comicChapterBean) {
                if (comicChapterBean == null) {
                    ToastUtil.showMessage("获取章节信息失败，请稍后再试");
                    return;
                }
                mPresenter.openChapter(comicChpaterAdapter.getChapterList(), comicChapterBean);
            }
        });
        chapterBlockDialog.setBlockClickListener(new ChapterSelectorDialog.BlockClickListener() {
            @Override
            public void onBlockClick(BookInfoResBeanInfo.BlockBean block) {
                // The label changes at once, even when the block still has to be fetched.
                textView_selectBlock.setText(block.tips);
                int index = comicChpaterAdapter.getIndex(block);
                // -1 means the block's startId is not among the loaded chapters. Loading then
                // continues from the last loaded id, and the block is passed along so addItem can
                // scroll to it.
                if (index != -1) {
                    setListPosition(index);
                } else {
                    String lastChapterId = comicChpaterAdapter.getLastChapterId();
                    mPresenter.requestChapters(lastChapterId, false, 2, block);
                }
            }
        });
        mPullLoadMoreRecyclerViewLinearLayout.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The next page is keyed by the last loaded cid, which is "" if nothing has loaded
                // yet.
                String lastChapterId = comicChpaterAdapter.getLastChapterId();
                mPresenter.requestChapters(lastChapterId, false, 16, null);
            }
        });

    }


    /**
     * The scroll is posted so it runs after the list has handled the notifyDataSetChanged from
     * addChapterItem.
     */
    public void setListPosition(final int position) {
        mPullLoadMoreRecyclerViewLinearLayout.post(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerViewLinearLayout.setSelectionFromTop(position);
            }
        });
    }

    @Override
    public void addItem(ComicChapterBeanInfo ComicChapterBeanInfo, boolean isUpOrDown, BookInfoResBeanInfo.BlockBean block) {

        List<ComicChapterBean> listBlocs = ComicChapterBeanInfo.chapterInfoList;
        // A true flag replaces the whole list, even with an empty page. A false flag appends, and
        // an empty page there means nothing more to load, so only the toast is shown.
        if (isUpOrDown) {
            comicChpaterAdapter.addChapterItem(listBlocs, true);
        } else {
            if (listBlocs != null && listBlocs.size() > 0) {
                comicChpaterAdapter.addChapterItem(listBlocs, false);
            } else {
                ToastUtil.showToast(R.string.no_more_data);
            }
        }

        List<BookInfoResBeanInfo.BlockBean> listChapters = ComicChapterBeanInfo.blockBeanList;
        // The dialog's blocks and the default label, which is the first block's tips, are set only
        // on a replacing load.
        if (isUpOrDown && listChapters != null && listChapters.size() > 0) {
            chapterBlockDialog.setChapters(listChapters);
            textView_selectBlock.setText(listChapters.get(0).tips);
        }

        // In this class a block is passed only from onBlockClick, so this finishes a block jump
        // after its chapters have arrived.
        if (block != null) {
            int index = comicChpaterAdapter.getIndex(block);
            setListPosition(index);
        }
        // Load-more state ends on every path, including empty pages.
        mPullLoadMoreRecyclerViewLinearLayout.finishLoad();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.layout_blockRight) {
            chapterBlockDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is still null when initData returned early because the extra was missing.
        if (mPresenter != null) {
            mPresenter.destroy();
        }

    }


    private boolean isFirstActiivty() {
        return UtilDalreren.getDefault().isFirstActicity(this);
    }

    @Override
    public void intoReaderCatelogInfo(CatelogInfo result) {

        // The reader is opened only when this activity is the one UtilDalreren reports as first, so a
        // result that comes in after the user has moved on does not open it.
        if (isFirstActiivty()) {
            ReaderUtils.intoReader(this, result, result.currentPos);
        }
    }

    @Override
    public void intoReaderComicCatelogInfo(ComicCatalogInfo result) {

        // Comic catalogues take the same first-activity check but are opened without a position.
        if (isFirstActiivty()) {
            ReaderUtils.intoReader(this, result);
        }
    }
}
