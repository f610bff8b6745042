package com.tormedex.view.person;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The personal center's header in its third style: the same user info as {@link PersonTop2View}.
 */
public class PersonTop3View extends PersonTop2View {

    public PersonTop3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the avatar; refreshTopView covers the rest of the info.
     */
    public void refreshPhoto() {
        refreshAvatar();
    }

    /** Shows the user's info again. */
    public void refreshTopView() {
        refreshInfo();
    }
}
