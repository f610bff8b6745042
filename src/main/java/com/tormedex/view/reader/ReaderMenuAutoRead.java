/*
 * A bottom menu for automatic reading. It offers a speed seek bar with step-down and step-up
 * buttons, two mode buttons for modes 3 and 4, and a finish button. Speed and mode are kept in the
 * shared `ReaderSettings`, and each change restarts auto reading through the hosting
 * `ReaderActivity`. `onEvent` copies the stored values back into the seek bar and buttons.
 * `slideIn` shows the panel and refreshes it, while `showPanel` and `slideOut` slide it away and
 * run a callback.
 */
package com.tormedex.view.reader;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderActivity;
import com.melroro.R;

import app.model3.ReaderSettings;

import app.events.EventListener;

/**
 *  自动阅读菜单
 */
public class ReaderMenuAutoRead extends FrameLayout implements View.OnClickListener,EventListener {

    public LinearLayout autoReadLayout;
    public SeekBar speedSeekBar;
    public TextView anim3View;
    public TextView anim4View;

    public ReaderSettings settings;

    public ReaderMenuAutoRead(Context context) {
        this(context, null);
    }

    public ReaderMenuAutoRead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_auto_read, this, true);
        autoReadLayout = (LinearLayout) findViewById(R.id.layout_autoRead);
        speedSeekBar = (SeekBar) findViewById(R.id.seekBar_autoSpeed);
        anim4View = (TextView) findViewById(R.id.textView_anim4);
        anim3View = (TextView) findViewById(R.id.textView_anim3);

        // The finish layout, the step buttons and both mode buttons all go to the single onClick
        // below, which tells them apart by view id.
        findViewById(R.id.textView_speedDown).setOnClickListener(this);
        findViewById(R.id.textView_speedUp).setOnClickListener(this);
        findViewById(R.id.layout_finishAuto).setOnClickListener(this);
        anim3View.setOnClickListener(this);
        anim4View.setOnClickListener(this);

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is 0-based and speed is 1-based, so progress 0 gives speed 1 and
                // progress 4 gives speed 5. fromUser is not checked, so a change made in code (by
                // the step buttons or onEvent) also saves the speed and restarts auto reading with
                // false as the last argument.
                int speed = progress + 1;
                settings.setAutoReadSpeed(speed);
                int mode = settings.getAutoReadMode();
                getActivity().startAutoRead(mode, speed, false);
            }
        });

        // settings is assigned after the seek-bar listener is attached. That works because the
        // listener reads the field only when it fires.
        settings = ReaderSettings.getInstance(context);
        // A tap on the root area that no child control handles hides the menu panel through the
        // activity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().hideMenuPanel(false);
            }
        });
    }

    /**
     * Only one of the two mode buttons is left disabled, and that marks the current mode.
     */
    public final void disableButton(View v) {
        anim3View.setEnabled(true);
        anim4View.setEnabled(true);
        v.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_speedDown) {
            // SeekBar clamps the new value to its range, so stepping down from 0 stays at 0 and
            // causes no change callback.
            speedSeekBar.setProgress(speedSeekBar.getProgress() - 1);

        } else if (id == R.id.textView_speedUp) {
            speedSeekBar.setProgress(speedSeekBar.getProgress() + 1);
        } else if (id == R.id.layout_finishAuto) {
            finishAutoRead2();
        } else if (id == R.id.textView_anim3) {
            applySpeed(3, v);
        } else if (id == R.id.textView_anim4) {
            applySpeed(4, v);
        }
    }

    public final void finishAutoRead2() {
        getActivity().finishAutoRead();
    }

    /**
     * Despite the name, this saves the mode and restarts auto reading with the stored speed,
     * passing true rather than the false that the seek-bar path passes.
     */
    public final void applySpeed(int mode, View v) {
        disableButton(v);
        settings.setAutoReadMode(mode);
        int speed = settings.getAutoReadSpeed();
        getActivity().startAutoRead(mode, speed, true);
    }

    @Override
    public void onEvent() {
        int speed = settings.getAutoReadSpeed();
        // This reverses the +1 in onProgressChanged. If the value actually moves, that listener
        // fires and restarts auto reading.
        speedSeekBar.setProgress(speed - 1);
        int mode = settings.getAutoReadMode();
        // Any stored mode other than 3 or 4 leaves both buttons' enabled states unchanged.
        switch (mode) {
        case 3:
            disableButton(anim3View);
            break;
        case 4:
            disableButton(anim4View);
            break;
        }
    }

    /**
     * 收起面板，动画结束后执行回调
     */
    public void showPanel(final Runnable afterAnimation) {
        autoReadLayout.setTranslationY(0);
        slideOut(afterAnimation);
    }

    public void slideIn() {
        // The panel starts one measured height below and slides up to 0. onEvent then syncs the
        // controls with the saved settings.
        autoReadLayout.setTranslationY(autoReadLayout.getMeasuredHeight());
        autoReadLayout.animate().translationY(0).setListener(null);
        onEvent();
    }

    public final void slideOut(final Runnable afterAnimation) {
        // The height is read when the animation starts, so an unmeasured panel moves 0 pixels.
        // afterAnimation must not be null, because it is run when the animation ends.
        autoReadLayout.animate().translationY(autoReadLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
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
}
