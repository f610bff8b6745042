/*
 * Shows one tile in the right-hand pane of a category screen: an image, a name, a detail line and
 * an optional colored mark badge. setData first stores the tracking context (source tag, key,
 * module, index, rank, type code). bindBean then copies display fields from one of two bean types
 * and logs a statistics event through reportStat, after which setData clears and fills the views.
 * The fields carry state between these steps, so reportStat sees exactly what setData just
 * assigned.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.type.CircleTextView;
import com.melroro.R;

/**
 * 右侧的item
 *
 */
public class MainTypeRightItemView extends RelativeLayout {
    public Context                     context;
    public ImageView                   imageView;
    public CircleTextView              dotView;
    public TextView                    nameView;
    public TextView                    detailsView;
    public String                      itemId;
    public String                      itemTitle;
    public String                      itemDesc;
    public String                      imageUrl;
    public String                      markMsg;
    public String                      markColor;
    public String                      sourceKey       = "";
    public String                      sourceTag;
    public String                      sourceModule    = "";
    public int                         index;
    public int                         rank;
    /**
     * 1：分类运营位（topic） ；2：分类
     **/
    public int                         typeCode;

    public MainTypeRightItemView(Context context) {
        this(context, null);
    }

    public MainTypeRightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeRightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // A freshly inflated tile shows empty text and no badge until setData fills it.
        resetViews();
        initData();
    }

    public final void initView() {
        int marginRight = DensityUtil.dip2px(context, 10);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置间距
        params.setMargins(0, 0, marginRight, marginRight);
        setLayoutParams(params);
        setBackgroundResource(R.drawable.com_common_item_selector);
        View mainView = LayoutInflater.from(context).inflate(R.layout.item_native_type_index_right_v2, this);
        imageView = mainView.findViewById(R.id.imageView);
        dotView = mainView.findViewById(R.id.textView_dot);
        nameView = mainView.findViewById(R.id.tv_name);
        detailsView = mainView.findViewById(R.id.tv_details);
    }

    public final void resetViews() {
        nameView.setText("");
        detailsView.setText("");
        if (dotView != null) {
            dotView.setText("");
            dotView.setVisibility(View.GONE);
        }
    }

    public final void initData() {

    }

    /**
     * obj must match typeCode: 1 expects a CategoryTopicBean and 2 a CategoryDetailItemBean, and a
     * mismatch throws ClassCastException at the cast. For any other code no field is reassigned,
     * so earlier values remain and the event is logged with an empty type.
     */
    public final void bindBean(Object obj, int typeCode) {
        String type = "";
        if (1 == typeCode) {
            // 分类运营位
            MainTypeBean.CategoryTopicBean bean = (MainTypeBean.CategoryTopicBean) obj;
            itemId = bean.topicId;
            itemTitle = bean.actionTitle;
            itemDesc = bean.actionDes;
            imageUrl = bean.imgUrlSmall;
            markMsg = bean.mark_msg;
            markColor = bean.mark_color;
            // Concatenating with the empty string turns the bean's type into its text form for the
            // event.
            type = type + bean.type;
        } else if (2 == typeCode) {
            type = "7";
            // 分类
            MainTypeBean.CategoryDetailItemBean bean = (MainTypeBean.CategoryDetailItemBean) obj;
            itemId = bean.cid;
            itemTitle = bean.title;
            itemDesc = bean.details;
            imageUrl = bean.imgUrl;
            markMsg = bean.mark_msg;
            markColor = bean.mark_color;
        }
        // Logging sits inside binding, so every setData call with a non-null bean records one
        // event.
        reportStat(type);
    }

    public void setData(Object obj, String sourceTag, int typeCode, int index, String sourceKey, String sourceModule, int rank) {
        if (obj == null) {
            return;
        }
        this.sourceTag = sourceTag;
        this.sourceKey = sourceKey;
        this.sourceModule = sourceModule;
        this.index = index;
        this.rank = rank;
        // typeCode must be stored before bindBean, because reportStat reads this field rather than
        // a parameter to pick its category labels.
        this.typeCode = typeCode;
        bindBean(obj, typeCode);
        // On a reused tile this wipes the previous bean's text and badge before the new values are
        // written.
        resetViews();
        nameView.setText(itemTitle);
        detailsView.setText(itemDesc);
        GlideImageLoader.getInstance().loadImageContext(context, imageView, imageUrl);
        if (dotView != null) {
            if (!TextUtils.isEmpty(markMsg)) {
                dotView.setText(markMsg);
                dotView.setVisibility(View.VISIBLE);
                // Color.parseColor throws on strings it cannot read, and both this catch and the
                // empty case fall back to red. For example, "#3A4A5A" gives that color, while
                // "3A4A5A" without the # gives red.
                try {
                    if (!TextUtils.isEmpty(markColor)) {
                        dotView.setColor(Color.parseColor(markColor));
                    } else {
                        dotView.setColor(Color.RED);
                    }
                } catch (Exception e) {
                    dotView.setColor(Color.RED);
                }
            } else {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    public final void reportStat(String type) {
        // Defaults describe a plain category; only typeCode 1 switches both labels to the topic
        // variant.
        String ctp = "fl";
        String cotp = "一级分类";
        if (1 == typeCode) {
            ctp = "topic";
            cotp = "分类运营位";
        }
        // index-1 is computed before string concatenation, so index 3 is reported as "2"; rank is
        // sent as its decimal text.
        StatisticsManager.getInstance().logEvent(
                "flyj", "1", sourceTag, sourceKey, sourceModule, ctp, cotp, rank + "", itemId, itemTitle, index-1 + "", type,
                DateUtils.currentTimestamp());

    }
}
