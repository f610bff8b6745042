/*
 * Shows a voucher amount and unit with a claim button that calls the ClaimListener given at
 * construction. The unit is read from stored preferences in initView. Callers set the amount
 * through setVouchersText, which needs initView to have bound the text view first. Nothing in this
 * class dismisses the dialog on claim, so closing it is left to whoever handles onClaim.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.BaseDialog;
import app.util.AppPreferences;

import com.melroro.R;

public class DailyRewardDialog extends BaseDialog {

    public TextView vouchersText;
    public TextView unitText;
    public ImageView claimButton;
    public ClaimListener claimListener;

    public DailyRewardDialog(Context context, ClaimListener claimListener) {
        super(context, R.style.dialog_normal);
        this.claimListener = claimListener;
        setContentView(R.layout.dialog_vip_daily_reward); //布局文件
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Neither the back key nor an outside touch closes the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        claimButton = findViewById(R.id.claim);
        vouchersText = findViewById(R.id.tvVouchers);
        unitText = findViewById(R.id.tvVouchersUnit);

        String vouchersUnit = AppPreferences.getInstance().getVouchersUnit();
        unitText.setText(vouchersUnit);
    }

    public void setVouchersText(String vouchersText) {
        // The vouchersText field is the view, while the parameter with the same name is the text
        // it receives.
        this.vouchersText.setText(vouchersText);
    }

    @Override
    public void setListener() {
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, tapping claim does nothing.
                if (getClaimListener(DailyRewardDialog.this) != null) {
                    getClaimListener(DailyRewardDialog.this).onClaim();
                }
            }
        });
    }

    public static ClaimListener getClaimListener(DailyRewardDialog dialog) {
        return dialog.claimListener;
    }

    public interface ClaimListener {
        void onClaim();
    }
}
