/*
 * A horizontally scrolling row of shortcut images, each opening a different screen when tapped.
 * All five images share this view's onClick, which picks the target by view id, launches it, and
 * reports a short button code under "qy0" through the presenter. Taps within 500 ms of the last
 * accepted one are ignored.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.util.DensityUtil;
import app.util.AppPreferences;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.presenter.TempletPresenter3;

import app.book.api.ApiHostConfig;

public class Qy0View extends HorizontalScrollView implements View.OnClickListener {
    public long lastClickTime = 0L;
    public TempletPresenter3 listener;
    public Context context;

    public Qy0View(Context context, TempletPresenter3 listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        initView();
        initStyle();
        initExtra();
    }

    public final void initView() {
        setClipToPadding(true);

        // 20 dp of padding on both sides, with clipToPadding turned off by the later call, keeps
        // the end items inset while letting content scroll through the padding.
        int p = DensityUtil.dipToPx(context, 20);
        setPadding(p, 0, p, 0);
        setHorizontalScrollBarEnabled(false);
        setClipToPadding(false);
        View view = LayoutInflater.from(context).inflate(R.layout.view_store_qy0, this);
        view.findViewById(R.id.imageviewqy0).setOnClickListener(this);
        view.findViewById(R.id.imageviewqy1).setOnClickListener(this);
        view.findViewById(R.id.imageviewqy2).setOnClickListener(this);
        view.findViewById(R.id.imageviewqy3).setOnClickListener(this);
        // imageviewqy4 matches no branch in onClick, so its taps only send the report with button
        // at its initial value.
        view.findViewById(R.id.imageviewqy4).setOnClickListener(this);
    }

    public final void initStyle() {
    }

    public final void initExtra() {

    }

    @Override
    public void onClick(View v) {
        long currClickTime = System.currentTimeMillis();
        if (currClickTime - lastClickTime > 500) {
            String button = "";
            if (v.getId() == R.id.imageviewqy0) {
                MainTypeDetailActivity.launchVip(context, "VIP书库", "");
                button = "vipsk";
            } else if (v.getId() == R.id.imageviewqy1) {
                MainTypeActivity.launch(context);
                button = "fl";
            } else if (v.getId() == R.id.imageviewqy2) {
                // Both web pages open in CenterDetailActivity with the page URL and title text as
                // extras; the VIP page also carries the is.my.vip flag.
                Intent intent = new Intent(context, CenterDetailActivity.class);
                intent.putExtra("url", AppPreferences.initWithContext(context).getMyVipUrl());
                intent.putExtra("notiTitle", "我的VIP");
                intent.putExtra("is.my.vip", true);
                context.startActivity(intent);
                IssActivity.showActivity(context);
                button = "myvip";
            } else if (v.getId() == R.id.imageviewqy3) {
                Intent intent = new Intent(context, CenterDetailActivity.class);
                intent.putExtra("url", ApiHostConfig.getLevelUrl());
                intent.putExtra("notiTitle", "等级");
                intent.putExtra("web", "1020");
                context.startActivity(intent);
                button = "czzx";
            }
            // The report runs for every accepted tap, after the launch, with the code set by the
            // matching branch.
            listener.reportSimpleEvent("qy0", button);

            // lastClickTime moves only for accepted taps, so dropped taps do not extend the 500 ms
            // window.
            lastClickTime = currClickTime;
        }

    }
}
