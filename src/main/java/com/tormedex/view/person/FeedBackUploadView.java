/*
 * Shows one image slot of a feedback form: either an add-photo placeholder that opens a picker, or
 * a picked image with a delete icon. setData chooses between the two from the bean's imagePath. It
 * loads a picked image asynchronously as a 200×200 bitmap and keeps it so recycleBitmap can free
 * it later. Taps are debounced and forwarded to the FeedbackHandler given to the constructor.
 */
package com.tormedex.view.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.presenter.FeedbackHandler;
import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.view.SelectableRoundedImageView;
import com.melroro.R;

/**
 * 上传图片
 *
 */
public class FeedBackUploadView extends LinearLayout implements View.OnClickListener {

    public SelectableRoundedImageView imageView;
    public PersonFeedBackActivity.FeedBackUploadBean uploadBean;
    public ImageView deleteIcon;
    public FeedbackHandler callback;
    public long lastClickTime = 0;
    public LinearLayout rootLayout;
    public Bitmap bitmap = null;


    public FeedBackUploadView(Context context, FeedbackHandler sopcHandler) {
        super(context);
        this.callback = sopcHandler;
        initView();
        initData();
        setListeners();
    }

    /**
     * Frees the bitmap from the last successful load; a recycled bitmap cannot be drawn, so call
     * this only once the slot no longer displays it.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public final void setListeners() {
        imageView.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
    }

    public void setData(PersonFeedBackActivity.FeedBackUploadBean uploadBean, int index) {
        this.uploadBean = uploadBean;
        // Every slot except the first gets a 24 dp left margin to space slots in a row; slot 0
        // sits flush.
        if (index != 0) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 24);
            rootLayout.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(this.uploadBean.imagePath)) {
            // Disabling the image stops a filled slot from reopening the picker, leaving only the
            // delete icon active.
            imageView.setEnabled(false);
            // getContext() must be an Activity for this cast. Until the download succeeds the slot
            // keeps its previous picture, and a failed download leaves it unchanged.
            GlideImageLoader.getInstance().downloadBitmapSizedAsync((Activity) getContext(), this.uploadBean.imagePath, 200, 200,
                    new GlideImageLoader.BitmapCallback() {
                        @Override
                        public void downloadSuccess(Bitmap bitmap) {
                            FeedBackUploadView.this.bitmap = bitmap;
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(FeedBackUploadView.this.bitmap);
                        }

                        @Override
                        public void downloadFailed() {
                        }
                    }, true);
            deleteIcon.setVisibility(VISIBLE);
        } else {
            imageView.setEnabled(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Style 3 sets the placeholder as the background, while other styles set it as the
            // image content.
            if (AdStyleUtils.isStyle3()) {
                imageView.setBackgroundResource(R.drawable.ic_upload_add_pic);
            } else {
                imageView.setImageResource(R.drawable.icon_feedback_add);
            }
            deleteIcon.setVisibility(GONE);
        }
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_feedbackuploadview, this);
        imageView = view.findViewById(R.id.imageview_upload);
        deleteIcon = view.findViewById(R.id.imageview_upload_delete);
        rootLayout = view.findViewById(R.id.layout_root);
        if (AdStyleUtils.isStyle2()) {
            imageView.setBackground(null);
        }
    }

    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // lastClickTime advances on every click, including ignored ones, so a tap is handled only
        // after more than 1000 ms without any tap on either view.
        if (currentTimeMillis - lastClickTime > 1000) {
            switch (v.getId()) {
                case R.id.imageview_upload:

                    this.callback.pickPhoto();
                    break;
                case R.id.imageview_upload_delete:
                    // The handler is told which photo to remove by its imageMark, not by its path.
                    this.callback.deletePhoto(this.uploadBean.imageMark);
                    break;
                default:
                    break;
            }
        }
        lastClickTime = currentTimeMillis;
    }

}
