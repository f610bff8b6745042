/*
 * Shows a rating prompt with three choices: open a feedback screen, rate the app in a market app
 * while a reward request runs in the background, or just close. initView binds the views, initData
 * sets how it can be cancelled, reports a timed event and fills the award label from a stored
 * preference, and setListener sends the three clickable views to onClick. show displays the dialog
 * only while the host activity is alive, then clears a stored alert flag and reports exposure. The
 * activity field is used by the reporting calls, the background reward request and the show guard.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.BaseDialog;
import app.book.api.BookApiClient;
import app.async.AsyncExecutor;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.MarketUtils;

import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.mapping.UtilDalreren;
import com.melroro.R;

import java.util.List;

public class AppraisalDialog extends BaseDialog implements View.OnClickListener {

    public RelativeLayout goToCommentLayout;
    public TextView badCommentText;
    public TextView finishButtonText;
    public TextView appraisalTitleText;
    public TextView awardTitleText;
    public TextView commentAwardText;

    public Activity activity;

    public AppraisalDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        setContentView(R.layout.dialog_appraisal);
        setProperty(1, 1);
        this.activity = activity;
    }

    @Override
    public void initData() {
        this.setCancelable(true);
        // The back key can close the dialog, but touches outside it are ignored.
        this.setCanceledOnTouchOutside(false);

        EventReporter.reportTimedEvent(activity, "activity_page", "evaluate_dialog_value", 1L);

        // commentAwardText is bound in initView, so this relies on initView having run first. A
        // missing or empty stored amount falls back to the fixed text in the else branch; a stored
        // "50" gives "(评五星送50)".
        String showAppraisalAmount = AppPreferences.initWithContext(getContext())
                .getStringNoDefault("dz.show.appraisal.amount");
        if (!TextUtils.isEmpty(showAppraisalAmount)) {
            commentAwardText.setText("(评五星送" + showAppraisalAmount + ")");
        } else {
            commentAwardText.setText("(评五星送88看点)");
        }
    }

    @Override
    public void initView() {
        goToCommentLayout = (RelativeLayout) findViewById(R.id.relative_go_to_comment);
        badCommentText = (TextView) findViewById(R.id.textview_go_to_bad_comment);
        finishButtonText = (TextView) findViewById(R.id.textview_go_to_finish);
        appraisalTitleText = (TextView) findViewById(R.id.textview_appraisal_title);
        awardTitleText = (TextView) findViewById(R.id.textview_appraisal_title_award);
        commentAwardText = (TextView) findViewById(R.id.textview_go_to_comment_award);

    }

    @Override
    public void setListener() {
        goToCommentLayout.setOnClickListener(this);
        badCommentText.setOnClickListener(this);
        finishButtonText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view id not listed falls to default and leaves the dialog open.
        if (view != null) {
            switch (view.getId()) {
                case R.id.textview_go_to_bad_comment:
                    // The feedback screen is started from the dialog's context, then the dialog is
                    // dismissed and the action reported.
                    Intent intent = new Intent(getContext(), PersonFeedBackActivity.class);
                    getContext().startActivity(intent);
                    dismiss();
                    EventReporter.reportUserAction(activity, "e103");
                    break;
                case R.id.relative_go_to_comment:
                    EventReporter.reportUserAction(activity, "e102");
                    List marketApplist = UtilDalreren.getDefault().getMarketApps(getContext());
                    // launchMarket is tried only when at least one market app is found. Its result
                    // is only logged, so a failed launch still goes on to the reward request and
                    // dismissal.
                    if (marketApplist != null && marketApplist.size() > 0) {
                        ALog.info("DialogAppraisal launchMarketResult:"
                                + MarketUtils.launchMarket(getContext(),
                                DeviceInfoUtil.getPackageName2(getContext()), marketApplist));
                    }

                    //获取奖励
                    AsyncExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The worker waits 25 seconds (1000 * 25 ms) before requesting,
                                // long after the dialog below has been dismissed; an interrupt
                                // jumps to the catch and skips the request.
                                Thread.sleep(1000 * 25L);
                                // The static getActivity helper passes the stored activity to the
                                // API client from inside the anonymous Runnable.
                                DoTaskGiveGiftBeanInfo result = BookApiClient.getInstance(getActivity(AppraisalDialog.this)).doTaskGiveGiftSingle("2");
                                if (result != null && result.publicBean != null) {
                                    // Statuses "0" and "16" only add a success log line; the tips
                                    // are logged for any response with a public bean, and nothing
                                    // is shown to the user.
                                    if (TextUtils.equals(result.publicBean.getStatus(), "0") || TextUtils.equals(result.publicBean.getStatus(), "16")) {
                                        ALog.info("DialogAppraisal success");
                                    }
                                    ALog.info("DialogAppraisal tips:" + result.tips);
                                }
                            } catch (Exception e) {
                                // Any failure, including an interrupted sleep, is only logged.
                                ALog.printStackTrace(e);
                            }
                        }
                    });


                    // Dismissal is immediate; the Runnable keeps its own reference to this dialog
                    // and its activity.
                    dismiss();
                    break;
                case R.id.textview_go_to_finish:
                    EventReporter.reportUserAction(activity, "e104");
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    public static Activity getActivity(AppraisalDialog dialog) {
        return dialog.activity;
    }

    @Override
    public void show() {
        // Calling show while already showing does nothing, so the flag write and exposure events
        // are not repeated.
        if (!isShowing()) {
            // A null or finishing activity skips showing, the preference write and all reporting.
            if (activity != null && !activity.isFinishing()) {
                super.show();
                AppPreferences.initWithContext(getContext()).putBooleanValue("dz.app.appraisal.alert",
                        false);
                EventReporter.reportUserAction(activity, "e101");
                StatisticsManager.getInstance().logExposure("dialog_expo", "", "", "", "DialogAppraisal",
                        "", null);
            }
        }
    }

}
