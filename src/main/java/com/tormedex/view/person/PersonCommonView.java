package com.tormedex.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.melroro.R;

/**
 * A row of the personal center (an icon, a title, a note on the right, item_* attributes), that
 * can also show a text note, a reminder icon and a "signed" state.
 */
public class PersonCommonView extends PersonCommon4View {

    public PersonCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The note on the right; a note with text shows, as the count of PersonCommon4View does. */
    public void setTextViewContent(String text) {
        contentView.setText(text);
        // An empty or null text clears the note but never hides it, so a note shown before stays
        // visible, empty.
        if (!TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the reminder icon next to the title, or a red dot beside it when showDot. */
    public void setRemindIcon(int resId, boolean showDot) {
        // Resource 0 removes the icon. The icon takes the title's right slot and replaces anything
        // there.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        setDotVisiable(showDot);
    }

    /** Marks the row done (today's sign-in made): no reminder, and a "signed" note. */
    public void setSigned() {
        // Clears every compound drawable of the title, not just the reminder.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setDotVisiable(false);
        contentView.setText(R.string.dz_signed);
        contentView.setVisibility(View.VISIBLE);
    }
}
