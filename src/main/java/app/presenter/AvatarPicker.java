/*
 * Drives picking a profile image: showProgress prepares a camera output file under the app files
 * directory, hideProgress launches the camera to write there, clearPayState opens the gallery
 * picker, and onActivityResult hands the chosen file path to CropPhotoActivity. The PayView
 * callbacks are reused for these steps, so showProgress must run before hideProgress to set
 * imagePath. When the camera reports success but the file is not yet present, RetryHandler polls
 * every 500 ms. Failures hide the host dialog, show a toast and close the host activity through
 * finishWithMessage.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tormedex.cropphoto.CropPhotoActivity;
import com.tormedex.lib.utils.ALog;
import com.iss.app.IssActivity;

import java.io.File;

import app.util.CheckPermissionUtils;
import app.util.DeviceUtils;
import app.presenter.view.DialogView;
import app.toast.ToastUtil;

public class AvatarPicker implements PayView {

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result, so the
     * two values must differ.
     */
    private static final int REQUEST_CAMERA = 10001;
    private static final int REQUEST_PHOTOS = 10002;
    /**
     * Counts polls made by RetryHandler; hideProgress resets it to 0 before each camera launch.
     */
    public int retryCount = 0;

    public DialogView host;
    public RetryHandler handler;

    /**
     * Absolute path of the camera output file, set by showProgress; it stays empty until then, and
     * onActivityResult treats an empty path as failure.
     */
    public String imagePath = "";

    public AvatarPicker(DialogView host) {
        this.host = host;
        handler = new RetryHandler();
    }

    /**
     * Polls for the camera output file and opens the crop screen once it exists.
     */
    public class RetryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is one poll for the camera file. Traced from retryCount 0: failed
                // checks at counts 0 to 5 each reschedule, and the check at 6 gives up, so there
                // are seven checks spread over about 3 seconds.
                case 1:

                    File file = new File(imagePath);
                    if (file.exists()) {
                        host.hideDialog();
                        CropPhotoActivity.launch((Activity) host.getContext(), imagePath);
                        retryCount++;
                    } else {
                        if (retryCount >= 6) {
                            finishWithMessage("\u8bbe\u7f6e\u5934\u50cf\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
                        } else {
                            retryCount++;
                            // Drops any pending poll first so only one poll chain runs at a time.
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 500);
                        }
                    }
                    break;
            }
        }

    }


    @Override
    public void showProgress() {
        // The directory path is joined by plain concatenation, with no separator added between the
        // parts.
        String filePath = app.util.FileUtils2.getFilesDirPath() + "melroro/skin/";
        File skinDir = new File(filePath);
        if (!skinDir.exists()) {
            // mkdirs also creates any missing parent directories.
            skinDir.mkdirs();
        }
        imagePath = filePath + "cameraphoto.jpg";
        File file = new File(imagePath);
        // Deletes a leftover photo so that later existence checks only see the file from the new
        // capture.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }


    @Override
    public void hideProgress() {
        try {
            // Gives this capture a fresh poll budget.
            retryCount = 0;
            File file = new File(imagePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri photoURI;
            if (Build.VERSION.SDK_INT >= 24) {
                photoURI = FileProvider.getUriForFile(host.getContext(), host.getContext().getPackageName() + ".fileprovider", file);
            } else {
                photoURI = Uri.fromFile(new File(imagePath));
            }
            // EXTRA_OUTPUT makes the camera write the full image to imagePath instead of returning
            // a thumbnail in the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);


            // Checks that some activity can handle the intent, since startActivityForResult would
            // otherwise throw ActivityNotFoundException.
            if (DeviceUtils.canResolveIntent(host.getContext(), intent)) {
                host.showDialog();
                ((Activity) host.getContext()).startActivityForResult(intent, REQUEST_CAMERA); //拍照
            } else {
                finishWithMessage("\u5f88\u62b1\u6b49\uff0c\u542f\u52a8\u76f8\u673a\u5931\u8d25");
            }
        } catch (Exception e) {
            // Any exception while building the Uri or starting the camera, such as a file outside
            // the FileProvider's configured roots, ends the flow the same way.
            finishWithMessage("\u5f88\u62b1\u6b49\uff0c\u542f\u52a8\u76f8\u673a\u5931\u8d25");
        }
    }


    @Override
    public void clearPayState() {
        try {
            // ACTION_PICK on the external images collection asks a gallery app for one image; the
            // result comes back to onActivityResult with REQUEST_PHOTOS.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            if (!DeviceUtils.canResolveIntent(host.getContext(), intent)) {
                finishWithMessage("\u5f88\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u672c\u5730\u56fe\u7247\u5e93\uff01");
            } else {
                ((Activity) host.getContext()).startActivityForResult(intent, REQUEST_PHOTOS); //本地相册图片
            }

        } catch (Exception e) {
            finishWithMessage("\u5f88\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u672c\u5730\u56fe\u7247\u5e93\uff01");
        }
    }

    /**
     * Common exit path: the toast is shown only when non-empty, then the host activity is closed
     * without animation, so the host context must be an IssActivity.
     */
    public final void finishWithMessage(String toast) {
        host.hideDialog();
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showToast(toast);
        }
        ((IssActivity) (host.getContext())).finishNoAnim();
    }


    @Override
    public void showPayResult(CheckPermissionUtils checkPermissionUtils, CheckPermissionUtils.PayResultCode resultCode) {
        // Delegates the permission request to checkPermissionUtils with request code 1, passing
        // resultCode through unchanged.
        checkPermissionUtils.requestPermission((Activity) host.getContext(), 1, resultCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ALog.debug("onActivityResult:resultCode:" + resultCode + requestCode + intent);
        // Only RESULT_OK is routed by request code; after every branch, including a cancel, the
        // host activity is finished at the end of this method.
        if (android.app.Activity.RESULT_OK == resultCode) {
            Uri pickPhotoUri = null;
            switch (requestCode) {
                case REQUEST_CAMERA: //拍照处理
                    if (!TextUtils.isEmpty(imagePath)) {
                        File file = new File(imagePath);
                        // First choice is the file the camera wrote through EXTRA_OUTPUT;
                        // otherwise a Uri returned in the result Intent is used.
                        if (file.exists()) {
                            ALog.debug("\u5c06\u56fe\u7247\u5b58\u5230\u6307\u5b9a\u4f4d\u7f6e" + imagePath);
                            host.hideDialog();
                            CropPhotoActivity.launch((Activity) host.getContext(), imagePath);
                        } else if (intent != null) {
                            pickPhotoUri = intent.getData();
                            if (pickPhotoUri != null) {
                                host.hideDialog();
                                ALog.debug("uri.getPath():" + pickPhotoUri.getPath());

                                CropPhotoActivity.launch((Activity) host.getContext(), pickPhotoUri.getPath());
                            } else {
                                // Neither the file nor a result Uri is available yet, so polling
                                // starts after 500 ms.
                                handler.sendEmptyMessageDelayed(1, 500);
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(1, 500);
                        }
                    } else {
                        finishWithMessage("\u8bbe\u7f6e\u5934\u50cf\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
                    }

                    break;
                case REQUEST_PHOTOS://本地图片
                    if (intent != null) {
                        final String intentDataString = intent.getDataString();
                        ALog.debug("intentDataString:" + intentDataString);

                        if (!TextUtils.isEmpty(intentDataString) && intentDataString.startsWith("file:///")) {
                            String path = Uri.parse(intentDataString).getPath();
                            ALog.debug("path:" + path);
                            host.hideDialog();
                            CropPhotoActivity.launch((Activity) host.getContext(), path);
                        } else {
                            String[] filePathColumns = {MediaStore.Images.Media.DATA};
                            // managedQuery ties the cursor to the activity lifecycle; a null
                            // cursor ends the flow.
                            Cursor c = ((Activity) host.getContext()).managedQuery(intent.getData(), filePathColumns, null, null, null);
                            if (null == c) {
                                finishWithMessage("\u8bbe\u7f6e\u5934\u50cf\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
                                return;
                            }
                            int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            c.moveToFirst();
                            // This local imagePath shadows the field, so the camera path stored in
                            // the field is left unchanged.
                            String imagePath = c.getString(columnIndex);
                            ALog.debug("path:" + imagePath);
                            host.hideDialog();
                            CropPhotoActivity.launch((Activity) host.getContext(), imagePath);
                        }

                    } else {
                        finishWithMessage("\u8bbe\u7f6e\u5934\u50cf\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
                    }
                    break;
            }

        } else if (android.app.Activity.RESULT_CANCELED == resultCode) {
            // On cancel the dialog is hidden and a toast shown here, and the activity is closed by
            // the plain finish below rather than finishNoAnim.
            host.hideDialog();
            ToastUtil.showToast("\u53d6\u6d88\u8bbe\u7f6e\u5934\u50cf");
        }
        ((IssActivity) (host.getContext())).finish();
    }


}
