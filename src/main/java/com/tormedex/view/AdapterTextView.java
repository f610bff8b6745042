/*
 * TextView that, on each size change, sets its line count to as many lines as fit in the new
 * height.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class AdapterTextView extends TextView {
    public AdapterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean linesCalculated = false;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.e("calculateLines", "h=" + h);
        Log.e("calculateLines", "getLineHeight=" + getLineHeight());
        // Each line counts as its line height plus 1.2 px. With h 200 and line height 48, 200 /
        // 49.2 = 4.06, so 4 lines.
        double height = getLineHeight() + 1.2000000000000002;
        Log.e("calculateLines", "height=" + height);
        int fittingLines = (int) (h / height);
        Log.e("calculateLines", "fittingLines=" + fittingLines);
        // A height smaller than one line gives 0, which leaves the current line setting as it was.
        if (fittingLines > 0) {
            setLines(fittingLines);
        }
    }
}
