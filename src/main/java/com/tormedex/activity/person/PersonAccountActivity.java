package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

import app.presenter.RechargePresenter;
import app.presenter.view.PriceView;
import app.util.AppPreferences;

/**
 * The account page: the user id, and the recharge, the recharge record and the consumption record
 * (the personal center's price row, RechargePresenter.PriceViewPresenter).
 */
public class PersonAccountActivity extends AbsSkinActivity implements PriceView {
    public DianZhongCommonTitle titleView;
    public TextView contentView;
    /**
     * This takes the taps on the three buttons below. It is built with this activity as its
     * PriceView.
     */
    public RechargePresenter.PriceViewPresenter pricePresenter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonAccountActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_account);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        contentView = findViewById(R.id.textview_content);
    }

    @Override
    public void initData() {
        titleView.setTitle(getString(R.string.dz_account));
        pricePresenter = new RechargePresenter.PriceViewPresenter(this);
        // The text is filled once here. referencePriceView is also the PriceView call, so it can
        // be run again.
        referencePriceView();
    }

    @Override
    public void referencePriceView() {
        // The user id is read from preferences on each call, so a later call shows the current id.
        AppPreferences preferences = AppPreferences.initWithContext(this);
        contentView.setText(getString(R.string.dz_account_info, preferences.getUserId()));
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each button only hands over to the price presenter: recharge to onRetry, the recharge
        // record to onHide, the consumption record to onShow.
        findViewById(R.id.tv_account_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pricePresenter.onRetry();
            }
        });
        findViewById(R.id.tv_account_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pricePresenter.onHide();
            }
        });
        findViewById(R.id.tv_account_consume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pricePresenter.onShow();
            }
        });
    }
}
