package com.tormedex.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melroro.R;


/**
 * The personal center's header (avatar, nickname, level, user id), with a red dot for news and
 * the VIP badge when the user is a VIP.
 */
public class PersonTopView extends PersonTop2View {

    public PersonTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the user's info again and shows it. */
    public void refreshData() {
        refreshInfo();
    }

    public void refreshPhoto() {
        refreshAvatar();
    }

    public void showRedDot() {
        // The dot takes the right slot of the level text. hideRedDot clears all four of its
        // compound drawables.
        levelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dz_red_dot, 0);
    }

    public void hideRedDot() {
        levelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void showNormalState() {
        vipLogo.setVisibility(View.GONE);
    }

    /**
     * Only the badge's visibility; the caller decides whether the user is a VIP.
     */
    public void showVipState() {
        vipLogo.setVisibility(View.VISIBLE);
    }
}
