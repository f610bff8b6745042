/*
 * Shows the task reward dialog: a bonus code, an optional play-video button and, for provider
 * Admob with a cached native ad, that ad in adFrame. updateBonus stores the code that
 * reportExposure later sends. Each tap on the video button starts a reward ad when adProduct is
 * Admob and logs that exposure. Dismissing requests a new feed load for adId.
 */
package ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AdMobManager;
import app.util.AdStyleUtils;
import app.util.DensityUtil;

import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.melroro.R;

import java.util.HashMap;

import ui.BaseDialog;

public class AdTaskDialog extends BaseDialog {
    public final String tag = "ad:AdTaskDialog";
    public String adProduct;
    public String provider;
    public TextView bonusView;
    public FrameLayout videoLayout, adFrame;
    public String award;    //code
    public String videoAdId, adId;
    public String slotId;
    public Activity activity;
    public AdMobManager.AdCallback callback;

    /**
     * The argument order differs from AdSignDialog: adProduct and provider come first, then
     * videoAdId before adId. The context must be an Activity, since it is cast.
     */
    public AdTaskDialog(Context context, String adProduct, String provider, String videoAdId, String adId, String slotId, AdMobManager.AdCallback callback) {
        super(context, R.style.dialog_ad_normal);
        this.adProduct = adProduct;
        this.provider = provider;
        activity = (Activity) context;
        this.adId = adId;
        this.videoAdId = videoAdId;
        this.slotId = slotId;
        this.callback = callback;
        setContentView(R.layout.a_dialog_ad_task);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * AdDialogs calls this before show(), so it needs videoLayout and bonusView from initView. For
     * example, code "5" shows "+5". initData repeats the same visibility rule, so both calls
     * agree.
     */
    public void updateBonus(String code) {
        award = code;
        if (TextUtils.isEmpty(videoAdId)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
        bonusView.setText("+" + code);
    }

    /**
     * Sent on every video-button tap. award holds the last code given to updateBonus, or null if
     * updateBonus was never called.
     */
    public final void reportExposure() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("play_location", "双倍任务");
        paramsMap.put("award", award);
        paramsMap.put("adProduct", adProduct);
        paramsMap.put("videoAdId", videoAdId);
        StatisticsManager.getInstance().logEvent("dialog_expo", "ggjlsp", "", paramsMap, null);
    }

    @Override
    public void dismiss() {
        // Requests a fresh feed load whenever adId is non-empty and provider is "Admob", however
        // the dialog closes.
        if (!TextUtils.isEmpty(adId) && "Admob".equals(provider)) {
            AdMobManager.getInstance().loadFeed(activity, adId);
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        adFrame = findViewById(R.id.adFrame);
        bonusView = findViewById(R.id.bonus);
        videoLayout = findViewById(R.id.videoLayout);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView topImg = findViewById(R.id.topImg);
        // Styles 2 and 3 use the alternate top image and button background.
        if (AdStyleUtils.isStyle2() || AdStyleUtils.isStyle3()) {
            topImg.setImageResource(R.drawable.ic_ad_top_bonus2);
            videoLayout.setBackgroundResource(R.drawable.shape_play_ad_btn_bg2);
        }
    }

    @Override
    public void initData() {
        // A null or empty videoAdId hides the button, which also removes the only path to
        // playRewardAd.
        if (TextUtils.isEmpty(videoAdId)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ff000000"));
        // Ad rendering and show tracking happen only with a cached native ad and provider Admob.
        // removeAllViews keeps repeated calls from adding a second ad view.
        if (AdMobManager.nativeAd != null && "Admob".equals(provider)) {
            adFrame.setClipToOutline(true);
            gradientDrawable.setCornerRadius(DensityUtil.dpToPx(getContext(), 4));
            adFrame.setBackground(gradientDrawable);
            adFrame.removeAllViews();
            AdmobFlowView nativeFlowLayout = new AdmobFlowView(activity);
            adFrame.addView(nativeFlowLayout);
            nativeFlowLayout.setNativeAd(AdMobManager.nativeAd);
            SensorsEventTracker.getInstance().trackAdFeedShow("2", provider, adId, "", "任务");
        }
    }

    @Override
    public void setListener() {
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks adProduct rather than provider, so the reward video may be enabled even
                // where no native ad was shown.
                if ("Admob".equals(adProduct)) {
                    AdMobManager.getInstance().playRewardAd(activity, videoAdId, slotId, callback);
                }
                reportExposure();
            }
        });
    }
}
