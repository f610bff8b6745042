/*
 * Shows the user header of the personal-center screen: avatar, nickname or login prompt, level,
 * user ID, VIP pendant and a day/night reading-mode toggle. The constructor inflates the layout,
 * fills it from AppPreferences through refreshUserInfo, then wires clicks; loadUserInfo and
 * refreshInfo re-run that fill later. onClick debounces clicks and routes them by view ID. The
 * nickname starts login through the presenter, the level reports and reloads user info, and the
 * mode icon flips night mode and broadcasts the change. The context must be an Activity.
 */
package com.tormedex.view.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.PersonCenterView;
import app.tracking.StatisticsManager;
import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.BitmapUtils;
import app.util.DensityUtil;
import app.util.EventReporter;
import app.image.AppGlobals;
import app.model3.ReaderSettings;

import com.tormedex.event.EventBusUtils;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.SelectableRoundedImageView;
import com.melroro.R;

import immersion.ScreenUtils;

/**
 * 个人中心 用户信息 Y版ui
 */
public class PersonTop2View extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public SelectableRoundedImageView photoView;
    public RelativeLayout vipStyleLayout;
    public TextView nicknameView;
    public TextView levelView;
    public TextView userIdView;
    public ImageView nightIcon;
    public ImageView vipLogo;
    /**
     * Time of the last click that passed the 500 ms gate.
     */
    public long lastClickTime = 0L;
    /**
     * Must be set before the nickname or level is clicked, because onClick calls it directly.
     */
    public PersonCenterView presenter;

    public PersonTop2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        loadUserInfo();
        setListeners();
    }

    public final void setListeners() {
        photoView.setOnClickListener(this);
        levelView.setOnClickListener(this);
        nightIcon.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
    }

    /**
     * 刷新视图
     */
    public final void refreshUserInfo() {
        AppPreferences appConfig = AppPreferences.initWithContext(context);
        String userId = appConfig.getUserId();
        String loginNoForUser = appConfig.getLevelNoForUser();
        String levelName = appConfig.getLevelName();
        StringBuilder levelStringBuffer = new StringBuilder();
        // An empty user ID or an ad-free user hides both level and ID. Otherwise the level text is
        // the level number, a space and the level name; it is blank when the number is empty.
        if (TextUtils.isEmpty(userId) || appConfig.isAdFreeUser()) {
            // 隐藏等级，ID信息隐藏
            levelView.setVisibility(View.GONE);
            userIdView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(loginNoForUser)) {
                levelStringBuffer.append(loginNoForUser);
            }
            if (!TextUtils.isEmpty(loginNoForUser)) {
                levelStringBuffer.append(" ");
                levelStringBuffer.append(levelName);
            }
            levelView.setText(levelStringBuffer);
            levelView.setVisibility(View.VISIBLE);
            userIdView.setText("ID:" + userId);
        }
        // Style 2 hides the level whatever the branch above decided.
        if (AdStyleUtils.isStyle2()) {
            levelView.setVisibility(View.GONE);
        }
        boolean isLogin = appConfig.isBindAccountLogin();
        // Each flag is true only when the stored int equals 1.
        boolean isTixingVip = appConfig.getIntDefaultZero("dz.sp.is.vip") == 1;
        boolean isChangtuVip = appConfig.getIntDefaultZero("dz.is.super.vip") == 1;
        // This first visibility choice is overridden by the pendant block below, which also hides
        // the logo for ad-free users.
        if (!isTixingVip && !isChangtuVip) {
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
        // Logged-in users see their nickname. Others see an award prompt or a plain login prompt,
        // or the one-login text when no login ways exist.
        if (isLogin) {
            // 已登录:显示昵称
            String nickname = appConfig.getLoginNicknameForUser();
            nicknameView.setText(nickname);
        } else {
            // 未登录
            if (LoginWayUtils.hasLoginWays(context)) {
                // 有无奖励判断
                if (LoginWayUtils.getInstance().hasAward()) {
                    nicknameView.setText(context.getString(R.string.login_give_award));
                } else {
                    nicknameView.setText(context.getString(R.string.str_click_login));
                }
            } else {
                nicknameView.setText(context.getString(R.string.str_onelogin));
            }
        }
        // The super-VIP pendant wins when both flags are set.
        if (isChangtuVip && !appConfig.isAdFreeUser()) {
            vipLogo.setBackgroundResource(R.drawable.ic_svip_pendant);
            vipLogo.setVisibility(View.VISIBLE);
        } else if (isTixingVip && !appConfig.isAdFreeUser()) {
            vipLogo.setBackgroundResource(R.drawable.ic_vip_pendant);
            vipLogo.setVisibility(View.VISIBLE);
        } else {
            vipLogo.setVisibility(View.GONE);
        }
        BitmapUtils.loadAvatar((Activity) context, photoView);
        // ic_night shows when AppGlobals.hasUserConsent() is true and ic_sun otherwise;
        // toggleReadMode uses the same test.
        if (AppGlobals.hasUserConsent()) {
            nightIcon.setBackgroundResource(R.drawable.ic_night);
        } else {
            nightIcon.setBackgroundResource(R.drawable.ic_sun);
        }
        // Ad-free users lose the whole VIP style block, and nothing in this class shows it again.
        if (AppPreferences.initWithContext(getContext()).isAdFreeUser()) {
            vipStyleLayout.setVisibility(View.GONE);
        }
    }

    public void refreshAvatar() {
        BitmapUtils.loadAvatar((Activity) context, photoView);
    }

    public final void initView() {
        // The header is fixed at full width and 236dp tall.
        int height = DensityUtil.dp2px(context, 236);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        // 添加布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_person_top2_view, this);
        photoView = view.findViewById(R.id.circleview_photo);
        vipStyleLayout = view.findViewById(R.id.rl_vip_style11);
        nicknameView = view.findViewById(R.id.tv_user_nickname_or_id);
        vipLogo = view.findViewById(R.id.iv_vip_logo);
        levelView = view.findViewById(R.id.tv_level_no);
        userIdView = view.findViewById(R.id.tv_userid);
        nightIcon = view.findViewById(R.id.img_night_style11);

        // 下划线
        nicknameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        nicknameView.getPaint().setAntiAlias(true);
        // The mode icon sits below the status bar plus 4dp so it stays clear of the system bar.
        int marginTop = ScreenUtils.getStatusBarHeight((Activity) getContext()) + DensityUtil.dp2px(getContext(), 4);
        LayoutParams layoutIcon = (LayoutParams) nightIcon.getLayoutParams();
        layoutIcon.topMargin = marginTop;
    }

    public void toggleReadMode() {
        // The state is read before it is written, so the icon shows the mode being switched to.
        // True gives ic_sun and sets night mode off; false gives ic_night and sets night mode on.
        boolean isNight = AppGlobals.hasUserConsent();
        if (isNight) {
            EventReporter.reportTimedEvent(getContext(), "p_center_menu", "person_center_readmode_open_value", 1L);
            StatisticsManager.getInstance().logClick("wd", "yjms", "2", null, null);
            // 显示日间显示图标 --- 最新表示模式是什么，显示什么图标
            nightIcon.setBackgroundResource(R.drawable.ic_sun);
        } else {
            EventReporter.reportTimedEvent(getContext(), "p_center_menu", "person_center_readmode_closed_value", 1L);
            StatisticsManager.getInstance().logClick("wd", "yjms", "1", null, null);
            // 显示夜间模式
            nightIcon.setBackgroundResource(R.drawable.ic_night);
        }
        ReaderSettings.getInstance(context).setNightMode(!isNight);
        // Broadcasts the change over the event bus so other listeners can react.
        EventBusUtils.sendMessage(110017);
    }

    public void refreshInfo() {
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Clicks within 500 ms of the last accepted one are dropped; any accepted click, even on
        // the avatar, restarts that window.
        if (nowTime - lastClickTime > 500) {
            int id = v.getId();
            if (id == R.id.tv_user_nickname_or_id) {
                boolean isLogin = AppPreferences.initWithContext(context).isBindAccountLogin();
                // A logged-in user tapping the nickname gets no action.
                if (!isLogin) {
                    presenter.login();
                }
            } else if (id != R.id.circleview_photo) {
                if (id == R.id.tv_level_no) {
                    EventReporter.reportTimedEvent(getContext(), "p_center_menu", "person_center_rule_value", 1L);
                    StatisticsManager.getInstance().logClick("wd", "dj", "", null, null);
                    presenter.loadUserInfo();
                } else if (id == R.id.img_night_style11) {
                    toggleReadMode();
                }
            }
            lastClickTime = nowTime;
        }
    }

    public void setPresenter(PersonCenterView presenter) {
        this.presenter = presenter;
    }


    /**
     * 个人中心--加载用户头像 昵称
     */
    public final void loadUserInfo() {
        refreshUserInfo();
    }
}
