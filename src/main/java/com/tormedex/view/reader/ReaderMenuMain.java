package com.tormedex.view.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.melroro.R;

import app.events.EventListener;

/**
 * The reader's main menu: the title bar on top and, at the bottom, the chapter progress, the
 * previous and next chapter, the catalog, brightness, settings and read aloud.
 */
public class ReaderMenuMain extends FrameLayout implements View.OnClickListener, EventListener {
    public ReaderNewTitle titleView;
    public View bottomLayout;
    public SeekBar progressSeekBar;
    public View voiceView;
    public boolean adFree;
    public boolean ttsSupport;

    public ReaderMenuMain(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_main, this, true);
        titleView = findViewById(R.id.titleView);
        bottomLayout = findViewById(R.id.layout_menuBottom);
        progressSeekBar = findViewById(R.id.seekBar_progress);
        voiceView = findViewById(R.id.textView_voice);
        findViewById(R.id.textView_preChapter).setOnClickListener(this);
        findViewById(R.id.textView_nextChapter).setOnClickListener(this);
        findViewById(R.id.textView_catalog).setOnClickListener(this);
        findViewById(R.id.textView_brightness).setOnClickListener(this);
        findViewById(R.id.textView_setting).setOnClickListener(this);
        voiceView.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, so the book isn't repositioned at every step
                // of a drag. The value is a percent, since onEvent sets the maximum to 100.
                getActivity().getReader().setScrollPosition(seekBar.getProgress());
            }
        });
        // A tap on the backdrop between the bars closes the menu.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().hideMenuPanel(true);
            }
        });
    }

    /**
     * Works only when the menu was built with a ReaderActivity as its context; any other context
     * throws ClassCastException here and in every handler below.
     */
    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
        titleView.setAdFree(adFree);
    }

    public void setTtsSupport(boolean ttsSupport) {
        this.ttsSupport = ttsSupport;
        voiceView.setVisibility(ttsSupport ? VISIBLE : GONE);
    }

    /** Slides both bars in and shows where the chapter stands. */
    public void showMenu() {
        // Refreshes the buttons and the progress before the bars slide in, so they never show a
        // stale chapter.
        onEvent();
        // Starts each bar off screen by its own height. Before the first layout the measured
        // height is 0, so the bar appears without sliding.
        titleView.setTranslationY(-titleView.getMeasuredHeight());
        // Clears the listener hideMenu left on this animator; otherwise the end of this slide
        // would run that old task again.
        titleView.animate().translationY(0).setListener(null);
        bottomLayout.setTranslationY(bottomLayout.getMeasuredHeight());
        bottomLayout.animate().translationY(0).setListener(null);
    }

    /** Slides both bars out, then runs the given task. */
    public void hideMenu(final Runnable afterAnimation) {
        // Only the bottom bar's slide carries the listener, so the task runs once, when that bar
        // is out. afterAnimation must not be null.
        titleView.animate().translationY(-titleView.getMeasuredHeight()).setListener(null);
        bottomLayout.animate().translationY(bottomLayout.getMeasuredHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                afterAnimation.run();
            }
        });
    }

    @Override
    public void onEvent() {
        titleView.updateButtons(getActivity().getDocument());
        // The bar is 0 to 100, so doc.progress is read as a percent and truncated: 42.9 shows as
        // 42. With no document it shows 0.
        progressSeekBar.setMax(100);
        com.tormedex.reader.model.AkDocInfo doc = getActivity().getDocument();
        progressSeekBar.setProgress(doc != null ? (int) doc.progress : 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ReaderActivity activity = getActivity();
        if (id == R.id.textView_preChapter) {
            activity.getPresenter().openPrevChapter();
        } else if (id == R.id.textView_nextChapter) {
            activity.getPresenter().openNextChapter();
        } else if (id == R.id.textView_catalog) {
            // Closes the menu first so it isn't still open on return from the catalog.
            activity.hideMenuPanel(true);
            ReaderCatelogActivity.launch(activity, activity.getDocument());
        } else if (id == R.id.textView_brightness) {
            // The state has to be set before the panel is shown, so it opens on brightness and not
            // on its last state.
            activity.setMenuState(ReaderNewPanel.STATE_BRIGHTNESS);
            activity.showMenuPanel();
        } else if (id == R.id.textView_setting) {
            activity.setMenuState(ReaderNewPanel.STATE_SETTING);
            activity.showMenuPanel();
        } else if (id == R.id.textView_voice) {
            activity.getPresenter().showTtsSetting();
        }
    }
}
