/*
 * A brightness menu with an eye-mode switch, a use-system-brightness switch, a 0–100 seek bar with
 * a percent label, and step buttons of 5. Manual changes apply the brightness to the activity
 * window at once and save it in the shared `ReaderSettings`. Turning system brightness on instead
 * reads the device brightness into the bar and sets the window brightness to -1. `onEvent`
 * rebuilds every control from settings, and `showPanel` calls it each time the panel slides in.
 * `slideOut` slides the panel down and then runs a callback.
 */
package com.tormedex.view.reader;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.image.AppGlobals;
import app.util.BrightnessUtils;

import com.tormedex.event.EventBusUtils;
import com.tormedex.view.DzSwitchButton;
import com.tormedex.view.SwitchButton;
import com.melroro.R;

import app.model3.ReaderSettings;

import app.events.EventListener;

/**
 * 亮度设置菜单
 */
public class ReaderMenuBrightness extends FrameLayout implements View.OnClickListener ,EventListener{

    public LinearLayout panelLayout;
    public DzSwitchButton eyeModeSwitch;
    public DzSwitchButton sysLightSwitch;
    public SeekBar brightnessSeekBar;
    public TextView percentText;

    public ReaderSettings settings;

    public ReaderMenuBrightness(Context context) {
        this(context, null);
    }

    public ReaderMenuBrightness(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_brightness, this, true);

        // Settings are fetched before any listener is attached, because every listener below reads
        // or writes them.
        settings = ReaderSettings.getInstance(context);

        panelLayout = (LinearLayout) findViewById(R.id.layout_brightness);
        //护眼模式开关
        eyeModeSwitch = (DzSwitchButton) findViewById(R.id.switchButton_eyeMode);
        //系统亮度开关
        sysLightSwitch = (DzSwitchButton) findViewById(R.id.switchButton_sysLight);
        //亮度调节控件
        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_brightness);
        //亮度百分比
        percentText = (TextView) findViewById(R.id.textView_brightnessPercent);

        //设置点击监听
        findViewById(R.id.imageView_brightnessDown).setOnClickListener(this);
        findViewById(R.id.imageView_brightnessUp).setOnClickListener(this);

        //设置监听
        sysLightSwitch.setOnCheckedChangeListener(new SwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The flag is saved first. When it is on, the bar follows the device brightness.
                // When it is off, the brightness saved last is applied to the window again.
                settings.setUseSystemBrightness(isChecked);
                if (isChecked) {
                    syncBrightnessFromSystem();
                } else {
                    int brightness = settings.getBrightness();
                    setBrightness(brightness);
                }
            }
        });
        eyeModeSwitch.setOnCheckedChangeListener(new SwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                settings.setEyeMode(isChecked);
                //通知护眼模式变化
                EventBusUtils.sendMessage(110017);
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging only previews the brightness through onProgressChanged, and the value
                // is saved once, when the finger lifts.
                int brightness = seekBar.getProgress();
                settings.setBrightness(brightness);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Any manual drag first unchecks the system-brightness switch, so the user's value
                // is not overwritten by the device value.
                sysLightSwitch.setChecked(false);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setBrightness itself calls setProgress, so without this guard a change made in
                // code would re-enter setBrightness.
                if (fromUser) {
                    setBrightness(progress);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageView_brightnessDown) {
            int brightness = ReaderSettings.getInstance(getContext()).getBrightness();
            sysLightSwitch.setChecked(false);
            // Each step is 5, clamped at 0: a stored 3 becomes 0 and a stored 40 becomes 35. The
            // value is applied before it is saved.
            brightness = brightness - 5 >= 0 ? brightness - 5 : 0;
            setBrightness(brightness);
            ReaderSettings.getInstance(getContext()).setBrightness(brightness);
        } else if (id == R.id.imageView_brightnessUp) {
            int brightness = ReaderSettings.getInstance(getContext()).getBrightness();
            sysLightSwitch.setChecked(false);
            // This is clamped at 100 the same way: a stored 98 becomes 100.
            brightness = brightness + 5 > 100 ? 100 : brightness + 5;
            setBrightness(brightness);
            ReaderSettings.getInstance(getContext()).setBrightness(brightness);
        } else if (id == R.id.textView_sysLight) {
            sysLightSwitch.toggle();
        }
    }

    /**
     * 使用系统亮度，同步到进度条
     */
    public final void syncBrightnessFromSystem() {
        //0~255 ==> 0~100 sys~bar
        int systemBrightness = (int) (BrightnessUtils.getSystemBrightness(AppGlobals.getAppContext()) * 100.0F / 255.0F);
        if (systemBrightness > 100) {
            systemBrightness = 100;
        } else if (systemBrightness < 0) {
            systemBrightness = 0;
        }
        //setprogress
        brightnessSeekBar.setProgress(systemBrightness);
        //percent
        percentText.setText(systemBrightness + "%");
        // The -1 follows Android's convention for a window that does not override the system
        // brightness. The bar only mirrors the device value, and it is not saved.
        BrightnessUtils.setWindowBrightness((Activity) getContext(), -1);
    }

    /**
     * This updates the bar, the window and the label but does not save the value; callers that
     * need it kept call setBrightness on the settings themselves.
     */
    private void setBrightness(int brightness) {
        brightnessSeekBar.setProgress(brightness);
        BrightnessUtils.setBrightnessClamped((Activity) getContext(), brightness);
        percentText.setText(brightness + "%");
    }

    public void showPanel() {
        // The panel slides up from one measured height below, then onEvent refreshes every control
        // from the saved settings.
        panelLayout.setTranslationY(panelLayout.getMeasuredHeight());
        panelLayout.animate().translationY(0).setListener(null);
        onEvent();
    }

    public void slideOut(final Runnable afterAnimation) {
        // The translation is reset to 0 first, so the slide always starts from the resting
        // position. The callback runs when the animation ends, and it must not be null.
        panelLayout.setTranslationY(0);
        panelLayout.animate().translationY(panelLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                afterAnimation.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onEvent() {
        // The max is set to 100 here, so progress values match the percent shown in the label.
        brightnessSeekBar.setMax(100);
        boolean isUseSystembHint = settings.isUseSystemBrightness();
        sysLightSwitch.setChecked(isUseSystembHint);
        boolean isEyeMode = settings.isEyeMode();
        eyeModeSwitch.setChecked(isEyeMode);
        // The stored flag decides the source: the device brightness when it is on, otherwise the
        // saved manual value, and either one is applied to the window at once.
        if (isUseSystembHint) {
            syncBrightnessFromSystem();
        } else {
            int brightness = settings.getBrightness();
            setBrightness(brightness);
        }
    }
}
