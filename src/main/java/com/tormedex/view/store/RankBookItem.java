/*
 * Builds a rank card that shows a title, a "more" link and the first three books of a ranking
 * list. The constructor lays out the card and then wires the "more" click. Later, bindData stores
 * the card's data, splits the action id into a type and an id, and hands one sub-item to each of
 * three SingleRankBookView children along with the shared presenter. The "more" click reads the
 * fields that bindData stored, so it does nothing until a bind has happened.
 */
package com.tormedex.view.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.DeviceInfoUtil;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.List;

import app.presenter.TempletPresenter3;

public class RankBookItem extends LinearLayout {

    private Context context;
    private TempletPresenter3 presenter;
    private SingleRankBookView bookView1;
    private SingleRankBookView bookView2;
    private SingleRankBookView bookView3;
    private TextView titleView;
    private TextView moreView;

    private SubTempletInfo subTempletInfo;
    private TempletInfo templetInfo;
    private int position;
    private String dataId;
    private String dataType;

    /**
     * initView must run before initMoreClick, because the listener is attached to moreView, which
     * initView assigns.
     */
    public RankBookItem(Context contexts, TempletPresenter3 presenters) {
        super(contexts);
        this.presenter = presenters;
        this.context = contexts;
        initView(contexts);
        initMoreClick();
    }

    /**
     * The context passed to the constructor must be an Activity, since it is cast for the launch.
     */
    public final void initMoreClick() {
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch and both reports use the type and id split out in bindData and the
                // stored card position. dataType and dataId keep their earlier values, or stay
                // null, if the bound id had no underscore.
                if (subTempletInfo != null) {
                    RankTopActivity.lauch((Activity) context, dataType, dataId);
                    presenter.reportSubClick(11, subTempletInfo);
                    presenter.reportClick(templetInfo, position, subTempletInfo, position, "8");
                }
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param infos
     * @param templetInfo
     * @param position
     */
    public void bindData(SubTempletInfo infos, TempletInfo templetInfo, int position) {
        // Null input returns at once and leaves all earlier state and views unchanged.
        if (infos == null || templetInfo == null) return;
        subTempletInfo = infos;
        this.templetInfo = templetInfo;
        this.position = position;

        List<SubTempletInfo> books = infos.items;
        titleView.setText(infos.title);
        // This local shadows the field of the same name; only the split parts are written to the
        // fields. infos.action must be non-null.
        String dataId = infos.action.data_id;
        // data_id has the form "<type>_<id>"
        if (dataId.contains("_")) {
            // Example: "rank_42" splits into type "rank" and id "42". With more underscores, only
            // the first two parts are kept.
            String[] datas = dataId.split("_");
            this.dataType = datas[0];
            this.dataId = datas[1];
        }
        // With fewer than three books the block is skipped, so the three child views keep whatever
        // they showed before.
        if (books != null && books.size() > 2) {
            SubTempletInfo book1 = books.get(0);
            SubTempletInfo book2 = books.get(1);
            SubTempletInfo book3 = books.get(2);
            // The presenter is handed to each child on every bind so that their own click and
            // exposure reports can use it.
            bookView1.setTempletPresenter(presenter);
            bookView2.setTempletPresenter(presenter);
            bookView3.setTempletPresenter(presenter);
            // All three children get the same arguments except the value 0, 1 or 2, which matches
            // their slot in the list.
            bookView1.bindData(book1, templetInfo, false, 11, 0, position, infos.title);
            bookView2.bindData(book2, templetInfo, false, 11, 1, position, infos.title);
            bookView3.bindData(book3, templetInfo, false, 11, 2, position, infos.title);
        }

    }

    public final void initView(Context contexts) {

        int screenWidth = DeviceInfoUtil.getWindowWidth(contexts);
        // The card width is 260/360 of the window width: on a 1080-pixel window, 1080 * 260 / 360
        // = 780 pixels. Multiplying before dividing keeps integer precision.
        int itemWidth = screenWidth * 260 / 360;
        int little_padding = DensityUtil.dp2px(contexts, 12);
        setLayoutParams(new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.bg_shape_rank);
        setPadding(0, little_padding, 0, little_padding);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout's children directly to the card, so
        // the lookups below search the card itself.
        View contentView = LayoutInflater.from(contexts).inflate(R.layout.view_rank_item, this);
        bookView1 = contentView.findViewById(R.id.siglebook1);
        bookView2 = contentView.findViewById(R.id.siglebook2);
        bookView3 = contentView.findViewById(R.id.siglebook3);
        titleView = contentView.findViewById(R.id.tv_rank_title);
        moreView = contentView.findViewById(R.id.tv_rank_more);

    }

}
