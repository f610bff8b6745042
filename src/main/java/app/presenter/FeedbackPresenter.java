/*
 * Checks a feedback form, uploads up to three chosen photos, then posts the feedback and reports
 * the outcome through a PhotoView. submitFeedback is the entry point. It joins the selected types,
 * checks the text, and then either uploads photos through uploadPhotosAndSend, which calls
 * sendFeedback once the image keys come back, or calls sendFeedback directly with no images.
 * pickPhoto starts the system picker with request code 10001, and onActivityResult turns the
 * returned URI into a file path for the view. The posting subscription goes into requestManager,
 * which destroy() cancels.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.book.api.BookApiClient;
import app.image.AppGlobals;
import app.presenter.view.PhotoView;
import app.upload.BitmapUploader;
import app.upload.UploadCallback;
import app.util.AppPreferences;
import app.util.DeviceUtils;
import app.util.NetworkUtils;
import io.reactivex.disposables.Disposable;
import app.rx.RequestManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import app.toast.ToastUtil;

import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.bean.PublicBean;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 意见反馈 默认presenter
 */
public class FeedbackPresenter implements FeedbackHandler {

    /**
     * Holds the feedback request's subscription under a fixed key so destroy() can cancel it.
     */
    public RequestManager requestManager = new RequestManager();

    public PhotoView view;

    public FeedbackPresenter(PhotoView photoView) {
        this.view = photoView;
    }

    /**
     * These static helpers let the anonymous callbacks reach the view and start sendFeedback.
     */
    public static PhotoView getView(FeedbackPresenter presenter) {
        return presenter.view;
    }

    public static void requestFeedback(FeedbackPresenter presenter, String type, String content, String contact, String images) {
        presenter.sendFeedback(type, content, contact, images);
    }

    /**
     * Picks the upload image size from the display width. Above 1080 pixels gives 540x960, above
     * 720 gives 480x800, and anything else gives 360x640, so a width of exactly 1080 gets 480x800.
     * The view's context must be an Activity or the cast fails.
     */
    public final int[] getBitmapSize() {
        int[] ints = new int[2];
        int width = ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getWidth();
        if (width > 1080) {
            ints[0] = 540;
            ints[1] = 960;
        } else if (width > 720) {
            ints[0] = 480;
            ints[1] = 800;
        } else {
            ints[0] = 360;
            ints[1] = 640;
        }
        return ints;
    }

    /**
     * Posts the feedback on the IO thread and reports back on the main thread. A failed call is
     * caught and emitted as null, which the stream turns into an error, so onError hides the
     * loading dialog and shows the retry toast.
     */
    public final void sendFeedback(final String type, final String content, final String contact, final String images) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublicBean> e) {
                PublicBean publicBean = null;
                try {
                    publicBean = BookApiClient.getInstance(AppGlobals.getAppContext()).postPublicWithObject(type, content, null, null, contact, images);
                } catch (Exception exception) {
                    ALog.printStackTrace(exception);
                }
                // A null item is delivered as an error, so the failure path runs in onError.
                e.onNext(publicBean);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<PublicBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                getView(FeedbackPresenter.this).hideLoaddingDialog();
                ToastUtil.showToast("提交失败,请稍候重试!");
            }

            @Override
            public void onNext(PublicBean publicBean) {
                // A response that arrives without success takes the same path as onError: the
                // loading dialog is hidden and the retry toast is shown. Only a successful
                // response calls feedbackSuccess, and that branch does not hide the dialog itself.
                if (publicBean != null && publicBean.isSuccess()) {
                    getView(FeedbackPresenter.this).feedbackSuccess();
                } else {
                    getView(FeedbackPresenter.this).hideLoaddingDialog();
                    ToastUtil.showToast("提交失败,请稍候重试!");
                }
            }

            @Override
            public void onComplete() {

            }
        });
        requestManager.add("sendFeedBackRequest", disposable);
    }

    /**
     * Uploads the picked images, scaled to getBitmapSize(), under the current user id, then sends
     * the feedback with the resulting image addresses. The caller has already shown the loading
     * dialog, and each failure branch hides it.
     */
    public final void uploadPhotosAndSend(List<String> pickedPhotoPaths, final String type, final String content, final String contact) {
        String userId = AppPreferences.initWithContext(view.getContext()).getUserId();
        int[] size = getBitmapSize();
        ALog.debug(" uploadPhotosToQiniuServer:bitmapSize:bitmapSize[0]" + (size[0]) + " bitmapSize[1]:" + (size[1]));
        BitmapUploader.getInstance().uploadMultiBitmaps(pickedPhotoPaths, size[0], size[1], 1, userId, new UploadCallback() {
            @Override
            public void onSuccess(List<String> sourceList, List<String> uploadedKeys) {
                // Each uploaded key gets a fixed host prefix and a trailing ";", and the last
                // separator is cut off, so keys "a" and "b" become "<host>/a;<host>/b". An empty
                // or null key list counts as a failed upload.
                if (uploadedKeys != null && uploadedKeys.size() > 0) {
                    String uploadedImagesPath = "";
                    for (String path : uploadedKeys) {
                        path = "http://images.example/" + path;
                        uploadedImagesPath += (path + ";");
                    }
                    String images = uploadedImagesPath.substring(0, uploadedImagesPath.length() - 1);
                    requestFeedback(FeedbackPresenter.this, type, content, contact, images);
                } else {
                    getView(FeedbackPresenter.this).hideLoaddingDialog();
                    ToastUtil.showToast(getView(FeedbackPresenter.this).getContext().getString(R.string.str_feedback_failed));
                }
            }

            @Override
            public void onFailure(int errorCode) {
                getView(FeedbackPresenter.this).hideLoaddingDialog();
                // Error code 100009 shows the time-setting dialog instead of the failure toast;
                // the loading dialog is hidden in both cases.
                if (100009 != errorCode) {
                    ToastUtil.showToast(getView(FeedbackPresenter.this).getContext().getString(R.string.str_feedback_failed));
                } else {
                    getView(FeedbackPresenter.this).showTimeSettingDialog();
                }
            }
        });
    }

    @Override
    public void deletePhoto(String imagePath) {
        this.view.deletePhoto(imagePath);
    }

    @Override
    public void destroy() {
        requestManager.cancelAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ALog.debug("onActivityResult:resultCode:" + resultCode + requestCode + intent);
        String path;
        // A path is produced only for a successful result with request code 10001, the code
        // pickPhoto uses, and a non-null intent. Any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                if (intent != null) {
                    // 获取用户选择文件的URI
                    Uri uri = intent.getData();
                    String intentDataString = intent.getDataString();
                    ALog.debug("intentDataString:" + intentDataString);
                    if (!TextUtils.isEmpty(intentDataString) && intentDataString.startsWith("file:///")) {
                        path = intentDataString.replace("file://", "");
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // 通过多媒体数据库查询图片路径
                        Cursor cursor = ((Activity) view.getContext()).managedQuery(uri, proj, null, null, null);
                        // With no cursor the path cannot be resolved, so the view is never told
                        // about a selection.
                        if (cursor == null) {
                            return;
                        }
                        // 获取图片路径所在列的索引
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        path = cursor.getString(columnIndex);
                    }
                    ALog.debug("path:" + path);
                    view.selectPhotoSuccess(path);
                }
            }
        }
    }

    @Override
    public void submitFeedback(String content, String contact, List<String> typeList, LinkedList<PersonFeedBackActivity.FeedBackUploadBean> photoPathList) {
        // Selected types are joined with commas, so ["1", "3"] gives "1,3". An empty result stops
        // the submission with a toast.
        String type = "";
        if (typeList != null && typeList.size() > 0) {
            for (String ty : typeList) {
                type += (ty + ",");
            }
            type = type.substring(0, type.length() - 1);
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast(view.getContext().getString(R.string.str_type_empty));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(view.getContext().getString(R.string.str_type_empty));
            return;
        }
        // Content longer than 200 characters is rejected before any upload or request.
        if (content.length() > 200) {
            ToastUtil.showToast(view.getContext().getString(R.string.str_type_strlength));
            return;
        }
        // Only the first three entries are considered, and entries without an image path are
        // dropped, so the upload list may hold fewer than three paths.
        List<String> pickedPhotoPaths = new ArrayList<>();
        if (photoPathList != null && photoPathList.size() > 0) {
            int photoNum = photoPathList.size();
            if (photoPathList.size() > 3) {
                photoNum = 3;
            }
            for (int i = 0; i < photoNum; i++) {
                PersonFeedBackActivity.FeedBackUploadBean feedbackUploadBean = photoPathList.get(i);
                if (feedbackUploadBean != null && !TextUtils.isEmpty(feedbackUploadBean.imagePath)) {
                    pickedPhotoPaths.add(feedbackUploadBean.imagePath);
                }
            }
            // With usable paths the upload starts at once. With none, the network is checked
            // first: if connected, the feedback goes out with an empty image string; if not, a
            // no-network toast is shown and nothing is sent.
            if (pickedPhotoPaths.size() > 0) {
                view.showLoaddingDialog();
                uploadPhotosAndSend(pickedPhotoPaths, type, content, contact);
            } else {
                if (NetworkUtils.isNetworkConnected(this.view.getContext())) {
                    view.showLoaddingDialog();
                    sendFeedback(type, content, contact, "");
                } else {
                    ToastUtil.showToast(view.getContext().getString(R.string.net_work_notuse));
                }
            }
        }
    }

    @Override
    public void pickPhoto() {
        try {
            // Asks for an app that can pick from external image storage. If none resolves, or
            // starting it throws, the same not-found toast is shown. A pick comes back to
            // onActivityResult under code 10001.
            Intent localIntent = new Intent("android.intent.action.PICK", null);
            localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (DeviceUtils.canResolveIntent(view.getContext(), localIntent)) {
                ((Activity) view.getContext()).startActivityForResult(localIntent, 10001);
            } else {
                ToastUtil.showToast("很抱歉，没有找到本地图片库");
            }
        } catch (Exception e) {
            ToastUtil.showToast("很抱歉，没有找到本地图片库");
        }
    }
}
