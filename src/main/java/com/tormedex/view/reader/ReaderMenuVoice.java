/*
 * Bottom read-aloud panel with a speed seek bar, two groups of four voice choices, a control that
 * stops reading, and an entry that switches the activity to menu state 7. Each choice is first
 * stored in the shared ReaderSettings, then highlighted, then passed to the presenter if the
 * activity has one, so the setting is kept even when no presenter exists. showVoicePanel slides
 * the panel in and repaints the controls from the stored values. animatePanelOut slides it out and
 * runs a callback. Taps that reach the root view ask the activity to hide the menu.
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

import app.presenter.ReaderPresenter;

import app.model3.ReaderSettings;

public class ReaderMenuVoice extends FrameLayout implements View.OnClickListener {

    public LinearLayout voiceLayout;
    public SeekBar speedSeekBar;
    public LinearLayout finishVoiceLayout;

    public TextView voicePlus0View;
    public TextView voicePlus1View;
    public TextView voicePlus2View;
    public TextView voicePlus3View;

    public TextView voiceLocal0View;
    public TextView voiceLocal1View;
    public TextView voiceLocal2View;
    public TextView voiceLocal3View;
    public ReaderSettings voiceConfig;

    public ReaderMenuVoice(Context context) {
        this(context, null);
    }

    public ReaderMenuVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    /**
     * Snaps the panel to zero offset first, so the exit slide always starts from the fully shown
     * position.
     */
    public void resetVoicePanel(final Runnable onEnd) {
        voiceLayout.setTranslationY(0.0f);
        animatePanelOut(onEnd);
    }

    /**
     * Slides the panel down by its measured height and runs onEnd when the slide ends;
     * showVoicePanel sets a null listener so a later slide-in does not run onEnd again.
     */
    public final void animatePanelOut(final Runnable onEnd) {
        voiceLayout.animate().translationY(voiceLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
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

    /**
     * Marks the chosen local voice by disabling it and re-enabling the other three; a disabled
     * view gets no click, so the current choice cannot be picked again.
     */
    public final void highlightLocalVoice(View textView) {
        voiceLocal1View.setEnabled(true);
        voiceLocal2View.setEnabled(true);
        voiceLocal3View.setEnabled(true);
        voiceLocal0View.setEnabled(true);

        textView.setEnabled(false);
    }

    /**
     * Starts one full height down, animates back to zero offset, then repaints the controls from
     * the stored settings.
     */
    public void showVoicePanel() {
        voiceLayout.setTranslationY(voiceLayout.getMeasuredHeight());
        voiceLayout.animate().translationY(0).setListener(null);
        refreshVoiceSelection();
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_voice, this, true);

        voiceLayout = (LinearLayout) findViewById(R.id.layout_voice);
        speedSeekBar = (SeekBar) findViewById(R.id.seekBar_voiceSpeed);
        finishVoiceLayout = (LinearLayout) findViewById(R.id.layout_finishVoice);

        voiceLocal0View = (TextView) findViewById(R.id.textView_voiceLocal0);
        voiceLocal1View = (TextView) findViewById(R.id.textView_voiceLocal1);
        voiceLocal2View = (TextView) findViewById(R.id.textView_voiceLocal2);
        voiceLocal3View = (TextView) findViewById(R.id.textView_voiceLocal3);

        voicePlus0View = (TextView) findViewById(R.id.textView_voicePlus0);
        voicePlus1View = (TextView) findViewById(R.id.textView_voicePlus1);
        voicePlus2View = (TextView) findViewById(R.id.textView_voicePlus2);
        voicePlus3View = (TextView) findViewById(R.id.textView_voicePlus3);

        voicePlus0View.setOnClickListener(this);
        voicePlus1View.setOnClickListener(this);
        voicePlus2View.setOnClickListener(this);
        voicePlus3View.setOnClickListener(this);

        voiceLocal0View.setOnClickListener(this);
        voiceLocal1View.setOnClickListener(this);
        voiceLocal2View.setOnClickListener(this);
        voiceLocal3View.setOnClickListener(this);

        finishVoiceLayout.setOnClickListener(this);
        findViewById(R.id.layout_voiceTime).setOnClickListener(this);

        // Speed is applied only when the finger lifts, not on each progress step, so a drag sends
        // a single rate to the presenter.
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int speed = seekBar.getProgress();
                applyVoiceRate(speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        // Taps that land on the root view rather than on a control close the menu panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().hideMenuPanel(false);
            }
        });

        voiceConfig = ReaderSettings.getInstance(context);
    }

    /**
     * Repaints the seek bar and both voice groups from ReaderSettings; a stored voice type outside
     * 0 to 3 leaves its group unchanged.
     */
    public void refreshVoiceSelection() {
        int speed = voiceConfig.getVoiceSpeed();
        // The max is set before the progress, so the stored speed is not clamped to an earlier,
        // smaller max.
        speedSeekBar.setMax(90);
        speedSeekBar.setProgress(speed);

        int plusType = voiceConfig.getVoicePlusType();
        switch (plusType) {
            case 0:
                highlightPlusVoice(voicePlus0View);
                break;
            case 1:
                highlightPlusVoice(voicePlus1View);
                break;
            case 2:
                highlightPlusVoice(voicePlus2View);
                break;
            case 3:
                highlightPlusVoice(voicePlus3View);
                break;
            default:
                break;
        }

        int localType = voiceConfig.getVoiceLocalType();
        switch (localType) {
            case 0:
                highlightLocalVoice(voiceLocal0View);
                break;
            case 1:
                highlightLocalVoice(voiceLocal1View);
                break;
            case 2:
                highlightLocalVoice(voiceLocal2View);
                break;
            case 3:
                highlightLocalVoice(voiceLocal3View);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The four plus-voice ids map to types 0 to 3 and the four local ids to values 0 to 3; the
        // stop and time controls have their own handlers, and other ids are ignored.
        int id = view.getId();
        if (id == R.id.textView_voicePlus0) {
            selectPlusVoice(0, view);
        } else if (id == R.id.textView_voicePlus1) {
            selectPlusVoice(1, view);
        } else if (id == R.id.textView_voicePlus2) {
            selectPlusVoice(2, view);
        } else if (id == R.id.textView_voicePlus3) {
            selectPlusVoice(3, view);
        } else if (id == R.id.textView_voiceLocal0) {
            selectVoiceLocale(0, view);
        } else if (id == R.id.textView_voiceLocal1) {
            selectVoiceLocale(1, view);
        } else if (id == R.id.textView_voiceLocal2) {
            selectVoiceLocale(2, view);
        } else if (id == R.id.textView_voiceLocal3) {
            selectVoiceLocale(3, view);
        } else if (id == R.id.layout_finishVoice) {
            finishVoice();
        } else if (id == R.id.layout_voiceTime) {
            openVoiceTimeMenu();
        }
    }

    /**
     * Switches the activity to menu state 7 and shows the menu panel.
     */
    public final void openVoiceTimeMenu() {
        ReaderActivity activity = getActivity();
        activity.setMenuState(7);
        activity.showMenuPanel();
    }

    /**
     * Asks the presenter to stop reading aloud, passing 1; with no presenter it does nothing.
     */
    public final void finishVoice() {
        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.stopVoiceRead(1);
    }

    /**
     * Stores the raw seek bar value, then divides it by ten with integer division and passes the
     * result as a string. Progress 47 sends "4", and the full 90 sends "9". The raw value is
     * stored even when there is no presenter.
     */
    public final void applyVoiceRate(int speed) {
        voiceConfig.setVoiceSpeed(speed);
        speed = speed / 10;
        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.setTtsSpeed(speed + "");
    }

    /**
     * Stores the choice and highlights it before the presenter check, so it is kept without a
     * presenter and then sent on when there is one.
     */
    public final void selectVoiceLocale(int locale, View view) {
        voiceConfig.setVoiceLocalType(locale);
        highlightLocalVoice(view);

        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.setLocalVoice(locale);
    }

    /**
     * Same store, highlight and forward order as selectVoiceLocale, for the plus-voice group.
     */
    public final void selectPlusVoice(int type, View view) {
        voiceConfig.setVoicePlusType(type);
        highlightPlusVoice(view);

        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.setVoicePlus(type);
    }

    /**
     * Same disable-the-chosen scheme as highlightLocalVoice; the two groups keep separate
     * selections.
     */
    public final void highlightPlusVoice(View view) {
        voicePlus0View.setEnabled(true);
        voicePlus1View.setEnabled(true);
        voicePlus2View.setEnabled(true);
        voicePlus3View.setEnabled(true);

        view.setEnabled(false);
    }
}
