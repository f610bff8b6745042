/*
 * Builds the rounded top banner of the bookshelf, holding a marquee, a sign-in status text, an
 * operation image and a style-1 sign badge. The constructor sizes the banner from the screen width
 * and the ad style, inflates the layout, sets up paints and binds the click listeners.
 * bindOperation stores the operation, updates member state and downloads its image asynchronously.
 * It shows the image and logs an exposure only on success. Image taps log events and route by
 * operation type, while sign taps either toast for ad-free users or open the sign page. draw clips
 * everything to a rounded rectangle, using bounds refreshed in onLayout.
 */
package com.tormedex.view.shelf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;
import app.util.GlideImageLoader;
import app.util.TimeUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookShelfOperation;
import com.melroro.R;

import app.tracking.StatisticsManager;

import app.web.ClickTracker;

import app.image.AppGlobals;

import reader.launch.ReaderLauncher;

import app.toast.ToastUtil;

/**
 * 书架头部广告运营位bannder
 *
 */
public class ShelfTopViewLayout extends LinearLayout implements View.OnClickListener {

    public ShelfMarqueeViewStyle2 marqueeView;
    public TextView signStatusView;
    public ImageView activityImage;
    public BookShelfOperation operation;
    /**
     * Bounds of the whole view, reset on every layout and used by draw for both layers and the
     * rounded mask.
     */
    public final RectF clipRect = new RectF();
    /**
     * Starts as a dp value and is multiplied by the density only in the non-style-3 path of
     * initPaintAndBackground.
     */
    public float cornerRadius = 4f;
    public final Paint xferPaint = new Paint();
    public final Paint maskPaint = new Paint();
    public RelativeLayout activityLayout;

    public int topViewHeight;
    public int layoutWidth;
    public TextView style1SignView;

    //创建 topview
    public ShelfTopViewLayout(Context ctx) {
        super(ctx);
        initView();
    }


    public final void initView() {
        int screenWidth = DeviceInfoUtil.getWindowWidth(getContext());
        // Unless full screen width is used, the width is capped at the smaller window side: a
        // 1920x1080 window gives 1080.
        if (!TimeUtils.useFullScreenWidth(getContext())) {
            screenWidth = Math.min(screenWidth, DeviceInfoUtil.getWindowHeight(getContext()));
        }
        int leftMargin = DensityUtil.dip2px(getContext(), 3);
        int topMargin = DensityUtil.dip2px(getContext(), 7);
        int rightMargin = DensityUtil.dip2px(getContext(), 3);

        // Height is the base height plus four row heights.
        topViewHeight = DensityUtil.getBaseHeight(getContext()) + DensityUtil.getRowHeight(getContext()) * 4;

        // Total horizontal inset in dp subtracted from the width: 40 by default. Style 3 uses 30,
        // with 15 dp side margins instead of 3.
        int paddingWidth = 40;
        if (AdStyleUtils.isStyle3()) {
            leftMargin = DensityUtil.dip2px(getContext(), 15);
            rightMargin = DensityUtil.dip2px(getContext(), 15);
            paddingWidth = 30;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mainshelf_topview, this);

        // Example: a 1080 px width at density 3 with a 40 dp inset gives 1080 - 120 = 960 px.
        layoutWidth = screenWidth - DensityUtil.dip2px(getContext(), paddingWidth);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, 0);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);

        marqueeView = (ShelfMarqueeViewStyle2) view.findViewById(R.id.shelfmarqueeview);

        signStatusView = (TextView) view.findViewById(R.id.tv_sign_status);
        activityImage = (ImageView) view.findViewById(R.id.imageView_activity);
        activityLayout = view.findViewById(R.id.linearlayout_activity);
        style1SignView = view.findViewById(R.id.tv_style1_sign);

        // Must follow the layoutWidth computation above, since the image size is derived from it.
        setActivityImageSize();
        initPaintAndBackground();
        refreshSignStatus();
        bindClickListeners();
    }


    public final void setActivityImageSize() {
        int width = layoutWidth;
        // Fixed 79:360 aspect ratio with integer division: a 960 px width gives 960 * 79 / 360 =
        // 210 px.
        int height = width * 79 / 360;
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        activityImage.setLayoutParams(layoutParams);
    }


    public final void initPaintAndBackground() {
        // Style 3 hides the activity block and leaves both paints and the corner radius
        // unconfigured.
        if (AdStyleUtils.isStyle3()) {
            activityLayout.setVisibility(GONE);
        } else {
            xferPaint.setAntiAlias(true);
            // With SRC_IN, content drawn into the layer using this paint keeps only the pixels
            // that overlap the white mask drawn beneath it.
            xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            maskPaint.setAntiAlias(true);
            maskPaint.setColor(Color.WHITE);

            DisplayMetrics density = getResources().getDisplayMetrics();
            float texeTrueX = density.density;
            // Converts the radius to pixels: 4 dp at density 2.75 gives 11 px.
            cornerRadius = cornerRadius * texeTrueX;
            setBackgroundColor(Color.TRANSPARENT);
        }
    }


    public final void reportOperationExposure(BookShelfOperation operation) {
        // The logged item id is the operation id for type 3, the action otherwise, and empty with
        // no operation; the value comes from the stored operation field.
        String itemId = "";
        if (this.operation != null) {
            if (3 == this.operation.type) {
                itemId = this.operation.id;
            } else {
                itemId = this.operation.action;
            }
        }
        StatisticsManager.getInstance().logPositionEvent("sj", "1", "sj", "书架", "0", "dbyy", "书架顶部运营位", "0", itemId, "顶部运营位", "0", this.operation.getCommenActionType(), DateUtils.currentTimestamp());
    }

    public final void bindClickListeners() {
        if (signStatusView != null) {
            signStatusView.setOnClickListener(this);
        }
        activityImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageView_activity) {
            onActivityClick();
        } else if (id == R.id.tv_sign_status) {
            //付费用户
            if(AppPreferences.initWithContext(getContext()).isAdFreeUser()){
                String tip = AppGlobals.adFreeUserTip;
                ToastUtil.showToast(TextUtils.isEmpty(tip)? getContext().getString(R.string.str_ad_free_user_tip):tip);
            } else {
                ClickTracker.getInstance().openSignPage("sj", "书架", getContext());
            }

        }
    }

    public final void onActivityClick() {
        // Taps do nothing until an operation with a non-empty action is bound.
        if (operation == null || TextUtils.isEmpty(operation.action)) {
            return;
        }
        StatisticsManager.getInstance().logEvent("sj", "dbyy", operation.id, null, "");
        String actionId = null;
        if (3 == operation.type) {
            actionId = operation.id;
        } else {
            actionId = operation.action;
        }
        StatisticsManager.getInstance().logPositionEvent("sj", "2", "sj", "书架", "0", "dbyy", "书架顶部运营位", "0", actionId, "", "0", operation.getCommenActionType(), DateUtils.currentTimestamp());

        // Type 1 opens book detail with the action as the book id, type 2 opens the reader with
        // it, and type 3 opens the web detail page with it. Other types are only logged.
        switch (operation.type) {
            case 1:
                AppGlobals.setEntrySource("活动进入");
                BookDetailActivity.launch((Activity) getContext(), operation.action);
                break;
            case 2:
                AppGlobals.setEntrySource("活动进入");
                ReaderLauncher.openBook((Activity) getContext(), 1, -1, operation.action, null, 0L, false);
                break;
            case 3:
                CenterDetailActivity.show(getContext(), operation.action, "1041");
                break;
            default:
                break;
        }
    }


    public void refreshSignStatus() {
        if (signStatusView != null) {
            signStatusView.setText(DeviceInfoUtil.getSignText(getContext()));
        }
    }


    /**
     * A null operation is ignored and the previous state stays. When isRefreshMember is true,
     * member state is not updated from this operation.
     */
    public void bindOperation(final BookShelfOperation operation, boolean isRefreshMember) {
        if (operation == null) {
            return;
        }

        this.operation = operation;

        if (!isRefreshMember) {
            DeviceInfoUtil.setMemberState(operation.isSign(), operation.sign_days);
        }

        if (!TextUtils.isEmpty(operation.ad_img_url_small)) {
            // The image appears only after a successful download, which also triggers the exposure
            // log. A failed download changes nothing, so the image keeps its previous state.
            GlideImageLoader.getInstance().downloadBitmapAsync((Activity) getContext(), operation.ad_img_url_small, new GlideImageLoader.BitmapCallback() {
                @Override
                public void downloadSuccess(Bitmap bitmap) {
                    activityImage.setVisibility(VISIBLE);
                    activityImage.setImageBitmap(bitmap);
                    reportOperationExposure(operation);
                }

                @Override
                public void downloadFailed() {
                }
            }, false);
        } else {
            activityImage.setVisibility(GONE);
        }

        try {
            // The style-1 badge shows only when the operation's bubble flag is set and the app is
            // in style 1; an exception in the check is printed and the badge left as it was.
            if (this.operation.isBubbleShow() && AdStyleUtils.isStyle1()) {
                style1SignView.setVisibility(VISIBLE);
            } else {
                style1SignView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int w = getWidth();
        int h = getHeight();
        // Keeps the clip bounds matching the current size, so the rounded mask follows resizes.
        clipRect.set(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        //圆角布局
        canvas.saveLayer(clipRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        // The first layer holds a white rounded rectangle that acts as the mask.
        canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, maskPaint);
        // super.draw renders into a second layer painted with SRC_IN, so on restore only the parts
        // inside the rounded rectangle survive.
        canvas.saveLayer(clipRect, xferPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

}
