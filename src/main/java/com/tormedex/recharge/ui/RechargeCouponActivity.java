/*
 * Shows the coupons for a recharge, grouped in the map passed to launch, and hands the choice back
 * to the caller through setResult with code 1001. initView finds the list and the empty view, and
 * initData then relies on them. A non-empty map fills a CouponAdapter with the preselected
 * coupon's id; otherwise the empty view is shown. Picking a row calls selectCouponBean through
 * CouponSelectView, and the title's back button returns the preselected coupon unchanged; both
 * paths set the isUseCoupon and coupon extras.
 */
package com.tormedex.recharge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.CouponBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.recharge.RechargeCouponEmptyView;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.presenter.view.CouponSelectView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.adapter.CouponAdapter;

import app.recharge.TopSpaceDecoration;

public class RechargeCouponActivity extends AbsSkinActivity implements CouponSelectView {
    
    private RecyclerView recyclerView;
    private CouponBean couponBean;
    private RechargeCouponEmptyView rechargeCouponEmptyView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_coupon);
    }
    
    /**
     * The map is cast to Serializable for the extra, so its implementation has to be serializable
     * or the cast throws. The result comes back to the calling activity's onActivityResult under
     * requestCoode.
     */
    public static void launch(Activity activity, Map<String, List<CouponBean>>map, CouponBean couponBean, int requestCoode) {
        Intent intent = new Intent(activity, RechargeCouponActivity.class);
        intent.putExtra("map", (Serializable) map);
        intent.putExtra("couponBean", couponBean);
        activity.startActivityForResult(intent, requestCoode);
        IssActivity.showActivity(activity);
    }
    
    private long mLastClickTime = 0;
    private CouponAdapter adapter;
    
    @Override public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // couponBean is only read when coupons exist; with no selection, selectId stays "" and
            // is passed to the adapter as it is. If the intent is null, nothing is set up.
            Map<String, List<CouponBean>> hashMap = (Map) intent.getSerializableExtra("map");
            if (hashMap != null && hashMap.size() > 0) {
                couponBean = (CouponBean) intent.getSerializableExtra("couponBean");
                String selectId = "";
                if (couponBean != null) {
                    selectId = couponBean.id;
                }
                adapter = new CouponAdapter(this, hashMap, selectId, this);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                rechargeCouponEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        rechargeCouponEmptyView = findViewById(R.id.emptyview);
    
        recyclerView.addItemDecoration(new TopSpaceDecoration(DensityUtil.dip2px(this, 16)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    
    @Override
    public void setListener() {
        super.setListener();
        DianZhongCommonTitle commontitle = findViewById(R.id.commontitle);
        commontitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentClickTime = System.currentTimeMillis();//获取系统时间
                if ((currentClickTime - mLastClickTime) > 500) {
                    // Going back reports the coupon the caller passed in, with isUseCoupon true
                    // only when there was one, so leaving without picking keeps the earlier
                    // choice.
                    Intent intent = new Intent();
                    if (couponBean == null) {
                        intent.putExtra("isUseCoupon", false);
                    } else {
                        intent.putExtra("isUseCoupon", true);
                    }
                    intent.putExtra("coupon", couponBean);
                    setResult(1001, intent);
                    finish();
                }
            }
        });
    }
    
    /**
     * Called by the adapter when a row is picked. It closes the page at once with the same result
     * code as the back button, so the caller handles both paths alike.
     */
    @Override public void selectCouponBean(CouponAdapter.CouponItem couponItem) {
        Intent intent = new Intent();
        // item type 2 returns without using a coupon
        if (couponItem.type == 2) {
            intent.putExtra("isUseCoupon", false);
        } else {
            intent.putExtra("isUseCoupon", true);
        }
        intent.putExtra("coupon", couponItem.coupon);
        setResult(1001, intent);
        finish();
    }
    
    @Override
    public String getTagName() {
        return "RechargeCouponActivity";
    }
}
