/*
 * Shows the sign-in reward dialog: consecutive days, the bonus amount, an extra award text, an
 * optional play-video button and, for provider Admob with a cached native ad, that ad in adFrame.
 * Tapping the video button plays a reward ad through AdMobManager when adProduct is Admob. Every
 * tap also logs an exposure event carrying the award set by updateBonus. Dismissing requests a new
 * feed load for adId. provider controls the native ad, and adProduct controls the reward video.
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

public class AdSignDialog extends BaseDialog {

    public final String tag = "ad:AdSignDialog";
    public String adProduct;
    public String provider;
    public FrameLayout videoLayout, adFrame;

    public TextView titleView, bonusView, extraBonusView;
    public String award;
    public String videoAdId, adId;
    public String slotId;
    public Activity activity;
    public AdMobManager.AdCallback callback;

    public AdSignDialog(Context context, String adId, String videoAdId, String adProduct, String provider, String slotId, AdMobManager.AdCallback callback) {
        super(context, R.style.dialog_ad_normal);
        // The context must be an Activity; reward playback and AdmobFlowView both receive it.
        activity = (Activity) context;
        this.adId = adId;
        this.videoAdId = videoAdId;
        this.adProduct = adProduct;
        this.provider = provider;
        this.slotId = slotId;
        this.callback = callback;
        setContentView(R.layout.a_dialog_ad_sign_reward);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Needs the views from initView. For example, bonus "10", days "3" and award "x" give the
     * title "已連續簽到3天", the bonus text "+10" and the extra text "x". award is also kept for
     * reportExposure.
     */
    public void updateBonus(String bonus, String days, String award) {
        this.award = award;
        titleView.setText("已連續簽到" + days + "天");
        bonusView.setText("+" + bonus);
        extraBonusView.setText(award);
    }

    /**
     * Logs on each video-button tap, whether or not a reward ad was started. award stays null if
     * updateBonus never ran, which HashMap accepts as a value.
     */
    public final void reportExposure() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("play_location", "签到");
        paramsMap.put("award", award);
        paramsMap.put("adProduct", adProduct);
        paramsMap.put("videoAdId", videoAdId);
        StatisticsManager.getInstance().logEvent("dialog_expo", "ggjlsp", "", paramsMap, null);
    }

    @Override
    public void dismiss() {
        // Uses the same reload rule as the other ad dialogs: non-empty adId and provider exactly
        // "Admob".
        if (!TextUtils.isEmpty(adId) && "Admob".equals(provider)) {
            AdMobManager.getInstance().loadFeed(activity, adId);
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        adFrame = findViewById(R.id.adFrame);
        titleView = findViewById(R.id.title);
        bonusView = findViewById(R.id.bonus);
        extraBonusView = findViewById(R.id.extraBonus);
        videoLayout = findViewById(R.id.videoLayout);
        ImageView img = findViewById(R.id.ivTv);
        // Styles 2 and 3 swap in the alternate TV icon and button background; any other style
        // keeps the defaults from the layout.
        if (AdStyleUtils.isStyle2() || AdStyleUtils.isStyle3()) {
            img.setImageResource(R.drawable.ic_ad_top_tv2);
            videoLayout.setBackgroundResource(R.drawable.shape_play_ad_btn_bg2);
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // A null or empty videoAdId hides the button, so no reward ad can be requested without an
        // id.
        if (TextUtils.isEmpty(videoAdId)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ff000000"));
        // Rounded 4dp clipping and the ad view are applied only with a cached native ad and
        // provider Admob; otherwise adFrame stays as laid out. removeAllViews keeps repeated calls
        // from adding a second ad view.
        if (AdMobManager.nativeAd != null && "Admob".equals(provider)) {
            adFrame.setClipToOutline(true);
            gradientDrawable.setCornerRadius(DensityUtil.dpToPx(getContext(), 4));
            adFrame.setBackground(gradientDrawable);
            adFrame.removeAllViews();
            AdmobFlowView nativeFlowLayout = new AdmobFlowView(activity);
            adFrame.addView(nativeFlowLayout);
            nativeFlowLayout.setNativeAd(AdMobManager.nativeAd);
            SensorsEventTracker.getInstance().trackAdFeedShow("2", provider, adId, "", "签到");
        }
    }

    @Override
    public void setListener() {
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares adProduct, not provider, so the reward video and the feed ad follow
                // separate settings.
                if ("Admob".equals(adProduct)) {
                    AdMobManager.getInstance().playRewardAd(activity, videoAdId, slotId, callback);
                }
                reportExposure();
            }
        });
    }
}
