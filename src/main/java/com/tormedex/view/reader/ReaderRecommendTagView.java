/*
 * Text label for a recommendation tag whose background and text color depend on its text: one
 * exact label gets the _01 background and one color, and any other text, null included, gets the
 * _02 background and another color.
 */
package com.tormedex.view.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melroro.R;

public class ReaderRecommendTagView extends AppCompatTextView {
    public ReaderRecommendTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it, so a call with a String argument
     * sets the displayed text and style, not the view's tag object.
     */
    public void setTag(String tag) {
        setText(tag);
        if (TextUtils.equals("限免", tag)) {
            setBackgroundResource(R.drawable.shape_reader_recommend_tag_bk_01);
            setTextColor(0xffd74f51);
        } else {
            setBackgroundResource(R.drawable.shape_reader_recommend_tag_bk_02);
            setTextColor(0xff333333);
        }
    }
}
