/*
 * Shows the continuous sign-in dialog: the day count, the bonus text, a close button and, when
 * provider is Admob and AdMobManager already holds a native ad, that ad inside adFrame. initView
 * looks up the views, and updateSignInfo and initData fill them in. dismiss requests a new feed
 * load for adId before closing. The context must be an Activity, because it is cast and kept for
 * the ad calls.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tracking.SensorsEventTracker;
import app.util.AdMobManager;
import app.util.AdStyleUtils;
import app.util.DensityUtil;

import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.melroro.R;

import ui.BaseDialog;

public class AdContinueSignDialog extends BaseDialog {
    public final String tag = "ad:AdContinueSignDialog";
    public TextView daysView, gotBonusView;
    public FrameLayout adFrame;
    public String adId;
    public String provider;
    public Activity activity;


    public AdContinueSignDialog(Context context, String adId, String provider) {
        super(context, R.style.dialog_ad_normal);
        // The cast throws ClassCastException for a non-Activity context; both loadFeed and
        // AdmobFlowView receive this Activity.
        activity = (Activity) context;
        this.adId = adId;
        this.provider = provider;
        setContentView(R.layout.a_dialog_ad_sign_continuous1);
        // The width fills the screen and the height wraps the content, overriding the window size
        // from the style.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Every way of dismissing, including the close button, requests another feed load when
        // adId is non-empty and provider is exactly "Admob"; other providers close without
        // loading.
        if (!TextUtils.isEmpty(adId) && "Admob".equals(provider)) {
            AdMobManager.getInstance().loadFeed(activity, adId);
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        adFrame = findViewById(R.id.adFrame);
        daysView = findViewById(R.id.days);
        gotBonusView = findViewById(R.id.gotBonus);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ConstraintLayout topLayout = findViewById(R.id.topLayout);
        if (AdStyleUtils.isStyle2() || AdStyleUtils.isStyle3()) {
            topLayout.setBackgroundResource(R.drawable.ic_ad_sign_continuous_bg2);
        }
    }

    /**
     * Needs daysView and gotBonusView from initView. For example, days "7" and gotBonus "50" give
     * "連續簽到 7 天" and "獲得50代金券".
     */
    public void updateSignInfo(String gotBonus, String days) {
        daysView.setText("連續簽到 " + days + " 天");
        gotBonusView.setText("獲得" + gotBonus + "代金券");
    }

    @Override
    public void initData() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ff000000"));
        // The ad appears only if a native ad is already cached; otherwise adFrame keeps its layout
        // contents and no show event is tracked.
        if (AdMobManager.nativeAd != null && "Admob".equals(provider)) {
            gradientDrawable.setCornerRadius(DensityUtil.dpToPx(getContext(), 4));
            adFrame.setBackground(gradientDrawable);
            adFrame.setClipToOutline(true);
            // Clearing first keeps a repeated initData from stacking a second ad view.
            adFrame.removeAllViews();
            AdmobFlowView nativeFlowLayout = new AdmobFlowView(activity);
            adFrame.addView(nativeFlowLayout);
            nativeFlowLayout.setNativeAd(AdMobManager.nativeAd);
            SensorsEventTracker.getInstance().trackAdFeedShow("2", provider, adId, "", "普通签到");
        }
    }

    @Override
    public void setListener() {

    }
}
