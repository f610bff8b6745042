/*
 * Lets the user buy a VIP package, claim a VIP gift reward, restore earlier purchases and open
 * customer service. initView looks up the views and sizes the title bar, and it must run before
 * initData and setListener, which use those views. initData creates the presenter and both
 * adapters and asks the presenter to load the package list. The presenter reports back through the
 * VipView methods: it shows or hides progress, fills the lists, reports reward results, or
 * triggers an error or empty state whose button retries or leaves.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TempletAdapter;
import app.adapter.VipOpenAdapter;
import app.image.AppGlobals;
import app.presenter.VipPresenter;
import app.presenter.view.VipView;
import app.util.AppPreferences;
import app.util.CustomerServiceLauncher;
import app.util.DeviceInfoUtil;
import app.util.DensityUtil;

import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VipRewardInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.vip.VipTopView;
import com.melroro.R;
import com.iss.app.IssActivity;

import immersion.ScreenUtils;

import app.toast.ToastUtil;

import broadcast.UnReadReceiver;

/**
 * VIP充值页面
 *
 */
public class PersonVipActivity extends AbsSkinActivity implements VipView {
    public static final String TAG = "PersonVIpActivity";
    private DianzhongDefaultView defaultviewNonet;
    private ImageView back;
    private RelativeLayout relativeProgressbar;
    private TextView mWarnTips;
    private TextView mTipProtocol;
    private VipTopView vipTop;
    private TextView onLineKf;
    private TextView vipAwardDes;
    private TextView vipAward;
    private TextView restoreOrder;
    private RecyclerView recyclerViewVipItem;
    private VipOpenAdapter mAdapter;
    private TempletAdapter mVipBookAdapter;
    private VipPresenter mPresenter;
    private View divider4;
    private String bookId;
    /**
     * Registered the first time customer service is opened and unregistered in onDestroy; null
     * means no receiver is currently registered.
     */
    UnReadReceiver mUnReadReceiver;
    private RecyclerView vipBookRecyclerView;

    /**
     * Used by the inner listeners and runnables below to reach the error/empty view.
     */
    public static DianzhongDefaultView getDefaultviewNonet(PersonVipActivity activity) {
        return activity.defaultviewNonet;
    }

    /**
     * Opens the screen only when DeviceInfoUtil.isXsdqPackage() is true, otherwise it only shows a
     * toast. bookId travels as the "bookId" extra, which initData reads back.
     */
    public static void launch(Activity activity, int overlayType, String bookId) {
        if (DeviceInfoUtil.isXsdqPackage()) {
            Intent intent = new Intent(activity, PersonVipActivity.class);
            intent.putExtra("bookId", bookId);
            activity.startActivity(intent);
            IssActivity.showActivity(activity);
        } else {
            ToastUtil.showToast(activity.getString(R.string.str_warm_tips));
        }
    }

    public static VipPresenter getPresenter(PersonVipActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * 隐藏加载进度条
     */
    @Override
    public void dissLoadProgress() {
        relativeProgressbar.setVisibility(View.GONE);
    }

    public void finishActivity() {
        finish();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * Initialize data
     *
     */
    @Override
    public void initData() {
        // Both adapters must exist before loadVipList, because the data arrives through
        // setVipOpenData, which adds to them.
        mPresenter = new VipPresenter(this);
        mAdapter = new VipOpenAdapter(this);
        recyclerViewVipItem.setAdapter(mAdapter);
        mVipBookAdapter = new TempletAdapter(this);
        vipBookRecyclerView.setAdapter(mVipBookAdapter);

        mPresenter.loadVipList();
        // The book id is only stored here; loading the list does not wait for it.
        Intent intent = getIntent();
        if (intent != null) {
            //获取charge Book id
            bookId = intent.getStringExtra("bookId");
        }
        // Needs mTipProtocol from initView, so initView has to run first.
        mPresenter.bindVipTips(mTipProtocol);
        mPresenter.launchGoogleRestore();
    }

    @Override
    public void initView() {
        defaultviewNonet = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        relativeProgressbar = (RelativeLayout) findViewById(R.id.relative_progressBar);
        mWarnTips = (TextView) findViewById(R.id.tv_vip_warm_tips);
        mTipProtocol = (TextView) findViewById(R.id.tv_vip_tips_protocol);
        onLineKf = (TextView) findViewById(R.id.tv_go_store);
        vipAward = (TextView) findViewById(R.id.tv_go_djq);
        vipAwardDes = (TextView) findViewById(R.id.vip_djq_des);
        vipTop = (VipTopView) findViewById(R.id.open_vip_top_view);
        recyclerViewVipItem = (RecyclerView) findViewById(R.id.recyclerView_vipitem);
        vipBookRecyclerView = (RecyclerView) findViewById(R.id.vipBookRecyclerView);
        divider4 = findViewById(R.id.vip_divider4);
        restoreOrder = findViewById(R.id.restore_order);
        // With nested scrolling off, these lists scroll together with their parent instead of
        // separately.
        recyclerViewVipItem.setNestedScrollingEnabled(false);

        // Tells RecyclerView that adapter changes never resize it, so it can skip re-measuring
        // itself.
        vipBookRecyclerView.setHasFixedSize(true);
        vipBookRecyclerView.setNestedScrollingEnabled(false);

        //设置线性,且可以进行滚动
        recyclerViewVipItem.setLayoutManager(new LinearLayoutManager(this));
        // A second manager is needed because a LinearLayoutManager can be attached to only one
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        vipBookRecyclerView.setLayoutManager(linearLayoutManager);

        back = (ImageView) findViewById(R.id.back);

        //title 顶部留出状态栏高度
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        RelativeLayout titleBar = findViewById(R.id.titleBar);
        int titleHeight = DensityUtil.dip2px(this, 48);
        // These are FrameLayout params, so the titleBar's parent must be a FrameLayout or layout
        // will fail with a class cast error.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        layoutParams.topMargin = statusHeight;
        titleBar.setLayoutParams(layoutParams);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_vip_open);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so the null check covers the
        // case where customer service was never opened.
        if (mUnReadReceiver != null) {
            unregisterReceiver(mUnReadReceiver);
            mUnReadReceiver = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * 获取自定义的Activity
     *
     * @return Activity
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * 刷新充值页面顶部数据
     */
    @Override
    public void refreshVipTop() {
        // Guarded because the presenter may call this before initView has assigned the view.
        if (vipTop != null) {
            vipTop.refresh();
        }
    }

    @Override
    public void setListener() {
        restoreOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the activity so the presenter can run the restore flow against it.
                getPresenter(PersonVipActivity.this).restorePurchase(PersonVipActivity.this);
            }
        });

        vipAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter(PersonVipActivity.this).loadVipReward();
            }
        });

        onLineKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers the unread-count receiver once; later taps reuse it and only relaunch
                // customer service.
                if (mUnReadReceiver == null) {
                    mUnReadReceiver = new UnReadReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("sobot_unreadCountBrocast");
                    // From API 33 on, the receiver is registered as not exported, so only
                    // broadcasts from within the app reach it.
                    if (Build.VERSION.SDK_INT >= 33) {
                        registerReceiver(mUnReadReceiver, filter, RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(mUnReadReceiver, filter);
                    }

                }
                CustomerServiceLauncher.openCustomerService(PersonVipActivity.this);
            }
        });
    }

    /**
     * 设置充值列表
     *
     * @param info 充值列表
     */
    @Override
    public void setVipOpenData(VipOpenListBeanInfo info) {
        mAdapter.addItem(info.vipList);
        // The divider is shown only when the book list is non-empty; a null or empty list hides it
        // and leaves the book adapter unchanged.
        if (info.vipBookList != null && info.vipBookList.size() > 0) {
            mVipBookAdapter.addItem(info.vipBookList);
            divider4.setVisibility(View.VISIBLE);
        } else {
            divider4.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.award)) {
            // For example, an award of "100" becomes "100" followed by the vouchers string. When
            // award is empty, the previous text stays.
            vipAwardDes.setText(String.format("%s%s", info.award, getString(R.string.person_top_vouchers)));
        }
        // The VIP flag comes from preferences and defaults to 0; only a stored 1 counts as VIP.
        // The button shows the claimed state only when the user is VIP and info.isVipAward is
        // true; otherwise it shows the gift offer.
        boolean isVip = AppPreferences.initWithContext(AppGlobals.getAppContext()).getIntDefaultZero("dz.sp.is.vip") == 1;
        if (isVip && info.isVipAward) {
            vipAward.setBackgroundResource(R.drawable.shape_vip_radius_done);
            vipAward.setText(R.string.str_book_get);
        } else {
            vipAward.setBackgroundResource(R.drawable.shape_vip_radius);
            vipAward.setText(R.string.str_vip_gift_100);
        }
        // Shows the server's VIP description in the warning area.
        mWarnTips.setText(info.vipDesc);
    }

    /**
     * 处理VIP礼包奖励功能
     * @param info VipRewardInfo
     */
    @Override
    public void setVipReward(VipRewardInfo info) {
        // A status of 0 means the reward was granted: the award is formatted into the reward
        // message and the button switches to the claimed state. Any other status only shows the
        // message returned with the result and leaves the button as it is.
        if (info.status == 0) {
            ToastUtil.showToast(String.format(getString(R.string.str_vip_reward), info.award + ""));
            vipAward.setBackgroundResource(R.drawable.shape_vip_radius_done);
            vipAward.setText(R.string.str_book_get);
        } else {
            ToastUtil.showToast(info.msg);
        }
    }

    /**
     * 显示加载的错误页面
     */
    @Override
    public void showDataError(String errorMsg) {
        // The view updates are posted with runOnUiThread, so this callback can come from a non-UI
        // thread.
        dissLoadProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getDefaultviewNonet(PersonVipActivity.this).setImageviewMark(R.drawable.ic_default_nonet);
                getDefaultviewNonet(PersonVipActivity.this).settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
                getDefaultviewNonet(PersonVipActivity.this).setTextviewOper(getActivity().getString(R.string.string_reference));
                getDefaultviewNonet(PersonVipActivity.this).setOprateTypeState(0);
                getDefaultviewNonet(PersonVipActivity.this).setVisibility(View.VISIBLE);
                getDefaultviewNonet(PersonVipActivity.this).setOperClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry hides the error view and runs the same list load that initData
                        // started.
                        getDefaultviewNonet(PersonVipActivity.this).setVisibility(View.GONE);
                        getPresenter(PersonVipActivity.this).loadVipList();
                    }
                });
            }
        });
    }

    /**
     * 显示获取为空的页面
     */
    public void showEmpty() {
        dissLoadProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses the same default view as the error state, with the empty image and a
                // go-to-store action.
                getDefaultviewNonet(PersonVipActivity.this).setImageviewMark(R.drawable.ic_default_empty);
                getDefaultviewNonet(PersonVipActivity.this).settextViewTitle(getActivity().getString(R.string.string_vip_empty));
                getDefaultviewNonet(PersonVipActivity.this).setTextviewOper(getActivity().getString(R.string.str_go_store));
                getDefaultviewNonet(PersonVipActivity.this).setOprateTypeState(0);
                getDefaultviewNonet(PersonVipActivity.this).setVisibility(View.VISIBLE);
                getDefaultviewNonet(PersonVipActivity.this).setOperClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event_bookstore_type", "store");
                        // Posts message code 30025 to MainShelfPresenterImpl with
                        // event_bookstore_type set to "store", then closes this screen.
                        EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", bundle);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 显示加载进度条
     */
    @Override
    public void showLoadProgress() {
        relativeProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void toOpenVIP(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean) {
        // The adapter item's choice is passed straight to the presenter, which runs the purchase.
        mPresenter.purchaseVip(vipOpenListBean);
    }

    /**
     * Opens the login screen, records login action 8 through LoginWayUtils, and finishes this
     * screen, so it is not on the back stack after login.
     */
    public void vipOpenIntoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        IssActivity.showActivity(this);
        LoginWayUtils.getInstance().setLoginAction(8);
        finish();
    }
}
