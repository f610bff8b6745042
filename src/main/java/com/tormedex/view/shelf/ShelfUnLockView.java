/*
 * Shows a book's unlock state as a status text plus a progress bar counting toward
 * lockCompeleteTime. bindBookInfo either shows the finished text for status 2 or starts
 * setProgressData. That method recomputes the remaining seconds, updates the bar and reschedules
 * itself through the handler every second until time runs out. The handler always reads the
 * bookInfo field, so rebinding switches which book the countdown follows. The view's height is
 * forced to 16 dp.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.database.bean.BookInfo;
import com.melroro.R;

/**
 * ShelfUnLockView
 *
 */
public class ShelfUnLockView extends RelativeLayout {
    public Context mContext;
    public TextView statusText;
    public ProgressBar progressBar;
    public BookInfo bookInfo;
    /**
     * Runs on the constructing thread's looper; each message re-runs setProgressData for whatever
     * book is currently bound.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setProgressData(bookInfo);
        }
    };


    /**
     * ShelfUnLockView
     *
     * @param context context
     * @param attrs   attrs
     */
    public ShelfUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        applyStyleAttributes(attrs);
        initData();
    }

    public final void initData() {
    }


    /**
     * 绑定
     *
     * @param bookInfo bookInfo
     */
    public void bindBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        if (bookInfo.unlockStatus == 2) {
            statusText.setText(mContext.getString(R.string.str_locked));
            progressBar.setVisibility(GONE);
        } else {
            statusText.setText(mContext.getString(R.string.str_locking));
            setProgressData(bookInfo);
        }
    }

    private  void  setProgressData(BookInfo bookInfo){
        // Remaining seconds in epoch time: with completion at 5060 and now at 5000, 60 remain. A
        // totalTime of 300 then gives progress 240 of 300.
        int lastSecond = bookInfo.lockCompeleteTime - ((int)(System.currentTimeMillis()/1000));
        // Zero or less shows the finished text, hides the bar and stops rescheduling.
        if(lastSecond <= 0){
            statusText.setText(mContext.getString(R.string.str_locked));
            progressBar.setVisibility(GONE);
        }else {
            progressBar.setMax(bookInfo.totalTime);
            progressBar.setProgress(bookInfo.totalTime - lastSecond);
            progressBar.setVisibility(VISIBLE);
            // Clearing pending ticks before posting keeps at most one tick queued, even after
            // repeated binds.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }




    public final void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_shelfunlock, this);
        statusText = (TextView) view.findViewById(R.id.textview_shelfunlock);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_shelfunlock);
    }

    public final void applyStyleAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ShelfUnLockView);

        // An attribute value of 0 (also the default) uses the drawable background; any other value
        // uses a translucent colour.
        int bk = typedArray.getInt(R.styleable.ShelfUnLockView_view_bk, 0);
        if (bk == 0) {
            statusText.setBackgroundResource(R.drawable.shape_shelf_unlock_bk);
        } else {
            statusText.setBackgroundColor(mContext.getResources().getColor(R.color.color_20_000000));
        }
        // The padding attribute is read as dp and applied as pixels to both sides of the bar.
        int padding = typedArray.getInt(R.styleable.ShelfUnLockView_view_padding, 0);
        int p = DensityUtil.dip2px(mContext, padding);

        progressBar.setPadding(p, 0, p, 0);


        typedArray.recycle();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly 16 dp, whatever the parent requests; the width spec passes
        // through unchanged.
        int height = MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(mContext, 16), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }
}
