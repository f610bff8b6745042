/*
 * Draws an optional text label over a standard progress bar, using an anti-aliased 10dp paint set
 * up once at construction.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.util.DensityUtil;

public class StoreProgressBar extends ProgressBar {
	private Context context;
	private Paint paint;
	private String progressStr = "";

	public StoreProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!TextUtils.isEmpty(progressStr)) {
			int strw = DensityUtil.dip2px(context, 4);
			// The text starts 4dp from the left with its baseline at three quarters of the
			// measured height, e.g. 30px in a 40px bar.
			int strh = getMeasuredHeight() * 3 / 4;
			canvas.drawText(progressStr, strw, strh, paint);
		}
	}

	private void initPaint() {
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(com.melroro.R.color.color_100_3a4a5a));
		paint.setTextSize(DensityUtil.dip2px(getContext(), 10));
	}

	/**
	 * No redraw is requested here; the new text shows on the bar's next draw.
	 */
	public void setProgressStr(String progressStr) {
		this.progressStr = progressStr;
	}
}
