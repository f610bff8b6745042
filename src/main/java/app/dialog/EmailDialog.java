/*
 * Shows a dialog that cannot be cancelled, asks for an email address, shows a reward amount in its
 * title, and reports submit or close to an EmailDialogListener. Each edit to the field calls
 * updateSubmitState, which switches the submit button between an active look and a grey one.
 * showAward fills the title and stores layerId and actSourceId, which the close button later sends
 * with its analytics event, so showAward should come before any close. setActionListener needs the
 * views from initView, because it attaches handlers to them directly.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.BaseDialog;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import util.SpanTextUtil;

import com.melroro.R;

import java.util.HashMap;

public class EmailDialog extends BaseDialog {

    public interface EmailDialogListener {
        void onSubmit(String email);

        void close();
    }

    public EditText emailInput;
    public TextView submitButton;
    public TextView titleView;
    public ImageView closeButton;
    /**
     * Tracks which look the submit button has; it starts false, so a first disable request does
     * nothing and the layout's own styling stays.
     */
    public boolean submitEnabled;
    public String layerId;
    public String actSourceId;

    public EmailDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_email_fb);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Back press and outside touches cannot close the dialog, which leaves the close icon and
        // the listener as the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        submitButton = findViewById(R.id.submit);
        titleView = findViewById(R.id.claimTitle);
        emailInput = findViewById(R.id.editEmail);
        closeButton = findViewById(R.id.ivClose);

        // The glyphs are stroked as well as filled, with a 0.9 px stroke, which thickens the title
        // into a faux-bold weight.
        titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        titleView.getPaint().setStrokeWidth(0.9f);

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so input of only spaces such as "   " counts as empty
                // and keeps the button grey.
                String inputEmail = s.toString().trim();
                if (!TextUtils.isEmpty(inputEmail) && inputEmail.length() >= 1) {
                    updateSubmitState(true);
                } else {
                    updateSubmitState(false);
                }
            }
        });
    }


    public void setActionListener(EmailDialogListener actionListener) {
        // Submit does not dismiss the dialog; the listener gets the trimmed text, which may be
        // empty, and decides what follows.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    String inputEmail = emailInput.getText().toString().trim();
                    actionListener.onSubmit(inputEmail);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both trackers receive the same two ids; if showAward was never called, both are
                // null.
                HashMap maps = new HashMap();
                maps.put("layerId", layerId);
                maps.put("actSourceId", actSourceId);
                StatisticsManager.getInstance().logEvent("email_dialog_close", maps, "");
                SensorsEventTracker.getInstance().trackEmailDialogClose(layerId, actSourceId);
                dismiss();
                if (actionListener != null) {
                    actionListener.close();
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * Returns early when the requested state equals submitEnabled, so each keystroke does not
     * reapply the background and text colour.
     */
    public final void updateSubmitState(boolean enable) {
        if (submitEnabled == enable) return;
        if (enable) {
            submitButton.setBackgroundResource(R.drawable.ic_email_submit_bg);
            submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            submitEnabled = true;
        } else {
            submitButton.setBackgroundResource(R.drawable.ic_email_submit_grey_bg);
            submitButton.setTextColor(ContextCompat.getColor(getContext(), com.google.android.ads.nativetemplates.R.color.color_60_ffffff));
            submitEnabled = false;
        }

    }

    public void showAward(String amount, String layerId, String actSourceId) {
        this.layerId = layerId;
        this.actSourceId = actSourceId;
        // The amount is formatted into the resource string, and the result goes with the amount to
        // SpanTextUtil.getColoredText; the returned spannable replaces the title text.
        String src = String.format(getContext().getString(R.string.str_email_award), amount);
        SpannableString spannable = SpanTextUtil.getColoredText(src, amount, R.color.color_100_FF4439);
        titleView.setText(spannable);
        HashMap maps = new HashMap();
        maps.put("layerId", layerId);
        maps.put("actSourceId", actSourceId);
        // The show event is logged each time showAward is called, not when the dialog window
        // actually appears.
        StatisticsManager.getInstance().logEvent("email_dialog_show", maps, "");
        SensorsEventTracker.getInstance().trackEmailDialogShow(layerId, actSourceId);
    }
}
