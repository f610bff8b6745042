/*
 * A bottom menu for choosing the page-turn animation style from four buttons that stand for style
 * codes 1, 2, 5 and 0. A tap saves the code in the shared `ReaderSettings` and asks the hosting
 * `ReaderActivity` to apply it. The current style is shown by disabling its button, and `onEvent`
 * rebuilds that state from settings. `showPanel` slides the panel up from below. `showAnimated`
 * and `slideOut` slide it down and run a callback when the animation ends.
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

import app.model3.ReaderSettings;

import app.events.EventListener;

/**
 *  翻页动画菜单
 */
public class ReaderMenuAnim extends FrameLayout implements View.OnClickListener ,EventListener{

    public LinearLayout animLayout;
    public TextView anim1View;
    public TextView anim2View;
    public TextView anim5View;
    public TextView anim0View;
    public View paddingView;

    public ReaderSettings settings;

    public boolean adFree;

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    public ReaderMenuAnim(Context context) {
        this(context, null);
    }

    public ReaderMenuAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Every call to the activity goes through this cast, so the view must be inflated inside a
     * ReaderActivity.
     */
    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_anim, this, true);
        animLayout = (LinearLayout) findViewById(R.id.layout_anim);
        anim1View = (TextView) findViewById(R.id.textView_anim1);
        anim2View = (TextView) findViewById(R.id.textView_anim2);
        anim5View = (TextView) findViewById(R.id.textView_anim5);
        anim0View = (TextView) findViewById(R.id.textView_anim0);
        paddingView = findViewById(R.id.paddingView_anim5);

        anim1View.setOnClickListener(this);
        anim2View.setOnClickListener(this);
        anim5View.setOnClickListener(this);
        anim0View.setOnClickListener(this);

        // ReaderSettings is obtained through getInstance, and that shared object is what both
        // selectAnim and onEvent read and write.
        settings = ReaderSettings.getInstance(context);

    }

    /**
     * Re-enabling all four before disabling the given one leaves exactly that button disabled,
     * whatever the previous selection was.
     */
    public final void disableButton(View v) {
        anim1View.setEnabled(true);
        anim2View.setEnabled(true);
        anim5View.setEnabled(true);
        anim0View.setEnabled(true);
        v.setEnabled(false);
    }

    /**
     * slide the panel in from the bottom
     */
    public void showPanel() {
        // The panel starts one measured height below its resting place and animates to 0. If the
        // panel has not been measured yet, the height is 0 and no slide is visible.
        animLayout.setTranslationY(animLayout.getMeasuredHeight());
        // The animator keeps its listener across animations, so clearing it stops a callback left
        // by slideOut from running again when this slide-in ends.
        animLayout.animate().translationY(0).setListener(null);
        onEvent();
    }

    public void showAnimated(Runnable afterAnimation) {
        // Despite its name, this resets the panel to its resting position and then slides it out
        // of view.
        animLayout.setTranslationY(0);
        slideOut(afterAnimation);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_anim1) {
            selectAnim(1, v);
        } else if (id == R.id.textView_anim2) {
            selectAnim(2, v);
        } else if (id == R.id.textView_anim5) {
            selectAnim(5, v);
        } else if (id == R.id.textView_anim0) {
            selectAnim(0, v);
        }
    }


    /**
     * The button state changes first, then the choice is saved, then the activity applies the new
     * style.
     */
    public final void selectAnim(int anim, View v) {
        disableButton(v);
        settings.setAnimStyle(anim);
        getActivity().applyAnim(anim);
    }

    public final void slideOut(Runnable afterAnimation) {
        animLayout.animate().translationY(animLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs only when the animation ends, which Android also reports after
                // a cancel. A null callback throws here.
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

    /**
     * When the flag is true, the style-5 button and its padding view are removed from the layout
     * with GONE. When it is false, both are shown again.
     */
    public void setPanelVisible(boolean isAnim5) {
        if (isAnim5) {
            paddingView.setVisibility(View.GONE);
            anim5View.setVisibility(View.GONE);
        } else {
            paddingView.setVisibility(View.VISIBLE);
            anim5View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEvent() {
        // The switch has no default, so a stored code other than 0, 1, 2 or 5 leaves the buttons'
        // enabled states as they were.
        int anim = settings.getAnimStyle();
        switch (anim) {
            case 0:
                disableButton(anim0View);
                break;
            case 1:
                disableButton(anim1View);
                break;
            case 2:
                disableButton(anim2View);
                break;
            case 5:
                disableButton(anim5View);
                break;
        }
    }
}
