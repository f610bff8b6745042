/*
 * Lets a reader report a problem with a book chapter by picking one of four mutually exclusive
 * category buttons, typing free text, or both, below the error info passed to the constructor. On
 * submit onClick derives an error code, then sends the report when the network is connected or
 * only stores it through BookDbHelper otherwise. The online path in reportChapterError stores the
 * record, posts it as a one-item batch on the RxJava IO scheduler, and deletes the stored copy on
 * the main thread once the server reports success. The resulting Disposable is kept in reporter
 * under a fixed key.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.book.api.BookApiClient;
import app.util.BookDbHelper;
import app.util.NetworkUtils;

import com.tormedex.bean.PublicBean;
import com.tormedex.database.bean.ChapterErrorBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import app.rx.RequestManager;
import ui.BaseDialog;
import app.toast.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 故障上报
 **/

public class ErrorReportDialog extends BaseDialog implements View.OnClickListener {

    public Button catonButton;
    public Button chapterErrorButton;
    public Button doneButton;
    public Button downloadFailButton;
    public Button payFailButton;
    public Context context;
    public EditText inputText;
    public ImageView closeButton;
    public TextView infoText;


    /**
     * selectedType holds the code from the last submit: "1" to "4" for the category buttons, "8"
     * for text alone.
     */
    public String bookId, chapterId, errorInfo, chapterName, selectedType;

    /**
     * Only stores the arguments; the layout is set in onCreate, so the view fields stay null until
     * then.
     */
    public ErrorReportDialog(Context context, String bookId, String chapterId,
                             String error, String chapterName) {
        super(context, R.style.dialog_normal);
        this.context = context;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.errorInfo = error;
        this.chapterName = chapterName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dialog_error_report);
        setCancelable(true);
    }


    @Override
    public void initData() {
        if (getWindow() != null) {
            // Keeps the keyboard hidden when the dialog opens and resizes the window when the
            // keyboard does appear.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void initView() {
        closeButton = findViewById(R.id.iv_close_error_report);
        inputText = findViewById(R.id.et_text_error_report);
        doneButton = findViewById(R.id.bt_done_dialog_error_report);

        chapterErrorButton = findViewById(R.id.btn_chapter_error);
        downloadFailButton = findViewById(R.id.btn_download_alway_fail);
        catonButton = findViewById(R.id.btn_caton);
        payFailButton = findViewById(R.id.btn_pay_fail_abnormal);

        infoText = findViewById(R.id.tv_info_dialog_error_report);
        // Appending "" turns a null errorInfo into the text "null" instead of an empty view.
        infoText.setText(errorInfo + "");
    }

    @Override
    public void setListener() {
        doneButton.setOnClickListener(this);
        chapterErrorButton.setOnClickListener(this);
        downloadFailButton.setOnClickListener(this);
        catonButton.setOnClickListener(this);
        payFailButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_done_dialog_error_report) {
            // A submit with no category selected and empty text is rejected with a hint toast, and
            // the dialog stays open.
            if (!chapterErrorButton.isSelected() &&
                    !downloadFailButton.isSelected() &&
                    !catonButton.isSelected() &&
                    TextUtils.isEmpty(inputText.getText().toString()) &&
                    !payFailButton.isSelected()) {
                ToastUtil.showToast(context.getResources().getString(R.string.str_jubao_v6));
            } else {
                // At most one button can be selected at a time, so the order of checks never picks
                // between two; text alone gives "8", and text typed alongside a category is sent
                // as the description with that category's code.
                if (chapterErrorButton.isSelected()) {
                    selectedType = "1";
                } else if (downloadFailButton.isSelected()) {
                    selectedType = "2";
                } else if (catonButton.isSelected()) {
                    selectedType = "3";
                } else if (payFailButton.isSelected()) {
                    selectedType = "4";
                } else {
                    selectedType = "8";
                }

                // reportChapterError also saves the record locally before uploading, so both
                // branches store it.
                if (NetworkUtils.isNetworkConnected(context)) {
                    reportChapterError(bookId, chapterId, chapterName, selectedType,
                            inputText.getText().toString());
                } else {
                    String replenish;
                    if (TextUtils.isEmpty(inputText.getText().toString())) {
                        replenish = "";
                    } else {
                        replenish = inputText.getText().toString();
                    }
                    ChapterErrorBeanInfo info = buildChapterError(bookId, chapterId,
                            chapterName, selectedType, replenish);
                    BookDbHelper.saveChapterError(context, info);
                }

                // The thank-you toast and dismiss happen right away on both paths, before any
                // upload finishes.
                ToastUtil.showToast(context.getResources().getString(R.string.str_jubao_v5));
                dismiss();
            }
        } else if (id == R.id.btn_chapter_error) {
            // Toggles this button and clears the other three, so the categories act like radio
            // buttons that can also be deselected; the other three branches follow the same rule.
            chapterErrorButton.setSelected(!chapterErrorButton.isSelected());
            downloadFailButton.setSelected(false);
            catonButton.setSelected(false);
            payFailButton.setSelected(false);
        } else if (id == R.id.btn_download_alway_fail) {
            downloadFailButton.setSelected(!downloadFailButton.isSelected());
            chapterErrorButton.setSelected(false);
            catonButton.setSelected(false);
            payFailButton.setSelected(false);
        } else if (id == R.id.btn_caton) {
            catonButton.setSelected(!catonButton.isSelected());
            chapterErrorButton.setSelected(false);
            payFailButton.setSelected(false);
            downloadFailButton.setSelected(false);
        } else if (id == R.id.btn_pay_fail_abnormal) {
            payFailButton.setSelected(!payFailButton.isSelected());
            chapterErrorButton.setSelected(false);
            catonButton.setSelected(false);
            downloadFailButton.setSelected(false);
        } else if (id == R.id.iv_close_error_report) {
            // Hides the soft keyboard using the focused view's window token before closing.
            hideKeyboard(context);
            dismiss();
        }
    }

    /**
     * The parameters are captured by the anonymous observer, so the record rebuilt in onNext
     * carries the same values as the one uploaded.
     */
    public final void reportChapterError(String bookId,String chapterId,String chapterName,String selectedType,String message) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublicBean> emitter) {
                PublicBean publicBean = null;
                try {
                    ChapterErrorBeanInfo info = buildChapterError(bookId, chapterId, chapterName, selectedType, message);
                    ArrayList<ChapterErrorBeanInfo> list = new ArrayList<>();
                    list.add(info);
                    // Saved before posting, so the report stays stored if the request throws or
                    // the response is not a success.
                    BookDbHelper.saveChapterError(context, info);
                    publicBean = BookApiClient.getInstance(context).postPublicBatch(list);
                } catch (Exception e) {
                    // Exceptions are only logged; publicBean stays null and is still passed to
                    // onNext, and the stored record is kept unless a successful response arrives.
                    ALog.printStackTrace(e);
                }
                emitter.onNext(publicBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PublicBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(PublicBean item) {
                        if (item == null || !item.isSuccess()) {
                            return;
                        }
                        // A fresh record with the same field values is built because the saved
                        // instance is not kept; deleteChapterError receives it to remove the
                        // stored copy.
                        ChapterErrorBeanInfo info = buildChapterError(bookId,
                                chapterId, chapterName, selectedType, message);
                        BookDbHelper.deleteChapterError(context, info);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        reporter.add("sendChapterError", disposable);

    }

    /**
     * Copies the five values into a new ChapterErrorBeanInfo; selectedType becomes errorCode and
     * the free text becomes errorDes.
     */
    public final ChapterErrorBeanInfo buildChapterError(String bookId, String chapterId, String chapterName, String selectedType, String message) {
        ChapterErrorBeanInfo info = new ChapterErrorBeanInfo();
        info.bookId = bookId;
        info.chapterId = chapterId;
        info.chapterName = chapterName;
        info.errorCode = selectedType;
        info.errorDes = message;
        return info;
    }

    @Override
    public void show() {
        // The reset runs after super.show(), so each showing starts with no category selected and
        // an empty text box, even when the same instance is reused.
        super.show();
        downloadFailButton.setSelected(false);
        chapterErrorButton.setSelected(false);
        catonButton.setSelected(false);
        payFailButton.setSelected(false);
        inputText.setText("");
    }

    public final void hideKeyboard(Context context) {
        InputMethodManager ims = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ims != null) {
            // getCurrentFocus() must return a view here; its window token names the window whose
            // keyboard is hidden.
            ims.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        dismiss();
    }

    /**
     * The field initializer runs during construction, so reporter exists before any submit can
     * reach reportChapterError.
     */
    public RequestManager reporter = new RequestManager();
}
