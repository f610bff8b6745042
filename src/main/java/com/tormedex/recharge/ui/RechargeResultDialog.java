package com.tormedex.recharge.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;

import ui.BaseDialog;

/**
 * Shows what a recharge just credited: the coins and, when there are any, the vouchers. "Done"
 * calls onCancel, "Recharge more" onConitue; both close the dialog first.
 */
public class RechargeResultDialog extends BaseDialog implements View.OnClickListener {
    public final String sum;
    public final String vouchersSum;
    public final RechargeResultListner listener;
    public TextView sumView;
    public TextView vouchersView;

    public RechargeResultDialog(Context context, String sum, String vouchersSum, RechargeResultListner listener) {
        super(context, R.style.dialog_normal);
        this.sum = sum;
        this.vouchersSum = vouchersSum;
        this.listener = listener;
        setContentView(R.layout.dialog_recharge_result);
    }

    @Override
    public void initView() {
        sumView = findViewById(R.id.tv_recharge_sum);
        vouchersView = findViewById(R.id.tv_recharge_vouchers);
    }

    @Override
    public void initData() {
        sumView.setText(getContext().getString(R.string.str_recharge_result_sum, sum));
        // A null or empty voucher sum hides the voucher row.
        if (TextUtils.isEmpty(vouchersSum)) {
            vouchersView.setVisibility(View.GONE);
        } else {
            vouchersView.setText(getContext().getString(R.string.str_recharge_result_vouchers, vouchersSum));
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.btn_recharge_done).setOnClickListener(this);
        findViewById(R.id.btn_recharge_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        // Every view id other than the "Done" button, not just "Recharge more", ends in onConitue.
        if (v.getId() == R.id.btn_recharge_done) {
            listener.onCancel();
        } else {
            listener.onConitue();
        }
    }

    public interface RechargeResultListner {
        void onCancel();

        void onConitue();
    }
}
