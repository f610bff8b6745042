/*
 * A category tile that inflates a fixed layout, styles it, and is filled by bind with one category
 * item's title, book count, optional mark badge and images. bind logs a statistics event with
 * action "1". A click is debounced to one per 500 ms, logs action "2" and opens the category
 * detail screen. onClick and sendStatistics read the fields that bind sets, so bind must run
 * before any click.
 */
package com.tormedex.view.type;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.AdStyleUtils;
import app.util.GlideImageLoader;
import app.util.TextFontUtils;
import app.util2.StringUtils2;

import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.AdapterImageView;
import com.melroro.R;

import app.toast.ToastUtil;

public class TypeItemView extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public String sourceId;
    public int position;
    public TextView nameView;
    public TextView bookNumberView;
    public CircleTextView markView;
    // imageView2 and imageView3 are never looked up from the layout
    public AdapterImageView imageView,imageView2,imageView3;
    public MainTypeBean.CategoryDetailItemBean categoryItem;
    public String fromPage = "";
    public String fromModule = "";
    /**
     * Epoch milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes.
     */
    public long lastClickTime = 0;

    public TypeItemView(Context context) {
        this(context, null);
    }

    /**
     * initView finds the child views that applyStyle and bind depend on, and the click listener is
     * attached after that.
     */
    public TypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
        initListener();
    }

    public final void initView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View contentview = mLayoutInflater.inflate(R.layout.item_native_type_index_right_style7, this);
        nameView = (TextView) contentview.findViewById(R.id.tv_name);
        bookNumberView = (TextView) contentview.findViewById(R.id.tv_book_number);
        markView = (CircleTextView) contentview.findViewById(R.id.textView_dot);
        imageView = (AdapterImageView) contentview.findViewById(R.id.imageView);
        // Runs after the lookups because it styles nameView, bookNumberView and imageView.
        applyStyle();
    }


    /**
     * The 6dp padding applies in every style; the background, text size and colours, and the 43x57
     * image size apply only in style 2.
     */
    public final void applyStyle() {
        int n6 = DensityUtil.dip2px(context, 6);
        setPadding(n6, n6, n6, n6);
        TextFontUtils.applyChineseFont(nameView);
        if (AdStyleUtils.isStyle2()) {
            setBackgroundResource(R.drawable.shape_type_style2);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            nameView.setTextColor(context.getResources().getColor(R.color.color_100_3a4a5a));
            bookNumberView.setTextColor(context.getResources().getColor(R.color.color_50_3a4a5a));
            imageView.setImageWidth(43);
            imageView.setImageHeight(57);
        }
    }

    public final void initData() {
    }

    public final void initListener() {
        setOnClickListener(this);
    }


    public void bind(int position, MainTypeBean.CategoryDetailItemBean categoryItem, String sourceId, String fromPage, String fromModule) {
        this.sourceId = sourceId;
        this.fromPage = fromPage;
        this.fromModule = fromModule;
        this.position = position;
        this.categoryItem = categoryItem;
        nameView.setText(categoryItem.title);
        bookNumberView.setText(String.format(context.getResources().getString(R.string.str_book_type_number), categoryItem.count));

        if (!TextUtils.isEmpty(categoryItem.mark_msg)) {
            markView.setText(categoryItem.mark_msg);
            markView.setVisibility(VISIBLE);
            // parseColor throws on a string it cannot read, and that case and an empty colour both
            // fall back to -65536, which is opaque red (0xFFFF0000).
            try {
                if (!TextUtils.isEmpty(categoryItem.mark_color)) {
                    markView.setColor(Color.parseColor(categoryItem.mark_color));
                } else {
                    markView.setColor(-65536);
                }
            } catch (Exception e) {
                markView.setColor(-65536);
            }
        } else {
            markView.setVisibility(GONE);
        }

        sendStatistics(position, categoryItem.getBeanType(),categoryItem.cid,categoryItem.title,"1");
        // The image URLs come as one comma-separated string. Entries 0, 1 and 2 go to imageView,
        // imageView2 and imageView3, and empty entries are skipped, so "a,,c" loads "a" and "c".
        String [] imageArr = categoryItem.img_url_new.split(",");
        if(imageArr.length> 0 && !TextUtils.isEmpty(imageArr[0])) {
            GlideImageLoader.getInstance().loadImageContext(context, imageView, imageArr[0]);
        }
        if(imageArr.length> 1 && !TextUtils.isEmpty(imageArr[1])) {
            GlideImageLoader.getInstance().loadImageContext(context, imageView2, imageArr[1]);
        }
        if(imageArr.length> 2 && !TextUtils.isEmpty(imageArr[2])) {
            GlideImageLoader.getInstance().loadImageContext(context, imageView3, imageArr[2]);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height of 69dp in pixels in style 2 and zero otherwise; the width spec
        // passes through unchanged.
        int mheight = 0;
        if(AdStyleUtils.isStyle2()){
            mheight = DensityUtil.dip2px(context,69);
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mheight,MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Drops clicks within 500 ms of the last accepted one. If a click is accepted at 1000, a
        // click at 1400 is ignored and one at 1600 is accepted; only accepted clicks update
        // lastClickTime.
        if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis;
            // An item without an id or title shows a load-failure toast instead of opening the
            // detail screen, but the click still counts for the debounce.
            if (StringUtils2.isAnyEmpty(categoryItem.cid, categoryItem.title)) {
                ToastUtil.showShort(R.string.load_data_failed);
                return;
            }
            // A null or empty source id is passed on as "".
            if (TextUtils.isEmpty(sourceId)) {
                sourceId = "";
            }
            sendStatistics(position, categoryItem.getBeanType(),categoryItem.cid,categoryItem.title,"2");
            MainTypeDetailActivity.launch(context, categoryItem.title, categoryItem.cid, sourceId);
        }
    }

    /**
     * 统计
     *
     * @param position 位置
     */
    public final void sendStatistics(int position, int beanType,String code,String name,String flyjaction) {
        // Bean type 1 maps to section id "topic", and any other type maps to "fl", each with its
        // own fixed label.
        String fromSection = "";
        String fromSectionId = "";
        if(beanType == 1){
            fromSectionId = "topic";
            fromSection = "分类运营位";
        }else{
            fromSectionId = "fl";
            fromSection = "一级分类";
        }

        // The logged position is one less than the bound one, so position 3 reports "2". The page,
        // module and source id come from the last bind, and onClick may have changed the source id
        // to "".
        StatisticsManager.getInstance().logEvent("flyj", flyjaction, sourceId, fromPage, fromModule,fromSectionId,fromSection, "0", code, name, String.valueOf(position - 1), "7", DateUtils.currentTimestamp());
    }
}
