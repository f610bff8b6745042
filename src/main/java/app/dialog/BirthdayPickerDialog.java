/*
 * Shows a Gregorian/lunar calendar picker and, on confirm, formats the chosen date as
 * year-month-day and sends it to the server off the main thread. initView looks up the three
 * views, setListener wires both text buttons to onClick, and initData prepares the calendar.
 * onClick reads the picker, shows a tip toast, calls saveBirthday and then dismisses, whichever
 * button was tapped. saveBirthday runs the request on the IO scheduler and handles the result on
 * the main scheduler; on success it shows a toast and, when the host is a running
 * CenterDetailActivity, calls its taskCallback(21).
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.book.api.BookApiClient;
import app.image.AppGlobals;
import app.util.AppPreferences;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.PublicBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.pickerView.GregorianLunarCalendarView;
import com.melroro.R;

import java.util.Calendar;

import ui.BaseDialog;
import app.toast.ToastUtil;
import observer.SimpleObserver;
import iothread.IoScheduler;
import rx.Observable;
import rx.ObservableEmitter;
import rx.ObservableOnSubscribe;
import mainthread.MainScheduler;

public class BirthdayPickerDialog extends BaseDialog implements View.OnClickListener {
    public TextView cancelText;
    public TextView confirmText;
    public GregorianLunarCalendarView calendarView;

    /**
     * Used as the context for preferences and the tip toast, and checked as the target of the
     * success callback.
     */
    public Activity activity;

    public BirthdayPickerDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_picker);
        setProperty(1, 1);
    }

    /**
     * The birthday goes in as the third argument of uploadPhoto, with an empty first argument and
     * the stored person-read value as the second; the call blocks, so it runs inside the IO
     * subscription rather than on the caller's thread.
     */
    public final void saveBirthday(final String birthday) {
        // Concatenating with "" turns whatever getKeyPersonRead returns into text before it is
        // captured by the subscription.
        final String personRead = AppPreferences.initWithContext(activity).getKeyPersonRead() + "";
        Observable.create(new ObservableOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublicBean> emitter) {
                PublicBean publicBean = null;
                try {
                    publicBean = BookApiClient.getInstance(AppGlobals.getAppContext()).uploadPhoto("", personRead, birthday);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                    // A thrown request ends the stream through onError, which shows the failure
                    // toast; the return skips onNext and onComplete.
                    emitter.onError(e);
                    return;
                }
                // Request exceptions are passed to onError; onNext ignores null or unsuccessful
                // results without a message.
                emitter.onNext(publicBean);
                emitter.onComplete();
            }
        }).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(new SimpleObserver<PublicBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(PublicBean item) {
                if (item == null || !item.isSuccess()) {
                    return;
                }
                ToastUtil.showToast("设置成功！");
                // Only a CenterDetailActivity host that is not finishing gets the callback; any
                // other host only sees the toast.
                if (activity != null && activity instanceof CenterDetailActivity &&
                        !activity.isFinishing()) {
                    ((CenterDetailActivity) activity).taskCallback(21);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast("设置失败，请重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void initData() {
        calendarView.setupCalendar();
        calendarView.refreshCalendar();
    }

    @Override
    public void initView() {
        calendarView = findViewById(R.id.calendar_view);
        cancelText = findViewById(R.id.tv_cancle);
        confirmText = findViewById(R.id.tv_finish);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel has no action of its own; both branches fall through to dismiss below.
        if (id == R.id.tv_cancle) {

        } else if (id == R.id.tv_finish) {
            Calendar calendar = calendarView.getCalendarData().getCalendar();
            // Calendar.MONTH is zero-based, hence the +1; fields are not zero-padded, so 5 March
            // 2000 gives "2000-3-5".
            String birthday = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
            Toast.makeText(activity, activity.getText(R.string.str_birthday_tips) + birthday, Toast.LENGTH_SHORT).show();
            // saveBirthday returns at once, so the dialog is dismissed before the response
            // arrives; the outcome is reported through toasts and the host callback.
            saveBirthday(birthday);
        }
        dismiss();
    }

    @Override
    public void setListener() {
        // initView must have assigned both text views first, otherwise these calls throw
        // NullPointerException.
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }
}
