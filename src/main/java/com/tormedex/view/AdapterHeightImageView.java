/*
 * Image view whose height is always its measured width times a ratio taken from the adapterheight
 * attribute.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melroro.R;

public class AdapterHeightImageView extends AppCompatImageView {
    /**
     * Height-to-width ratio. The default of 1 gives a square, and 1.5 on a 300 px width gives 450
     * px.
     */
    public float adapterHeight = 1;


    public AdapterHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdapterHeightImageView, 0, 0);

        if (a != null) {
            adapterHeight = a.getFloat(R.styleable.AdapterHeightImageView_adapterheight, 1f);
            a.recycle();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored, and the product is truncated: 301 × 1.5 = 451.5
        // becomes 451.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * adapterHeight), MeasureSpec.EXACTLY));
    }

    public void setAdapterheight(float adapterHeight) {
        // No relayout is requested here, so the new ratio applies at the next measure pass.
        this.adapterHeight = adapterHeight;
    }


}
