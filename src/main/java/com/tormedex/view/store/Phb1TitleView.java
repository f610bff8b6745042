/*
 * Builds the header of a ranking module: a horizontal strip of tab titles fed from the module's
 * items, plus a "more" text that follows the selected tab. bind hands the listener and items to
 * the adapter, then reads the adapter's selection to label the more text with that item's action
 * title. A tap on the more text, throttled to 500 ms, splits the selected item's action data_id at
 * underscores. It opens RankTopActivity with the first two parts, then reports the click with code
 * "8".
 */
package com.tormedex.view.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.templet.Phb1Templet;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

import store.adapter.Phb1titleAdapter;

public class Phb1TitleView extends RelativeLayout {
    public Context context;
    public TempletPresenter3 presenter;
    public ImageView imageView;
    public RecyclerView recyclerView;
    public Phb1titleAdapter adapter;
    public TempletInfo templetInfo;
    public int index;
    public long lastClickTime;
    public Phb1Templet.TitleAdapter listener;
    public TextView moreText;

    public Phb1TitleView(Context context, TempletPresenter3 presenter) {
        super(context);
        this.context = context;
        // The presenter is stored before initView because the adapter created there receives it.
        this.presenter = presenter;
        this.initView();
        initStyle();
        this.initClickListener();
    }

    public final void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.view_phb1title_new, this);
        moreText = view.findViewById(R.id.text_more);
        imageView = view.findViewById(R.id.imageview);
        recyclerView = view.findViewById(R.id.recycler_view);

        // The tab strip is a single row that scrolls sideways.
        LinearLayoutManager lm = new HorizontallyLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);

        adapter = new Phb1titleAdapter(context, presenter);
        recyclerView.setAdapter(adapter);
    }

    public void bind(TempletInfo templetInfo, Phb1Templet.TitleAdapter listener, int index) {
        if (templetInfo == null) {
            return;
        }
        this.templetInfo = templetInfo;
        this.index = index;
        this.listener = listener;
        adapter.setListener(listener);
        adapter.addItems(templetInfo.items);

        // The selection is read after the items are added; with no selection or no action, the
        // more text keeps its previous value.
        SubTempletInfo tempSubTempletInfo = adapter.getSelected();
        if (tempSubTempletInfo != null && tempSubTempletInfo.action != null) {
            moreText.setText(tempSubTempletInfo.action.title);
        }

    }

    public final void initStyle() {
    }

    public final void initClickListener() {
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // The window restarts only on an accepted tap, so repeated taps within 500 ms of
                // it are dropped.
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime;

                    if (adapter != null) {
                        SubTempletInfo tempSubTempletInfo = adapter.getSelected();
                        if (tempSubTempletInfo != null && tempSubTempletInfo.action != null) {

                            // action is checked for null here in the same way bind checks it.
                            String data_id = tempSubTempletInfo.action.data_id;

                            // Example: a data_id of "12_week" gives b_num "12" and name "week". An
                            // id without an underscore launches and reports nothing.
                            if (data_id.contains("_")) {
                                String[] temp = data_id.split("_");
                                String b_num = temp[0];
                                String name = temp[1];

                                // The cast requires the view's context to be an Activity.
                                RankTopActivity.lauch((Activity) context, b_num, name);
                                // The click is reported with code "8" only after the launch has
                                // been started.
                                presenter.reportClick(templetInfo, index, tempSubTempletInfo, index, "8");
                            }
                        }
                    }
                }
            }
        });
    }
}
