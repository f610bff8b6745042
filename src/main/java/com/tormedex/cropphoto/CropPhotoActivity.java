package com.tormedex.cropphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.AppContext;
import com.tormedex.view.DianZhongCommonTitle;

import java.io.FileOutputStream;
import java.io.IOException;

import app.toast.ToastUtil;

/**
 * Crops the picture that the avatar flow chose to a square, from its centre, and keeps it as the
 * user's head picture (AppContext.headPicturePath).
 */
public class CropPhotoActivity extends AbsSkinActivity implements View.OnClickListener {
    public static final String KEY_PATH = "path";
    public static final int HEAD_SIZE = 200;

    public DianZhongCommonTitle titleView;
    public ImageView photoView;
    public View confirmView;
    public Bitmap bitmap;

    public static void launch(Activity activity, String path) {
        Intent intent = new Intent(activity, CropPhotoActivity.class);
        intent.putExtra(KEY_PATH, path);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        photoView = findViewById(R.id.imageview_photo);
        confirmView = findViewById(R.id.textview_confirm);
    }

    @Override
    public void initData() {
        // An unreadable or missing picture leaves bitmap null, and a later confirm click then
        // writes nothing.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(KEY_PATH));
        if (bitmap == null) {
            ToastUtil.show(getString(R.string.dz_crop_failed));
            finish();
            return;
        }
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview_confirm && bitmap != null) {
            // This takes the largest centred square: an 800x600 picture gives side 600, cut from x
            // 100, y 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            // The square is scaled to 200x200 and written as JPEG at quality 90 over any earlier
            // head picture.
            Bitmap head = Bitmap.createScaledBitmap(square, HEAD_SIZE, HEAD_SIZE, true);
            try (FileOutputStream out = new FileOutputStream(AppContext.headPicturePath)) {
                head.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // RESULT_OK is set only once the file was written; a failed write shows a toast
                // and leaves the result unset.
                setResult(RESULT_OK);
            } catch (IOException e) {
                ToastUtil.show(getString(R.string.dz_crop_failed));
            }
        }
        // Every click ends the screen, the title's back button included, whether or not a picture
        // was saved.
        finish();
    }
}
