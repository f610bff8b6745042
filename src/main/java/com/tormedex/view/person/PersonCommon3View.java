package com.tormedex.view.person;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;

/**
 * A row of the personal center with a title, a line of content and a button on the right
 * (person_common3_view_* attributes), such as the account balance with "recharge".
 */
public class PersonCommon3View extends LinearLayout {
    /**
     * Public, so callers may change these views directly.
     */
    public TextView titleView;
    public TextView contentView;
    public TextView rightView;

    public PersonCommon3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        texts.addView(titleView);
        texts.addView(contentView);
        // Width 0 with weight 1 gives the texts all space the button leaves; the button keeps its
        // own width at the right.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setTextColor(Color.rgb(0xFF, 0x88, 0x11));
        // Hidden until a right text comes from the attribute or setRightClickContent.
        rightView.setVisibility(GONE);
        addView(rightView);
        // Without attributes both texts stay empty and the button hidden.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonCommon3View);
            titleView.setText(a.getString(R.styleable.PersonCommon3View_person_common3_view_title));
            contentView.setText(a.getString(R.styleable.PersonCommon3View_person_common3_view_content));
            String right = a.getString(R.styleable.PersonCommon3View_person_common3_view_right_text);
            if (right != null) {
                setRightClickContent(right);
            }
            a.recycle();
        }
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    /**
     * Setting a text always shows the button; hide it afterwards with setRightViewVisible(false).
     */
    public void setRightClickContent(String text) {
        rightView.setText(text);
        setRightViewVisible(true);
    }

    public void setRightViewVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
