package com.tormedex.activity.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.person.FeedBackUploadView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.presenter.FeedbackPresenter;
import app.presenter.view.PhotoView;
import app.toast.ToastUtil;

/**
 * The feedback page: the kinds of problem, a description, a contact and up to three pictures.
 */
public class PersonFeedBackActivity extends AbsSkinActivity implements PhotoView {
    /**
     * At most this many pictures can be added. The "add" slot is shown only while fewer are
     * picked.
     */
    public static final int MAX_PHOTOS = 3;

    /** A picture of the feedback: its path, and the mark it is deleted by; no path is the "add" slot. */
    public static class FeedBackUploadBean {
        public String imagePath;
        public String imageMark;

        /**
         * The mark starts as the path, and deletePhoto matches on the mark.
         */
        public FeedBackUploadBean(String imagePath) {
            this.imagePath = imagePath;
            this.imageMark = imagePath;
        }
    }

    public DianZhongCommonTitle titleView;
    public EditText contentEdit;
    public EditText contactEdit;
    public CheckBox[] typeBoxes;
    public LinearLayout photoLayout;
    public View submitView;
    public FeedbackPresenter presenter;
    public final LinkedList<FeedBackUploadBean> photos = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_feedback);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        contentEdit = findViewById(R.id.edittext_content);
        contactEdit = findViewById(R.id.edittext_contact);
        // Order matters: box i stands for type i + 1 in the submission.
        typeBoxes = new CheckBox[]{findViewById(R.id.checkbox_type1), findViewById(R.id.checkbox_type2), findViewById(R.id.checkbox_type3)};
        photoLayout = findViewById(R.id.layout_photos);
        submitView = findViewById(R.id.textview_submit);
    }

    @Override
    public void initData() {
        presenter = new FeedbackPresenter(this);
        showPhotos();
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the first and third boxes checked, the types are "1" and "3".
                List<String> types = new ArrayList<>();
                for (int i = 0; i < typeBoxes.length; i++) {
                    if (typeBoxes[i].isChecked()) {
                        types.add(String.valueOf(i + 1));
                    }
                }
                // photos is handed over as it stands, with the empty "add" slot still in it while
                // there is room.
                presenter.submitFeedback(contentEdit.getText().toString().trim(), contactEdit.getText().toString().trim(), types, photos);
            }
        });
    }

    /** Shows the pictures picked, then the "add" slot while there is room for more. */
    public void showPhotos() {
        // Every entry with no path is dropped, the old "add" slot included, so at most one slot is
        // added back and it is always last.
        Iterator<FeedBackUploadBean> iterator = photos.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().imagePath)) {
                iterator.remove();
            }
        }
        // Example: two pictures give three entries, the two pictures and the slot. Three pictures
        // leave no slot.
        if (photos.size() < MAX_PHOTOS) {
            photos.add(new FeedBackUploadBean(null));
        }
        // Rows are rebuilt from scratch, and each view gets its index in photos.
        photoLayout.removeAllViews();
        for (int i = 0; i < photos.size(); i++) {
            FeedBackUploadView uploadView = new FeedBackUploadView(this, presenter);
            photoLayout.addView(uploadView);
            uploadView.setData(photos.get(i), i);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoaddingDialog() {
        showDialogByType(2);
    }

    @Override
    public void hideLoaddingDialog() {
        dissMissDialog();
    }

    @Override
    public void selectPhotoSuccess(String url) {
        // The new picture goes before the last entry, which is the "add" slot whenever one is
        // there. showPhotos then drops the slot if the limit is reached.
        photos.add(photos.size() - 1, new FeedBackUploadBean(url));
        showPhotos();
    }

    @Override
    public void feedbackSuccess() {
        dissMissDialog();
        ToastUtil.show(getString(R.string.dz_feedback_sent));
        finish();
    }

    @Override
    public void deletePhoto(String url) {
        Iterator<FeedBackUploadBean> iterator = photos.iterator();
        while (iterator.hasNext()) {
            // Every entry with this mark is removed, duplicates included. No match leaves the list
            // as it was.
            if (TextUtils.equals(iterator.next().imageMark, url)) {
                iterator.remove();
            }
        }
        showPhotos();
    }

    /** The upload was refused because the device's clock is wrong: offers the date settings. */
    @Override
    public void showTimeSettingDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dz_feedback_time_wrong)
                .setPositiveButton(R.string.dz_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onDestroy() {
        // presenter is set only in initData.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
