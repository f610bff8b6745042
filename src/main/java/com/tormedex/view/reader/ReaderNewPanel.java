/*
 * Hosts the reader's menu area, where one FrameLayout holds a single menu view at a time, chosen
 * by the integer state, while three spacer views keep menus clear of the notch and navigation bar.
 * showCurrentMenu makes the panel visible, recomputes the spacers, builds the menu for the current
 * state on first use and swaps it in through showMenuView. hideMenuWithAnimation looks at
 * whichever menu is in the container and hands it a HideMenuTask, which makes the panel invisible,
 * can reset the state to the main menu, and calls back into ReaderActivity. A content observer
 * registered while the view is attached recomputes the spacers when the navigation bar setting
 * changes, and events the panel receives are forwarded to the shown menu.
 */
package com.tormedex.view.reader;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.util.AppPreferences;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import app.events.EventListener;

import app.util3.ScreenBarUtil;

/**
 * Must be inflated inside a ReaderActivity, because several methods cast the context to it and
 * would throw ClassCastException otherwise.
 */
public class ReaderNewPanel extends RelativeLayout implements EventListener {
    public static final int STATE_MAIN_MENU = 1;
    public static final int STATE_BRIGHTNESS = 2;
    public static final int STATE_VOICE = 3;
    public static final int STATE_SETTING = 4;
    public static final int STATE_ANIM = 5;
    public static final int STATE_AUTO_READ = 6;
    public static final int STATE_VOICE_TIME = 7;
    /**
     * Selects which menu showCurrentMenu opens. It starts at STATE_MAIN_MENU and returns there
     * whenever a hide is requested with resetState true. A value outside 1 to 7 shows the panel
     * but leaves the container unchanged.
     */
    public int state = STATE_MAIN_MENU;

    /**
     * Each menu field below starts null, is created the first time its menu is shown and is then
     * reused, so values copied in at creation (ad-free, TTS) are set once per instance.
     */
    public ReaderMenuMain menuMain;

    public ReaderMenuBrightness brightnessMenu;

    public ReaderMenuAutoRead autoReadMenu;
    public ReaderMenuVoiceTime voiceTimeMenu;

    public ReaderMenuVoice voiceMenu;

    public ReaderMenuSetting settingMenu;

    public ReaderMenuAnim animMenu;

    /**
     * Holds at most one menu, because showMenuView clears it before adding; hideMenuWithAnimation
     * relies on this when it reads child 0.
     */
    public FrameLayout menuContainer;

    public boolean ttsSupport;

    public View leftPaddingView;
    public View rightPaddingView;
    public View bottomPaddingView;

    /**
     * Notch size from ScreenBarUtil, replaced by {0, 0} when the util returns null, so
     * updatePadding can always read index 1 in landscape.
     */
    public int[] displaySize;
    /**
     * May be null, in which case the settings observer is never registered.
     */
    public Uri settingsUri;
    //导航栏设置变化时重新计算边距
    public ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updatePadding();
        }
    };
    /**
     * Lets detach unregister only an observer that attach actually registered, which matters when
     * settingsUri is null.
     */
    public boolean observerRegistered = false;


    /**
     * Navigation bar height, read once at init; used as the bottom spacer's height in portrait and
     * as the right spacer's width in landscape.
     */
    public int bottomPaddingHeight = 0;

    /**
     * Read once from preferences and copied into the main, setting and anim menus when they are
     * created.
     */
    public boolean adFree;

    public ReaderNewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    /**
     * displaySize and bottomPaddingHeight are read once here; updatePadding later re-reads only
     * whether a navigation bar exists and whether it is minimised.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_new_panel, this, true);
        menuContainer = findViewById(R.id.layout_menuContainer);
        leftPaddingView = findViewById(R.id.leftPaddingView);
        rightPaddingView = findViewById(R.id.rightPaddingView);
        bottomPaddingView = findViewById(R.id.bottomPaddingView);

        displaySize = ScreenBarUtil.getNotchSize();
        if (displaySize == null) {
            displaySize = new int[]{0, 0};
        }
        settingsUri = ScreenBarUtil.getNavigationBarMinUri();
        bottomPaddingHeight = ScreenBarUtil.getNavigationBarHeight(context);

        adFree = AppPreferences.initWithContext(context).isAdFreeUser();

        // A tap that lands on the panel itself asks the activity to hide the menu panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().hideMenuPanel(true);
            }
        });
    }

    /**
     * Resizes the three spacer views rather than setting padding on the panel. Example: landscape
     * with a visible, non-minimised navigation bar gives left width = displaySize[1], right width
     * = bottomPaddingHeight and bottom height 0; in multi-window mode every spacer becomes 0.
     */
    public void updatePadding() {
        boolean hasNavBar = ScreenBarUtil.hasNavigationBar(getContext());
        boolean navMinMode = ScreenBarUtil.isNavigationBarMinMode(getContext());

        boolean isInStackWindow = false;
        // isInMultiWindowMode exists only from API 24, so older devices always take the portrait
        // or landscape branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isInStackWindow = ((Activity) getContext()).isInMultiWindowMode();
        }

        ReaderActivity activity = (ReaderActivity) getContext();

        //多窗口模式(分屏)
        if (isInStackWindow) {
            ViewGroup.LayoutParams lp1 = leftPaddingView.getLayoutParams();
            lp1.width = 0;
            leftPaddingView.setLayoutParams(lp1);

            ViewGroup.LayoutParams lp2 = rightPaddingView.getLayoutParams();
            lp2.width = 0;
            rightPaddingView.setLayoutParams(lp2);

            ViewGroup.LayoutParams lp3 = bottomPaddingView.getLayoutParams();
            lp3.height = 0;
            bottomPaddingView.setLayoutParams(lp3);
        } else if (activity.isPortrait()) {
            ViewGroup.LayoutParams lp1 = leftPaddingView.getLayoutParams();
            lp1.width = 0;
            leftPaddingView.setLayoutParams(lp1);

            ViewGroup.LayoutParams lp2 = rightPaddingView.getLayoutParams();
            lp2.width = 0;
            rightPaddingView.setLayoutParams(lp2);

            // A minimised navigation bar gets no spacer, the same as having no bar at all.
            if (hasNavBar && !navMinMode) {
                ViewGroup.LayoutParams lp3 = bottomPaddingView.getLayoutParams();
                lp3.height = bottomPaddingHeight;
                bottomPaddingView.setLayoutParams(lp3);
            } else {
                ViewGroup.LayoutParams lp3 = bottomPaddingView.getLayoutParams();
                lp3.height = 0;
                bottomPaddingView.setLayoutParams(lp3);
            }
        } else {
            ViewGroup.LayoutParams lp3 = bottomPaddingView.getLayoutParams();
            lp3.height = 0;
            bottomPaddingView.setLayoutParams(lp3);

            ViewGroup.LayoutParams lp1 = leftPaddingView.getLayoutParams();
            // In landscape the notch allowance goes on the left spacer only.
            lp1.width = displaySize[1];
            leftPaddingView.setLayoutParams(lp1);

            if (hasNavBar && !navMinMode) {
                ViewGroup.LayoutParams lp2 = rightPaddingView.getLayoutParams();
                // The navigation bar height is reused here as the right spacer's width.
                lp2.width = bottomPaddingHeight;
                rightPaddingView.setLayoutParams(lp2);
            } else {
                ViewGroup.LayoutParams lp2 = rightPaddingView.getLayoutParams();
                lp2.width = 0;
                rightPaddingView.setLayoutParams(lp2);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (settingsUri != null) {
            observerRegistered = true;
            // notifyForDescendants is true, so changes to URIs under settingsUri also trigger
            // updatePadding.
            getContext().getContentResolver().registerContentObserver(settingsUri, true, contentObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (observerRegistered) {
            observerRegistered = false;
            getContext().getContentResolver().unregisterContentObserver(contentObserver);
        }
    }


    //region Event

    @Override
    public void onEvent() {
        // Only the currently shown menu is a child, so hidden menus receive nothing. Each call is
        // wrapped so that an exception in one child is logged and the loop goes on to the rest.
        int childCount = menuContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = menuContainer.getChildAt(i);
                if (child instanceof EventListener) {
                    try {
                        ((EventListener) child).onEvent();
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                }
            }
        }
    }

    //endregion


    //region public

    public int getState() {
        return state;
    }

    /**
     * Plain setter; it does not swap menus, so a new state takes effect on the next
     * showCurrentMenu.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Kept in a field so that a main menu created later picks it up, and pushed at once to a main
     * menu that already exists.
     */
    public void setTtsSupport(boolean ttsSupport) {
        this.ttsSupport = ttsSupport;
        if (menuMain != null) {
            menuMain.setTtsSupport(ttsSupport);
        }
    }

    /**
     * Thin bridge to ReaderActivity.applyFullscreen: the main menu passes 1, every submenu passes
     * 2 and HideMenuTask passes 0; what the values mean is decided in the activity.
     */
    public void applyFullscreen2(int workModel) {
        ((ReaderActivity) getContext()).applyFullscreen(workModel);
    }

    /**
     * When the panel is not visible there is nothing to animate, so only the optional state reset
     * happens. Otherwise the panel becomes invisible only when the HideMenuTask runs, and that is
     * left to the menu method the task is passed to.
     */
    public void hideMenuWithAnimation(boolean resetState) {
        if (getVisibility() != View.VISIBLE) {//重置状态
            if (resetState) {
                setState(STATE_MAIN_MENU);
            }
            return;
        }
        if (menuContainer.getChildCount() == 0) {
            //没有设置菜单 直接隐藏
            new HideMenuTask(resetState).run();
        } else {
            // The child's type decides which menu field receives the task. The field is already
            // set, because that menu was created before showMenuView added it.
            View child = menuContainer.getChildAt(0);
            if (child instanceof ReaderMenuMain) {
                menuMain.hideMenu(new HideMenuTask(resetState));
            } else if (child instanceof ReaderMenuBrightness) {
                brightnessMenu.slideOut(new HideMenuTask(resetState));
            } else if (child instanceof ReaderMenuVoice) {
                voiceMenu.resetVoicePanel(new HideMenuTask(resetState));
            } else if (child instanceof ReaderMenuSetting) {
                settingMenu.resetSettingPanel(new HideMenuTask(resetState));
            } else if (child instanceof ReaderMenuAnim) {
                animMenu.showAnimated(new HideMenuTask(resetState));
            } else if (child instanceof ReaderMenuAutoRead) {
                autoReadMenu.showPanel(new HideMenuTask(resetState));
            } else if (child instanceof ReaderMenuVoiceTime) {
                voiceTimeMenu.resetTimePanel(new HideMenuTask(resetState));
            }
        }
    }

    /**
     * Spacers are recomputed on every open, since orientation, multi-window mode or the navigation
     * bar may have changed since the last one.
     */
    public void showCurrentMenu() {
        this.setVisibility(VISIBLE);
        updatePadding();
        switch (state) {
            case STATE_MAIN_MENU:
                showMainMenu();
                break;
            case STATE_BRIGHTNESS:
                showBrightnessMenu();
                break;
            case STATE_VOICE:
                showVoiceMenu();
                break;
            case STATE_SETTING:
                showSettingMenu();
                break;
            case STATE_ANIM:
                showAnimMenu();
                break;
            case STATE_AUTO_READ:
                showAutoReadMenu();
                break;
            case STATE_VOICE_TIME:
                showVoiceTimeMenu();
                break;
            default:
        }
    }

    //endregion


    public final void showMainMenu() {
        // Every show method follows the same order: fullscreen mode, create on first use, swap
        // into the container, then the menu's own show call, which therefore runs after the view
        // is attached and measured.
        applyFullscreen2(1);
        if (menuMain == null) {
            menuMain = new ReaderMenuMain(getContext());
            menuMain.setAdFree(adFree);
            menuMain.setTtsSupport(ttsSupport);
        }
        showMenuView(menuMain);
        menuMain.showMenu();
    }

    public final void showBrightnessMenu() {
        applyFullscreen2(2);
        if (brightnessMenu == null) {
            brightnessMenu = new ReaderMenuBrightness(getContext());
        }
        showMenuView(brightnessMenu);
        brightnessMenu.showPanel();
    }

    public final void showVoiceMenu() {
        applyFullscreen2(2);
        if (voiceMenu == null) {
            voiceMenu = new ReaderMenuVoice(getContext());
        }
        showMenuView(voiceMenu);
        voiceMenu.showVoicePanel();
    }

    public final void showSettingMenu() {
        applyFullscreen2(2);
        if (settingMenu == null) {
            settingMenu = new ReaderMenuSetting(getContext());
            settingMenu.setAdFree(adFree);
        }
        showMenuView(settingMenu);
        settingMenu.showSettingPanel();
    }

    public final void showAnimMenu() {
        applyFullscreen2(2);
        if (animMenu == null) {
            animMenu = new ReaderMenuAnim(getContext());
            animMenu.setAdFree(adFree);
        }
        showMenuView(animMenu);
        animMenu.showPanel();
    }

    public final void showAutoReadMenu() {
        applyFullscreen2(2);
        if (autoReadMenu == null) {
            autoReadMenu = new ReaderMenuAutoRead(getContext());
        }
        showMenuView(autoReadMenu);
        autoReadMenu.slideIn();
    }

    public final void showVoiceTimeMenu() {
        applyFullscreen2(2);
        if (voiceTimeMenu == null) {
            voiceTimeMenu = new ReaderMenuVoiceTime(getContext());
        }
        showMenuView(voiceTimeMenu);
        voiceTimeMenu.showTimePanel();
    }

    /**
     * Adds the new menu filling the container, then measures it with spec 0
     * (MeasureSpec.UNSPECIFIED with size 0) so its measured size is available before the next
     * layout pass.
     */
    public final void showMenuView(View view) {
        menuContainer.removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        menuContainer.addView(view, lp);
        view.measure(0, 0);
    }


    /**
     * Last step of a hide: optional reset to the main menu, then INVISIBLE rather than GONE so the
     * panel keeps its layout space, then fullscreen mode 0. After it runs, the visibility check in
     * hideMenuWithAnimation makes later hides return early.
     */
    public class HideMenuTask implements Runnable {
        public boolean resetState;

        public HideMenuTask(boolean resetState) {
            this.resetState = resetState;
        }

        @Override
        public void run() {
            if (resetState) {
                setState(ReaderNewPanel.STATE_MAIN_MENU);
            }
            ReaderNewPanel.this.setVisibility(View.INVISIBLE);
            applyFullscreen2(0);
        }
    }

}
