/*
 * Full-screen overlay that shows and hides a title bar and the main menu together. A click on the
 * overlay outside those children asks the activity to hide the menu. Hiding starts both exit
 * animations at once. The overlay itself turns invisible only when the title bar's listener
 * reports the end of its animation, so the exit stays on screen until then.
 */
package com.tormedex.view.comic;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tormedex.activity.comic.ComicActivity;
import com.melroro.R;

/**
 * 阅读器：主菜单面板，包含“目录、下载、进度、亮度、更多”5个tab
 */
public class ComicMenuPanel extends FrameLayout {

    public ComicTitleView titleView;
    public ComicMainMenuView mainMenuView;

    public ComicMenuPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public void show() {
        setVisibility(VISIBLE);
        titleView.show2();
        mainMenuView.show();
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comic_menu_panel, this, true);
        titleView = findViewById(R.id.comicTitleView);
        mainMenuView = findViewById(R.id.comicMainMenuView);
        // Clicks on the overlay's own background land here and close the menu through the host
        // activity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ComicActivity) getContext()).hideMenu();
            }
        });
    }

    public void hide() {
        titleView.hide(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // The menu slides out alongside the title bar's animation rather than waiting for it to
        // end.
        mainMenuView.slideOut();
    }
}
