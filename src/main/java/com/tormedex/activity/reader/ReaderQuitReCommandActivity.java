/*
 * Shows a recommendation screen after the user quits the reader. launch caches the caller's decor
 * view and then starts this activity with the bean as an extra. The presenter, created in
 * initView, reads that intent in initData and answers with bindData or showError, so initView must
 * run before initData. bindData shows either the retain list or the recommendation view on the
 * first book, and onClickNext moves to other books by index. onResume and onPause log a page view
 * and a time-on-screen event, sharing a timestamp.
 */
package com.tormedex.activity.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.image.AppGlobals;
import app.presenter.ReaderQuitPresenter;
import app.presenter.view.ReCommandView;
import app.tracking.StatisticsManager;
import app.util.BitmapUtils;
import app.util.ListUtils;

import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.view.ScrollListenerScrollView;
import com.tormedex.view.reader.ReCommandCommonView;
import com.tormedex.view.retain.QuitRetainView;
import com.melroro.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 退出时的推荐书籍及其本书封面Activity
 */

public class ReaderQuitReCommandActivity extends AbsSkinActivity implements ReCommandView, ReCommandCommonView.OnSwitchBookListener {

    private TextView tvErrorTips;
    private LinearLayout mLoading;
    private ReaderQuitPresenter mPresenter;
    private ImageView ivBlur;

    private ReCommandCommonView reCommandView;

    private FrameLayout flTemp;

    private RelativeLayout blView;

    private ScrollListenerScrollView scrollviewBookdetail;

    /**
     * Set in onResume. onPause subtracts it from the current time to get the milliseconds spent on
     * screen.
     */
    private long pageDelayTime;

    /**
     * Stays -1 until bindData runs, so events logged before the data arrives report -1.
     */
    private int showType = -1;

    /**
     * Taken from AppGlobals.uuid at creation and sent with both statistics events.
     */
    private String lastReadBid;

    private ArrayList<ReCommandCommonBean.ReCommandBookBean> recommandBookBeans;
    private QuitRetainView quitRetainView;

    public static void launch(ReCommandCommonBean bean, Activity activity) {
        // With a null activity, nothing is cached and nothing is started.
        if (activity != null) {
            if (activity.getWindow() != null) {
                BitmapUtils.cacheView(activity.getWindow().getDecorView());
            }
            Intent intent = new Intent(activity, ReaderQuitReCommandActivity.class);
            intent.putExtra("bean", bean);
            activity.startActivity(intent);
        }
    }

    @Override
    public void bindData(ReCommandCommonBean bean) {
        reCommandView.setVisibility(View.VISIBLE);
        recommandBookBeans = bean.recommandBookBeans;
        showType = bean.showType;
        // showType 4 hides the recommendation view, which was made visible just above, and lists
        // all the books in the retain view instead.
        if(showType == 4){
            quitRetainView.setVisibility(View.VISIBLE);
            quitRetainView.setBookList(bean.recommandBookBeans);
            reCommandView.setVisibility(View.GONE);
        }else{
            // Shows the first book, so this branch needs a non-empty list; get(0) throws on an
            // empty one.
            reCommandView.bindBookData(showType, recommandBookBeans.get(0));
            reCommandView.setImages(bean.coverUrls);
        }
    }

    public void dismissProgress() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public Window getActivityWindow() {
        return getWindow();
    }

    @Override
    public void initData() {
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void initView() {
        mPresenter = new ReaderQuitPresenter(this);

        mLoading = findViewById(R.id.linearlayout_loading);
        tvErrorTips = findViewById(R.id.tvErrorTips);
        // Wraps the empty-result text in u tags so it appears underlined and reads as a clickable
        // link.
        tvErrorTips.setText(Html.fromHtml("<u>" + getResources().getString(R.string.str_recommand_empty) + "</u>"));
        ivBlur = findViewById(R.id.iv_blur);
        scrollviewBookdetail = findViewById(R.id.scrollView_bookDetail);
        reCommandView = findViewById(R.id.reCommandView);
        quitRetainView = findViewById(R.id.quitRetainView);
        flTemp = findViewById(R.id.flTemp);
        blView = reCommandView.getBottomView();
        // The bottom view is moved into flTemp only when the recommendation view provides one.
        if (blView != null) {
            flTemp.addView(blView);
        }
        mPresenter.loadShelfBackground(ivBlur);

    }

    @Override
    public void onClickNext(int index) {
        // Out-of-range indices are ignored: with 3 books, index 2 is shown and index 3 does
        // nothing.
        if(!ListUtils.isEmpty(recommandBookBeans) && index <= recommandBookBeans.size()-1){
            reCommandView.bindBookData(showType,recommandBookBeans.get(index));
            // Scrolls back to the top so the newly bound book is shown from its beginning.
            scrollviewBookdetail.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_quitrecommand);
        lastReadBid = AppGlobals.uuid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Images are reset while the view is still referenced, and the field is cleared only after
        // the presenter is released.
        reCommandView.resetImages();
        mPresenter.release();
        reCommandView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", reCommandView.getCurrentBid());
        map.put("lastReadBid", lastReadBid);
        // Example: resumed at 1000 and paused at 6000, this logs "5000".
        map.put("time", (System.currentTimeMillis() - pageDelayTime) + "");
        map.put("showType", showType + "");
        StatisticsManager.getInstance().logEvent("ydqtctjsc", map, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the timer on every resume, so each pause logs only the latest visible stretch.
        pageDelayTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", reCommandView.getCurrentBid());
        map.put("lastReadBid", lastReadBid);
        map.put("showType", showType + "");
        StatisticsManager.getInstance().logPageView(getTagName(), map, null);
        mPresenter.setImmersiveMode();
        reCommandView.hideCover();
    }

    @Override
    public void setListener() {
        reCommandView.setOnSwitchBookListener(this);
        tvErrorTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen before opening the main activity, so Back does not return
                // here.
                finish();
                Main2Activity.launch(getContext(), 1);
            }
        });
    }

    @Override
    public void showError() {
        // Hides loading and the recommendation view so that only the tappable error text stays on
        // screen.
        mLoading.setVisibility(View.GONE);
        reCommandView.setVisibility(View.GONE);
        tvErrorTips.setVisibility(View.VISIBLE);
    }

    public void showLoadProgresss() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public String getTagName() {
        return "ReaderQuitReCommandActivity";
    }

}
