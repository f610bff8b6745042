/*
 * Shows subscription rule text and turns three fixed phrases inside it into tappable links.
 * setRuleText scans the text for the user-agreement, privacy-policy and subscription-management
 * phrases and attaches a ClickableSpan to every occurrence, all drawn in one colour without
 * underline. The first two open CenterDetailActivity with a stored URL extended by app and company
 * parameters; the third opens the store's subscription page in a viewer. Each link dismisses the
 * dialog after launching its screen, and the close icon only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.BaseDialog;
import app.image.AppGlobals;
import app.util.AppPreferences;
import app.util.ReplaceConfig;
import app.util2.StringUtils2;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipRuleDialog extends BaseDialog {

    public ImageView closeButton;
    public TextView ruleView;

    public VipRuleDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_vip_rule);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        closeButton = findViewById(R.id.close);
        ruleView = findViewById(R.id.tvRule);
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps would never
        // reach their onClick.
        ruleView.setMovementMethod(LinkMovementMethod.getInstance());


    }

    public void setRuleText(String rule) {
        // Null or empty input returns at once and leaves whatever text the view already had.
        if (TextUtils.isEmpty(rule)) return;
        try {
            SpannableString spannableStr = new SpannableString(rule);
            // The patterns contain no regex metacharacters, so they match the literal phrase, and
            // each find() moves to the next occurrence.
            Pattern agreementPat = Pattern.compile("用戶協議");
            Matcher agreementMatcher = agreementPat.matcher(rule);
            Pattern privacyPat = Pattern.compile("隱私政策");
            Matcher privacyMatcher = privacyPat.matcher(rule);
            // Every match gets its own span, so a phrase that appears twice produces two
            // independent links that behave the same.
            while (agreementMatcher.find()) {
                spannableStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        //用户协议
                        Intent intent = new Intent(mContext, CenterDetailActivity.class);
                        // The URL is read when the link is tapped, not when the text is set, so it
                        // reflects the current preference value.
                        String notifyUrl = AppPreferences.getInstance().getAgreementUrl();
                        // Each parameter value is URL-encoded as UTF-8 before it is added; if a
                        // lookup or an encoding throws, the exception is logged and the URL keeps
                        // only the parameters added before the failure.
                        try {
                            notifyUrl = StringUtils2.putUrlParam(notifyUrl, "appname", URLEncoder.encode(AppGlobals.getAppName(mContext),
                                    "utf-8"));
                            notifyUrl = StringUtils2.putUrlParam(notifyUrl, "company", URLEncoder.encode(ReplaceConfig.getCompanyName(mContext), "utf-8"));
                            notifyUrl = StringUtils2.putUrlParam(notifyUrl, "companyl", URLEncoder.encode(ReplaceConfig.getCompanyShortName(mContext)
                                    , "utf-8"));

                        } catch (Exception e) {
                            ALog.printExceptionStack(e);
                        }
                        intent.putExtra("url", notifyUrl);
                        // The title extra repeats the matched phrase, so the opened page is headed
                        // with the same words the user tapped.
                        intent.putExtra("notiTitle", "用戶協議");
                        mContext.startActivity(intent);
                        IssActivity.showActivity(mContext);
                        dismiss();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // All three link types use this same ARGB colour, and turning off the
                        // underline overrides ClickableSpan's default underlined style.
                        ds.setColor(Color.parseColor("#FFFF4B00"));
                        ds.setUnderlineText(false);
                    }
                }, agreementMatcher.start(), agreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            while (privacyMatcher.find()) {
                spannableStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CenterDetailActivity.class);
                        //隐私政策
                        String notifyUrl = AppPreferences.getInstance().getPrivacyPolicyUrl();
                        // Takes the same three parameters, encoded the same way, as the agreement
                        // link, but starts from the privacy-policy URL.
                        try {
                            notifyUrl = StringUtils2.putUrlParam(notifyUrl, "appname", URLEncoder.encode(AppGlobals.getAppName(mContext)
                                    , "utf-8"));
                            notifyUrl = StringUtils2.putUrlParam(notifyUrl, "company", URLEncoder.encode(ReplaceConfig.getCompanyName(mContext), "utf-8"));
                            notifyUrl = StringUtils2.putUrlParam(notifyUrl, "companyl", URLEncoder.encode(ReplaceConfig.getCompanyShortName(mContext)
                                    , "utf-8"));

                        } catch (Exception e) {
                            ALog.printExceptionStack(e);
                        }
                        intent.putExtra("url", notifyUrl);
                        intent.putExtra("notiTitle", "隱私政策");
                        mContext.startActivity(intent);
                        IssActivity.showActivity(mContext);
                        dismiss();

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFFF4B00"));
                        ds.setUnderlineText(false);
                    }
                }, privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The third phrase is matched separately, after the two document links, and gets a
            // span that leaves the app instead of opening CenterDetailActivity.
            Pattern pugzPat = Pattern.compile("訂閱管理");
            Matcher pugzMatcher = pugzPat.matcher(rule);
            while (pugzMatcher.find()) {
                spannableStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        // Opens the Google Play subscription management page
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is
                        // not an Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFFF4B00"));
                        ds.setUnderlineText(false);
                    }
                }, pugzMatcher.start(), pugzMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The text is set only after all spans are in place; an exception anywhere above skips
            // this line, so the view keeps its previous text.
            ruleView.setText(spannableStr);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setListener() {
        // Closing through the icon launches nothing; only the link taps open other screens before
        // dismissing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
