/*
 * Panel of five read-aloud timer choices. A tap highlights the choice, stores its index 0 to 4 in
 * ReaderSettings, sets the activity's menu state to 3 and starts the presenter's auto-close timer
 * with that index. showTimePanel slides the panel in and calls onEvent to highlight the stored
 * choice. animateTimePanelOut slides it out and runs a callback at the end. A tap on the root view
 * also sets menu state 3 and then hides the menu.
 */
package com.tormedex.view.reader;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderActivity;
import com.melroro.R;

import app.presenter.ReaderPresenter;

import app.model3.ReaderSettings;

import app.events.EventListener;

public class ReaderMenuVoiceTime extends FrameLayout implements View.OnClickListener, EventListener {

    public LinearLayout timeLayout;
    public TextView timeButton1;
    public TextView time2View;
    public TextView time3View;
    public ReaderSettings timeConfig;
    public TextView time4View;
    public TextView time0View;

    public ReaderMenuVoiceTime(Context context) {
        this(context, null);
    }

    public ReaderMenuVoiceTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    /**
     * Picking a time and tapping the background both call this, so either path leaves the activity
     * in menu state 3.
     */
    public final void setVoiceMenuState() {
        getActivity().setMenuState(3);
    }

    /**
     * The choice is highlighted, stored and the menu state set before the presenter check, so with
     * no presenter only the timer start is skipped.
     */
    public final void selectTime(int time, View view) {
        selectTimeView(view);
        timeConfig.setVoiceTime(time);
        setVoiceMenuState();

        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.startAutoCloseTimer(time);
    }

    /**
     * Snaps the panel to zero offset first, so the exit slide always starts from the fully shown
     * position.
     */
    public void resetTimePanel(final Runnable onEnd) {
        timeLayout.setTranslationY(0.0f);
        animateTimePanelOut(onEnd);
    }

    /**
     * Slides down by the measured height and runs onEnd at the end; showTimePanel sets a null
     * listener so onEnd runs only after this exit slide.
     */
    public final void animateTimePanelOut(final Runnable onEnd) {
        timeLayout.animate().translationY(timeLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                onEnd.run();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids textView_time0 to textView_time4 map to indexes 0 to 4; any other id is ignored.
        int id = view.getId();
        if (id == R.id.textView_time0) {
            selectTime(0, view);
        } else if (id == R.id.textView_time1) {
            selectTime(1, view);
        } else if (id == R.id.textView_time2) {
            selectTime(2, view);
        } else if (id == R.id.textView_time3) {
            selectTime(3, view);
        } else if (id == R.id.textView_time4) {
            selectTime(4, view);
        }
    }

    @Override
    public void onEvent() {
        // A stored value outside 0 to 4 leaves all five buttons as they were.
        int time = timeConfig.getVoiceTime();
        switch (time) {
            case 0:
                selectTimeView(time0View);
                break;
            case 1:
                selectTimeView(timeButton1);
                break;
            case 2:
                selectTimeView(time2View);
                break;
            case 3:
                selectTimeView(time3View);
                break;
            case 4:
                selectTimeView(time4View);
                break;
            default:
                break;
        }
    }

    public void showTimePanel() {
        timeLayout.setTranslationY(timeLayout.getMeasuredHeight());
        timeLayout.animate().translationY(0).setListener(null);
        onEvent();
    }

    /**
     * Re-enables all five buttons and disables the chosen one; a disabled view gets no click, so
     * the current time cannot be picked again.
     */
    public final void selectTimeView(View view) {
        timeButton1.setEnabled(true);
        time2View.setEnabled(true);
        time3View.setEnabled(true);
        time4View.setEnabled(true);
        time0View.setEnabled(true);

        view.setEnabled(false);
    }

    /**
     * Registers this object on each of the five time buttons; the settings instance is fetched
     * last, before any tap can arrive.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_voice_time, this, true);

        timeLayout = (LinearLayout) findViewById(R.id.layout_voiceTime);

        timeButton1 = (TextView) findViewById(R.id.textView_time1);
        time2View = (TextView) findViewById(R.id.textView_time2);
        time3View = (TextView) findViewById(R.id.textView_time3);
        time4View = (TextView) findViewById(R.id.textView_time4);
        time0View = (TextView) findViewById(R.id.textView_time0);

        timeButton1.setOnClickListener(this);
        time2View.setOnClickListener(this);
        time3View.setOnClickListener(this);
        time4View.setOnClickListener(this);
        time0View.setOnClickListener(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMenuState();
                getActivity().hideMenuPanel(false);
            }
        });

        timeConfig = ReaderSettings.getInstance(context);
    }
}
