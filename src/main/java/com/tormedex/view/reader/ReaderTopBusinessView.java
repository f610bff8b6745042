/*
 * Shows a promotional banner at the top of the reader with a looping scale-and-wobble animation on
 * its icon, and hides it after a timeout. Tapping the banner opens the gift dialog. showBusiness
 * runs only when DefaultValues.isDisabled() and the gift helper isReady. It restarts the animator
 * and schedules hideRunnable on the view's Handler, which hideBusiness, cancelHide and detachment
 * undo. getVideoGif requests a gift on an IO thread and shows the returned tips as a toast on the
 * main thread.
 */
package com.tormedex.view.reader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.defaults.DefaultValues;
import app.book.api.BookApiClient;
import app.presenter.ReaderPresenter;
import app.tracking.StatisticsManager;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.ChapterBusinessVideo;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.melroro.R;
import com.iss.httpclient.core.HttpRequestException;

import callback.GiftCallback;

import app.ui.ActivityHelper;

import reactive.disposables.Disposable;

import reactive.SingleOnSubscribe;
import reactive.ResultEmitter;
import reactive.ResultObserver;
import reactive.SingleSource;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.toast.ToastUtil;

import org.json.JSONException;

public class ReaderTopBusinessView extends LinearLayout {

    public TextView businessText;
    public ImageView businessImage;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread, so hideRunnable runs there.
     */
    public Handler handler = new Handler();
    public ActivityHelper giftManager;
    /**
     * The running animation set, or null when none is running, so every stop path can cancel it.
     */
    private AnimatorSet businessAnimator;

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideBusiness();
        }
    };

    public ReaderTopBusinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void showBusiness(ChapterBusinessVideo chapterBusiness) {
        // chapterBusiness is dereferenced and must not be null. giftManager is always created in
        // initView.
        if (DefaultValues.isDisabled() && giftManager.isReady()) {
            setVisibility(VISIBLE);
            if (TextUtils.isEmpty(chapterBusiness.msg)) {
                businessText.setText("限时送福利");
            } else {
                businessText.setText(chapterBusiness.msg);
            }

            //设置一个过场动画 ,不同时间段会做图片的动画
            businessImage.clearAnimation();
            // Cancels any previous infinite set before building a new one, so two sets never drive
            // the same properties.
            stopBusinessAnimator();
            AnimatorSet animatorSet = new AnimatorSet();
            businessAnimator = animatorSet;
            // The ten keyframes are spaced evenly over one cycle, about 111ms apart at 1000ms. The
            // icon shrinks to 0.8, grows to 1.2 and holds there, then returns to 1.0, while the
            // rotation swings between -5 and 5 degrees.
            ValueAnimator valueAnimatorX = ObjectAnimator.ofFloat(businessImage, "scaleX", 1.0F, 0.8f, 0.8F, 1.2F, 1.2F, 1.2F, 1.2F, 1.2F, 1.2F, 1.0F);
            valueAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimatorX.setRepeatMode(ValueAnimator.RESTART);
            ValueAnimator valueAnimatorY = ObjectAnimator.ofFloat(businessImage, "scaleY", 1.0F, 0.8F, 0.8F, 1.2F, 1.2F, 1.2F, 1.2F, 1.2F, 1.2F, 1.0F);
            valueAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimatorY.setRepeatMode(ValueAnimator.RESTART);
            ValueAnimator valueAnimatorRotate =
                    ObjectAnimator.ofFloat(businessImage, "rotation", 0.0F, -5F, -5F, 5F, -5F, 5F, -5F, 5F, -5F, 0.0F);
            valueAnimatorRotate.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimatorRotate.setRepeatMode(ValueAnimator.RESTART);

            // A duration set on an AnimatorSet applies to each child, so all three animators share
            // one 1000ms cycle and stay in step.
            animatorSet.setDuration(1000);
            animatorSet.playTogether(valueAnimatorX, valueAnimatorY, valueAnimatorRotate);
            animatorSet.start();

            //自动停止动画
            int time = chapterBusiness.expectTime * 1000;
            if (time == 0) {
                time = 60 * 1000;
            }
            // Removes any pending hide so that a repeated show restarts the timeout instead of
            // keeping the earlier one.
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, time);

            StatisticsManager.getInstance().logEvent("ydq_top_business_show", null, "");
        }
    }

    /**
     * Skipped once the activity is finishing. Otherwise it stops the animation, makes the banner
     * INVISIBLE and passes null to the activity's applyCopyrightImg.
     */
    public void hideBusiness() {
        ReaderActivity activity = (ReaderActivity) getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        businessImage.clearAnimation();
        stopBusinessAnimator();
        setVisibility(INVISIBLE);
        activity.applyCopyrightImg(null);
    }

    /**
     * Stops the animation and the scheduled hide but leaves the banner's visibility unchanged.
     */
    public void cancelHide() {
        businessImage.clearAnimation();
        stopBusinessAnimator();
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animation so it does not keep running after the view leaves the
        // window.
        stopBusinessAnimator();
        super.onDetachedFromWindow();
    }

    private void stopBusinessAnimator() {
        if (businessAnimator != null) {
            businessAnimator.cancel();
            businessAnimator = null;
        }
    }

    /**
     * Asks the reader to show dialog type 2, binds an empty callback to the gift helper, then
     * shows the gift flow.
     */
    public final void showGiftDialog() {
        ReaderActivity context = (ReaderActivity) getContext();
        context.showDialogByType(2);
        giftManager.bind(new GiftCallback() {
        });
        giftManager.show(context, "");
    }

    private ReaderPresenter getReaderPresenter() {
        ReaderActivity readerActivity = (ReaderActivity) getContext();
        return readerActivity.getPresenter();
    }

    public final void initView(Context context) {
        // The banner stays hidden until showBusiness passes its checks.
        setVisibility(INVISIBLE);
        giftManager = new ActivityHelper();
        LayoutInflater.from(context).inflate(R.layout.view_reader_top_business, this, true);
        businessText = (TextView) findViewById(R.id.textView_topBusiness);
        businessImage = (ImageView) findViewById(R.id.imageView_topBusiness);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onGiftClick(ReaderTopBusinessView.this);
            }
        });
    }

    public static void onGiftClick(ReaderTopBusinessView readerTopBusinessView) {
        readerTopBusinessView.showGiftDialog();
    }

    /**
     * The request succeeds only when the response is non-null and reports success. Anything else
     * is emitted as an error, which onError ignores.
     */
    public void getVideoGif() {
        SingleSource.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(ResultEmitter emitter) throws HttpRequestException, JSONException {
                DoTaskGiveGiftBeanInfo doTaskGiveGiftBeanInfo =
                        BookApiClient.getInstance(getContext()).doTaskGiveGift("15", "");
                if (doTaskGiveGiftBeanInfo != null && doTaskGiveGiftBeanInfo.isSuccess()) {
                    emitter.onSuccess(doTaskGiveGiftBeanInfo);
                } else {
                    emitter.onError(new RuntimeException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object t) {
                showTips((DoTaskGiveGiftBeanInfo) t);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void showTips(DoTaskGiveGiftBeanInfo doTaskGiveGiftBeanInfo) {
                // No toast is shown when the tips text is empty.
                if (!TextUtils.isEmpty(doTaskGiveGiftBeanInfo.tips)) {
                    ToastUtil.showToast(doTaskGiveGiftBeanInfo.tips);
                }
            }
        });
    }
}
