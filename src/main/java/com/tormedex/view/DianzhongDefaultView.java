package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;

/**
 * What a page shows instead of its content when it is empty or offline: a picture, a line of
 * text and an optional operation button (such as "refresh").
 */
public class DianzhongDefaultView extends LinearLayout {
    private final ImageView markView;
    private final TextView titleView;
    private final TextView operView;

    public DianzhongDefaultView(Context context) {
        this(context, null);
    }

    public DianzhongDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16dp in pixels; the button gets half of it above and below, 8dp.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        markView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        operView = new TextView(context);
        operView.setTextColor(Color.WHITE);
        operView.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        operView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(markView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(operView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Without attributes the picture and texts are empty and the button shows, with no text.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DianzhongDefaultView);
            // 0 is never a valid resource id, so it means the attribute is absent and the picture
            // is left empty.
            int mark = a.getResourceId(R.styleable.DianzhongDefaultView_default_view_mark, 0);
            if (mark != 0) {
                markView.setImageResource(mark);
            }
            titleView.setText(a.getString(R.styleable.DianzhongDefaultView_default_view_title));
            operView.setText(a.getString(R.styleable.DianzhongDefaultView_default_view_oper));
            // The button shows unless default_view_oper_show is false.
            operView.setVisibility(a.getBoolean(R.styleable.DianzhongDefaultView_default_view_oper_show, true) ? VISIBLE : GONE);
            a.recycle();
        }
    }

    /** Shows the offline state: its picture and text, and a button to try again. */
    public void initNoNetMode() {
        // Overwrites what the layout set and shows the button even if the layout hid it; the click
        // listener is left as it was.
        setImageviewMark(R.drawable.ic_default_nonet);
        settextViewTitle(getContext().getString(R.string.string_nonetconnect));
        setTextviewOper(getContext().getString(R.string.string_reference));
        setOprateTypeState(VISIBLE);
    }

    public void setImageviewMark(int resId) {
        markView.setImageResource(resId);
    }

    public void settextViewTitle(String text) {
        titleView.setText(text);
    }

    public void setTextviewOper(String text) {
        operView.setText(text);
    }

    /** Shows (View.VISIBLE) or hides the operation button. */
    public void setOprateTypeState(int visibility) {
        operView.setVisibility(visibility);
    }

    public void setOperClickListener(OnClickListener listener) {
        operView.setOnClickListener(listener);
    }
}
