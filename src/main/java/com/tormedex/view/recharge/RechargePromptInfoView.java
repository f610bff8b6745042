/*
 * Shows the recharge help panel: fixed reminder lines plus a collapsible block with the user ID,
 * an optional stored tip and a contact line. The showPrompt XML attribute is read first because
 * initViews uses it to decide whether the block starts expanded with the toggle arrow and text
 * hidden. setupContent then overwrites some of the resource texts set in initViews with the user
 * ID, the stored tip and the contact line. Taps on the toggle row flip showPrompt and show or hide
 * the block to match.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.StyledTextBuilder;

import com.melroro.R;

public class RechargePromptInfoView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public TextView textInfo1;
    public TextView textInfo2;
    public TextView textInfo3;
    public LinearLayout promptLayout;
    public ImageView arrowView;
    public TextView toggleText;

    public RelativeLayout toggleLayout;
    public long lastClickTime = 0;
    /**
     * true while the prompt block is expanded; starts from the XML attribute, false when it is
     * absent.
     */
    public boolean showPrompt = false;

    public RechargePromptInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RechargePromptInfoView, 0, 0);
        showPrompt = array.getBoolean(R.styleable.RechargePromptInfoView_showPrompt, false);
        array.recycle();

        initViews();
        setupContent();
        setupClick();
    }

    /**
     * The first line embeds the stored user ID in the accent color between fixed text parts.
     */
    public final void updateContactInfo() {
        int accentColor = getResources().getColor(R.color.dz_recharge_color_ff7775ca);

        StyledTextBuilder info = new StyledTextBuilder("4.若是充值后看点长时间无变化，请记录您的用户ID：")
                .appendColored(AppPreferences.initWithContext(context).getUserId(), accentColor)
                .append("后致电客服。");
        textInfo1.setText(info);

        String infoExtra = AppPreferences.initWithContext(context).getStringNoDefault("sp.dz.recharge.tip.info");
        // With no stored tip, the second line keeps the resource text set in initViews; otherwise
        // it becomes "6." plus the stored tip.
        if (!TextUtils.isEmpty(infoExtra)) {
            textInfo2.setText("6." + infoExtra);
            // The same builder is cleared and reused for the contact line, so the first line's
            // spans are not carried over.
            info.clear();
            info.append("7.客服电话：")
                    .appendColored("400-000-0000", accentColor)
                    .append("。");
            textInfo3.setText(info);
        } else {
            info.clear();
            info.append("7.客服电话：")
                    .appendColored("400-000-0000", accentColor)
                    .append("。");
            textInfo3.setText(info);
        }
    }

    public final void setupClick() {
        toggleLayout.setOnClickListener(this);
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        View root = LayoutInflater.from(context).inflate(R.layout.view_recharge_info, this);
        int padding = DensityUtil.dp2px(context, 15);
        setPadding(padding, 0, padding, 0);
        textInfo1 = root.findViewById(R.id.textview_info1);
        textInfo2 = root.findViewById(R.id.textview_info2);
        textInfo3 = root.findViewById(R.id.textview_info3);
        promptLayout = root.findViewById(R.id.linearlayout_prompt);
        arrowView = root.findViewById(R.id.imageview_jt);
        toggleText = root.findViewById(R.id.textview_sq);
        toggleLayout = root.findViewById(R.id.relative_rechargeinfo);

        TextView tip1 = root.findViewById(R.id.tips1);
        TextView tip2 = root.findViewById(R.id.tips2);
        TextView tip3 = root.findViewById(R.id.tips3);
        tip1.setText(context.getString(R.string.recharge_list_remind_1));
        tip2.setText(context.getString(R.string.recharge_list_remind_2));
        tip3.setText(context.getString(R.string.recharge_list_remind_3));
        textInfo1.setText(context.getString(R.string.recharge_list_remind_4));
        textInfo2.setText(context.getString(R.string.recharge_list_remind_6));
        // When expanded from the start the arrow and toggle text are hidden, although the toggle
        // row still receives taps.
        if (showPrompt) {
            if (arrowView.getVisibility() != GONE) {
                arrowView.setVisibility(GONE);
            }
            if (toggleText.getVisibility() != GONE) {
                toggleText.setVisibility(GONE);
            }
            if (promptLayout.getVisibility() != VISIBLE) {
                promptLayout.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime is written after every tap, so a tap within 500 ms of the previous one,
        // handled or not, is ignored.
        if (now - lastClickTime > 500) {
            if (v.getId() == R.id.relative_rechargeinfo) {
                // The current state is read before flipping: an expanded block collapses with the
                // arrow unselected, a collapsed one expands with the arrow selected.
                if (showPrompt) {
                    toggleText.setText(getResources().getString(R.string.str_recharge_other_payway_zk));
                    arrowView.setSelected(false);
                    if (promptLayout.getVisibility() != GONE) {
                        promptLayout.setVisibility(GONE);
                    }
                } else {
                    toggleText.setText(getResources().getString(R.string.str_recharge_other_payway_sq));
                    arrowView.setSelected(true);
                    if (promptLayout.getVisibility() != VISIBLE) {
                        promptLayout.setVisibility(VISIBLE);
                    }
                }
                showPrompt = !showPrompt;
            }
        }
        lastClickTime = now;
    }

    /**
     * Runs after initViews because it writes into the text views found there.
     */
    public final void setupContent() {
        updateContactInfo();
    }
}
