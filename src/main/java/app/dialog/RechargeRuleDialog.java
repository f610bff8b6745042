/*
 * Shows a recharge rules dialog with a membership description, an optional bonus balance notice
 * and a line of text holding two links that open CenterDetailActivity on protocol URLs from
 * ApiHostConfig. showRecharge fills the views and shows the dialog, so initView must already have
 * found them. The close view is the only control handled here, and it dismisses; back presses and
 * outside touches can also cancel.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.book.api.ApiHostConfig;

import com.tormedex.activity.CenterDetailActivity;
import com.melroro.R;

import ui.BaseDialog;

public class RechargeRuleDialog extends BaseDialog implements View.OnClickListener {

    public TextView bonusValidText;
    public TextView  protocolText;
    public TextView vipDesc;
    public Activity activity;

    public RechargeRuleDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity=activity;
        setContentView(R.layout.dialog_recharge_rule);
    }

    /**
     * Builds the linked text from the str_vip_tips string on every call and replaces the view's
     * text with it.
     */
    public void applyClickableLinks(TextView textView) {
        final String line = getContext().getString(R.string.str_vip_tips);
        SpannableString spannableString = new SpannableString(line);
        // LinkMovementMethod is what delivers taps to the ClickableSpan objects; without it the
        // text would draw but not react to touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Opens the buy protocol page; the stored activity, not the dialog, starts the new screen.
        ClickableSpan clickableSpanBuy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                intent.putExtra("url", ApiHostConfig.getBuyProtocolUrl());
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(""));
                ds.setUnderlineText(false);
            }
        };

        // Opens the limit protocol page in the same way as the buy link, differing only in the URL
        // passed as the url extra.
        ClickableSpan clickableSpanLimit = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                intent.putExtra("url", ApiHostConfig.getLimitProtocolUrl());
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(""));
                ds.setUnderlineText(false);
            }
        };
        // The spans cover characters 19 to 25 and 38 to 47, since the end index is exclusive, so
        // the string must be at least 48 characters long or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpanBuy, 19, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanLimit, 38, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    @Override
    public void initData() {


        setCancelable(true);
        setCanceledOnTouchOutside(true);


    }

    @Override
    public void initView() {

        bonusValidText = (TextView) findViewById(R.id.tips_bonus_valid);
        protocolText = (TextView) findViewById(R.id.tv_vip_tips_protocol);
        vipDesc = (TextView) findViewById(R.id.vipDesc);
    }

    public void showRecharge(String vipDescription,int bonusbalance) {
        // Only a positive bonus shows the notice, with the amount as its format argument; at zero
        // or below the view keeps whatever visibility the layout or an earlier call gave it.
        if (bonusbalance > 0) {
            bonusValidText.setText(String.format(getContext().getString(R.string.str_recharge_tip_5), bonusbalance + ""));
            bonusValidText.setVisibility(View.VISIBLE);
        }
        // The description and the links are set on every call, before show.
        vipDesc.setText(vipDescription);
        applyClickableLinks(protocolText);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.close) {
                dismiss();
            }
        }

    }

    @Override
    public void setListener() {

        findViewById(R.id.close).setOnClickListener(this);
    }

}
