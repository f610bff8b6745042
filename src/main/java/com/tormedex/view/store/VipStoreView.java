/*
 * Shows the member card at the top of the store: avatar, user name or ID, level, VIP badge, expiry
 * line and an action label. refreshUser reads everything from AppPreferences. bind takes the
 * avatar and VIP flags from a VipInfo and the rest from preferences. Both set actionType, which
 * the debounced click handler maps to login or the VIP page. setTempletPresenter must be called
 * before the first click, because the handler uses the presenter without a null check.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TempletPresenter3;
import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.TextFontUtils;
import app.util.GlideImageLoader;

import com.tormedex.bean.Store.VipInfo;
import com.tormedex.view.SelectableRoundedImageView;

public class VipStoreView extends RelativeLayout {
    private long lastClickTime;
    private SelectableRoundedImageView photoView;
    private TextView titleView;
    private TextView timeView;
    private TextView ktView;
    private TextView levelView;
    private ImageView logoView;
    /**
     * Sentinel -10 means not yet set; refreshUser stores 1 for super VIP and 0 for VIP, and the
     * value is passed to launchPersonVip.
     */
    private int vipLevel = -10;
    /**
     * Set by refreshUser or bind: 1 for login, 2 for renewing an active VIP, 3 for opening VIP on
     * a bound account; -10 until one of them runs.
     */
    private int actionType = -10;
    private Context context;
    private TempletPresenter3 presenter;

    public VipStoreView(Context context) {
        this(context, null);
    }

    public VipStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
        initExtra();
        initClickListener();
    }

    /**
     * Super VIP is checked first, so a user flagged as both gets the super VIP badge, the super
     * VIP expiry key and vipLevel 1.
     */
    public void refreshUser() {
        AppPreferences user = AppPreferences.initWithContext(context);
        String headPic = user.getLoginPictureForUser();
        GlideImageLoader.getInstance().loadImageUrlSized(getContext(), photoView, headPic, com.melroro.R.drawable
                .ic_default_head_picture_white);

        boolean isBind = user.isBindAccountLogin();
        if (isBind) {
            String nickName = user.getLoginNicknameForUser();
            titleView.setText(nickName);
        } else {
            // Accounts not bound to a login are shown by user ID with an "ID:" prefix instead of a
            // nickname.
            String userid = user.getUserId();
            String userId = "ID:" + userid;
            titleView.setText(userId);
        }
        String levelName = user.getLevelName();
        String levelNo = user.getLevelNoForUser();
        // Level number and name are concatenated with no separator.
        levelView.setText(levelNo + levelName);

        int vip = user.getIntDefaultZero("dz.sp.is.vip");
        int isSuperVip = user.getIntDefaultZero("dz.is.super.vip");
        if (isSuperVip == 1) {
            vipLevel = 1;
            logoView.setImageResource(com.melroro.R.drawable.ic_svip_pendant);
            logoView.setVisibility(View.VISIBLE);
            String time = user.getStringNoDefault("dz.sp.super_vip.expired.time");
            // The stored expiry value is substituted into the str_viptime format resource.
            timeView.setText(String.format(context.getString(com.melroro.R.string.str_viptime), time));
            timeView.setVisibility(View.VISIBLE);
            ktView.setText("续费");
            actionType = 2;
        } else if (vip == 1) {
            vipLevel = 0;
            logoView.setImageResource(com.melroro.R.drawable.ic_vip_pendant);
            logoView.setVisibility(View.VISIBLE);
            String time = user.getStringNoDefault("dz.sp.vip.expired.time");
            timeView.setText(String.format(context.getString(com.melroro.R.string.str_viptime), time));
            timeView.setVisibility(View.VISIBLE);
            ktView.setText("续费");
            actionType = 2;
        } else {
            // A bound non-VIP sees the open-VIP tip with the badge hidden. An unbound user only
            // gets the login label, and the logo and time views keep whatever visibility they had
            // before.
            if (isBind) {
                logoView.setImageResource(com.melroro.R.drawable.ic_svip_pendant);
                logoView.setVisibility(View.GONE);
                timeView.setText(context.getString(com.melroro.R.string.order_open_vip_tips));
                timeView.setVisibility(View.VISIBLE);
                ktView.setText("开通");
                actionType = 3;
            } else {
                ktView.setText("登录");
                actionType = 1;
            }
        }
    }

    /**
     * Does nothing for a null info. Unlike refreshUser, the VIP state comes from info.isSuperVip
     * and info.isVip, and the avatar is loaded only when vipIcon is non-empty. vipLevel is left as
     * it was, so launchPersonVip gets the value from an earlier refreshUser, or -10.
     */
    public void bind(VipInfo info) {
        if (info != null) {

            if (!TextUtils.isEmpty(info.vipIcon)) {
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), photoView, info.vipIcon, com.melroro.R.drawable
                        .ic_default_head_picture_white);
            }

            AppPreferences user = AppPreferences.initWithContext(context);
            boolean isBind = user.isBindAccountLogin();
            if (isBind) {
                String nickName = user.getLoginNicknameForUser();
                titleView.setText(nickName);
            } else {
                String userid = user.getUserId();
                String userId = "ID:" + userid;
                titleView.setText(userId);
            }
            String levelName = user.getLevelName();
            String levelNo = user.getLevelNoForUser();
            levelView.setText(levelNo + levelName);
            if (info.isSuperVip == 1) {
                logoView.setImageResource(com.melroro.R.drawable.ic_svip_pendant);
                logoView.setVisibility(View.VISIBLE);
                String time = user.getStringNoDefault("dz.sp.super_vip.expired.time");
                timeView.setText(String.format(context.getString(com.melroro.R.string.str_viptime), time));
                timeView.setVisibility(View.VISIBLE);
                ktView.setText("续费");
                actionType = 2;
            } else if (info.isVip == 1) {
                logoView.setImageResource(com.melroro.R.drawable.ic_vip_pendant);
                logoView.setVisibility(View.VISIBLE);
                String time = user.getStringNoDefault("dz.sp.vip.expired.time");
                timeView.setText(String.format(context.getString(com.melroro.R.string.str_viptime), time));
                timeView.setVisibility(View.VISIBLE);
                ktView.setText("续费");
                actionType = 2;
            } else {
                if (isBind) {
                    logoView.setImageResource(com.melroro.R.drawable.ic_svip_pendant);
                    logoView.setVisibility(View.GONE);
                    timeView.setText(context.getString(com.melroro.R.string.order_open_vip_tips));
                    timeView.setVisibility(View.VISIBLE);
                    ktView.setText("开通");
                    actionType = 3;
                } else {
                    ktView.setText("登录");
                    actionType = 1;
                }
            }
        }
    }

    private void initExtra() {

    }

    private void initView() {
        // Full-width, wrap-content RecyclerView params, with 20dp padding on the left and right.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtil.dip2px(context, 20);
        setPadding(padding, 0, padding, 0);
        View v = LayoutInflater.from(context).inflate(com.melroro.R.layout.view_store_vip, this);
        photoView = v.findViewById(com.melroro.R.id.circleview_photo);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView = v.findViewById(com.melroro.R.id.textview_title);
        ktView = v.findViewById(com.melroro.R.id.textview_kt);
        TextFontUtils.applyChineseFont(ktView);
        levelView = v.findViewById(com.melroro.R.id.textview_level);
        timeView = v.findViewById(com.melroro.R.id.textview_time);
        logoView = v.findViewById(com.melroro.R.id.iv_vip_logo);
    }

    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // ignore clicks within 500 ms of the previous one
                if (currentTime - lastClickTime > 500) {
                    // With actionType still -10, neither launch runs, but the event is still
                    // reported with an empty type.
                    String type = "";
                    if (actionType == 1) {
                        presenter.launchLogin();
                        type = "tzdl";
                    } else if (actionType == 2 || actionType == 3) {
                        if (actionType == 2) {
                            type = "xftzvip";
                        } else if (actionType == 3) {
                            type = "kttzvip";
                        }
                        // Renew and open both lead to the VIP page; only the reported type
                        // differs.
                        presenter.launchPersonVip(vipLevel);
                    }
                    presenter.reportSimpleEvent("vpt0", type);
                }
                // Here lastClickTime is updated on every click, ignored or not, so taps kept under
                // 500 ms apart stay ignored until a gap longer than 500 ms occurs.
                lastClickTime = currentTime;
            }
        });
    }

    public void setTempletPresenter(TempletPresenter3 presenter) {
        this.presenter = presenter;
    }
}
