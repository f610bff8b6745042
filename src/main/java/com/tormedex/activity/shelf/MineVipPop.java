/*
 * Shows a full-screen popup telling a subscribed member how many daily award vouchers they can
 * redeem, with the card styled by subscription type. The constructor keeps the SubscribeInfo and a
 * top margin, turns awardDaily into the voucher text, and sets a match-parent, outside-touchable
 * window with clipping off. initView pushes the card down by marginTop. initData builds the redeem
 * text and picks the quarter or month colours and backgrounds. A tap on the OK button or on the
 * root layout dismisses the popup.
 */
package com.tormedex.activity.shelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AppPreferences;
import util.TextStyleUtils;
import app.util.TextViewUtils;

import com.tormedex.activity.reader.AbsPopupWindow;
import com.tormedex.bean.SubscribeInfo;
import com.melroro.R;

import app.image.AppGlobals;

/**
 * 个人中心点击奖励提示框
 *
 */
public class MineVipPop extends AbsPopupWindow implements View.OnClickListener {
    private Context context;
    private LinearLayout rootLayout;
    private TextView redeemVoucher;
    private TextView okay;
    private TextView vip_title;
    private TextView warmReminder;
    private TextView enjoyMoreDiscounts;
    private ImageView enjoyArrow;
    private RelativeLayout subLayout;
    private String voucher;
    private SubscribeInfo subscribeInfo;
    /**
     * Top margin in pixels for the card, so it can line up with a position chosen by the caller.
     */
    private int marginTop;

    public MineVipPop(Context context, int marginTop, SubscribeInfo subscribeInfo) {
        super(context);

        this.context = context;
        this.subscribeInfo = subscribeInfo;
        this.marginTop = marginTop;
        // awardDaily is joined with an empty string to make text, e.g. 5 becomes "5".
        // subscribeInfo must not be null here.
        voucher = subscribeInfo.awardDaily + "";

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.pop_mine_vip, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // With clipping off, the match-parent window may extend past the screen bounds rather than
        // being fitted inside them.
        setClippingEnabled(false);
    }

    @Override
    public void initView(View contentView) {
        redeemVoucher = contentView.findViewById(R.id.redeemVoucher);
        okay = contentView.findViewById(R.id.okay);
        vip_title = contentView.findViewById(R.id.vip_title);
        enjoyArrow = contentView.findViewById(R.id.enjoyArrow);
        warmReminder = contentView.findViewById(R.id.warmReminder);
        enjoyMoreDiscounts = contentView.findViewById(R.id.enjoyMoreDiscounts);
        // This background colour fills the whole full-screen window behind the card.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.color_70_000000));
        subLayout = contentView.findViewById(R.id.vipLayout);
        rootLayout = contentView.findViewById(R.id.rootLayout);
        // The cast requires the card's parent in pop_mine_vip to be a LinearLayout. The margin is
        // written into the card's existing params object, which is used when the card is laid out.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) subLayout.getLayoutParams();
        mParams.topMargin = marginTop;

    }

    @Override
    public void initData(View contentView) {
        TextViewUtils.applyUnderline(redeemVoucher);
        TextViewUtils.applyBoldStroke(vip_title);
        // The string is read through the application context, while the other strings use the
        // popup's own context.
        String strRedeem = AppGlobals.getAppContext().getResources().getString(R.string.str_redeem_award);
        // The voucher count fills the format argument and the preference unit is appended. With a
        // format like "Redeem %s " and unit "coins", the text becomes "Redeem 5 coins".
        strRedeem = String.format(strRedeem, voucher);
        String vouchersUnit = AppPreferences.getInstance().getVouchersUnit();
        strRedeem = strRedeem + vouchersUnit;
        redeemVoucher.setText(strRedeem);
        TextStyleUtils.setTextWithColor(warmReminder, context.getString(R.string.sign_title), ContextCompat.getColor(context, R.color.color_100_FFFB28));

        // Quarter is checked first, so it wins if both flags are true. If neither is set, the
        // colours and backgrounds stay as the layout defines them.
        if (subscribeInfo.isQuarter()) {
            vip_title.setText(context.getString(R.string.str_vip_quarter_member));
            vip_title.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_0A2A55));
            redeemVoucher.setTextColor(ContextCompat.getColor(context, R.color.color_100_449CFF));
            enjoyArrow.setBackgroundResource(R.drawable.vip_quarter_right_arrow);
            subLayout.setBackgroundResource(R.drawable.pop_mine_vip_quarter_bg);
        } else if (subscribeInfo.isMonth()) {
            vip_title.setText(context.getString(R.string.str_vip_month_member));
            vip_title.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_522F14));
            redeemVoucher.setTextColor(ContextCompat.getColor(context, R.color.color_100_F24800));
            enjoyArrow.setBackgroundResource(R.drawable.vip_month_right_arrow);
            subLayout.setBackgroundResource(R.drawable.pop_mine_vip_month_bg);
        }
    }

    @Override
    public void setListener(View contentView) {
        okay.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            // Only these two ids react, and both just dismiss. Clicks from any other view are
            // ignored.
            if (id == R.id.okay) {
                dismiss();
            } else if (id == R.id.rootLayout) {
                dismiss();
            }
        }
    }

}
