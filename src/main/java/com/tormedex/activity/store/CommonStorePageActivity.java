/*
 * Hosts a store channel page. launch passes a type, store id and title as extras, and initData
 * adds a PlayLetPage fragment to the content frame and asks a TempletLoader for templates. The
 * loader answers through the TempletLoadView callbacks: setTempletDatas hands the list to the
 * fragment and reveals the content, while showEmptyView and showNoNetView fill in one shared
 * default view only while the content frame is still hidden. The type and storeId fields are
 * shared between the request and the callback, so the id chosen in requestVipContent is the one
 * later passed on to the fragment.
 */
package com.tormedex.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.presenter.TempletLoader;
import app.presenter.view.TempletLoadView;
import app.util.AppPreferences;
import local.PlayLetPage;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.toast.ToastUtil;

import java.util.List;

public class CommonStorePageActivity extends AbsSkinActivity implements TempletLoadView {

    private static final String TAG = "CommonStorePageActivity";
    private TempletLoader mPresenter;
    private FrameLayout mContent;
    private DianZhongCommonTitle mTitle;
    private LinearLayout mLinearLayoutLoading;
    /**
     * Starts as the id extra, but for type "6" requestVipContent overwrites it with the stored VIP
     * channel id, which setTempletDatas then reads.
     */
    private String storeId;
    private DianzhongDefaultView mViewNoNet;
    /**
     * Time of the last accepted retry click; starting at 0 means the first click always passes the
     * one-second check.
     */
    private long clickDelayTime = 0;
    private PlayLetPage mFragment;
    private String type;

    /**
     * 启动页面
     */
    public static void launch(Activity activity, String type, String storeId, String title) {
        // The extra keys type, id and title must match the ones initData reads back.
        Intent intent = new Intent();
        intent.setClass(activity, CommonStorePageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", storeId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    @Override
    public void hideLoadding() {
        // Only hides the loading view if it is visible, so calling this again has no effect.
        if (mLinearLayoutLoading != null && mLinearLayoutLoading.getVisibility() == View.VISIBLE) {
            mLinearLayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setSwipeBackEnable(false);
        mPresenter = new TempletLoader(CommonStorePageActivity.this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                // The fragment is added before the request is made, so it exists when
                // setTempletDatas calls setChannelData on it.
                mFragment = new PlayLetPage();
                transaction.add(R.id.fragment_content, mFragment, "channel");
                transaction.commit();
            }
        }
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // mTitle is used here, so initView must already have bound it or setTitle would throw.
            String title = mIntent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mTitle.setTitle(title);
            }
            storeId = mIntent.getStringExtra("id");
            type = mIntent.getStringExtra("type");

            // Only reached when an intent is present; without one no template request is made.
            requestVipContent();
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTitle = findViewById(R.id.commontitle);
        mLinearLayoutLoading = findViewById(R.id.linearlayout_loading);
        mViewNoNet = findViewById(R.id.defaultview_nonet);
        mContent = findViewById(R.id.fragment_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonstorepage);
    }

    public void requestVipContent() {
        // Type "6" ignores the id extra. For example, if preferences hold channel id "123", the
        // load uses "123" with an empty type; if they hold nothing, it sends that empty or null id
        // with type "6".
        if ("6".equals(type)) {
            storeId = AppPreferences.initWithContext(getContext()).getVipChannelId();
            if (!TextUtils.isEmpty(storeId)) {//有会员频道ID
                mPresenter.loadTemplet(storeId, AppPreferences.initWithContext(getContext()).getKeyPersonRead(), "");
            } else {
                mPresenter.loadTemplet(storeId, AppPreferences.initWithContext(getContext()).getKeyPersonRead(), type);
            }
        } else {
            mPresenter.loadTemplet(storeId, AppPreferences.initWithContext(getContext()).getKeyPersonRead(), type);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                // Clicks less than 1000 ms after the last accepted one are dropped. For example, a
                // click at 1500 ms after one accepted at 1000 ms is ignored.
                if (current - clickDelayTime >= 1000) {
                    // The retry repeats the original request, including the empty type sent for a
                    // configured channel id.
                    requestVipContent();
                    clickDelayTime = current;
                }
            }
        });
    }

    @Override
    public void setTempletDatas(List listTemplets) {
        // Mirrors requestVipContent: when a VIP channel id was found, the fragment is given type
        // "10" instead of "6"; otherwise the original type and id are passed through.
        if ("6".equals(type) && !TextUtils.isEmpty(storeId)) {
            mFragment.setChannelData(listTemplets, true, "10", storeId, "nsc_common_store");
        } else {
            mFragment.setChannelData(listTemplets, true, type, storeId, "nsc_common_store");
        }

        // Once the content frame is visible, the guards in showEmptyView and showNoNetView keep
        // the error views from replacing it.
        hideLoadding();
        if (mViewNoNet != null && mViewNoNet.getVisibility() == View.VISIBLE) {
            mViewNoNet.setVisibility(View.GONE);
        }
        if (mContent != null && mContent.getVisibility() != View.VISIBLE) {
            mContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        // Only acts while the content frame is hidden, so a later empty result does not cover
        // templates already on screen.
        if (mContent != null && mContent.getVisibility() != View.VISIBLE) {
            mViewNoNet.setImageviewMark(R.drawable.ic_default_empty);
            mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_store_empty));
            mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_store_oper));
            if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                mViewNoNet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNoNetView() {
        // Same guard as showEmptyView; the shared default view is reused with the no-network image
        // and texts, and its click handler from setListener retries the request.
        if (mContent != null && mContent.getVisibility() != View.VISIBLE) {
            mViewNoNet.setImageviewMark(R.drawable.ic_default_nonet);
            mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
            mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_reference));
            if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                mViewNoNet.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showToastMsg(final String msg) {
        // Posting to the UI thread lets callers on any thread use this; nothing is shown when
        // getActivity returns null.
        Activity activitys = getActivity();
        if (activitys != null) {
            activitys.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(msg);
                }
            });
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
