package app.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tormedex.bean.ReCommandCommonBean;

import app.presenter.view.ReCommandView;
import app.util.BitmapUtils;

/**
 * The reader's quit recommendation (ReaderQuitReCommandActivity): shows the books that the
 * intent's "bean" carries over the picture of the page the reader left.
 */
public class ReaderQuitPresenter {

    private final ReCommandView view;

    public ReaderQuitPresenter(ReCommandView view) {
        this.view = view;
    }

    /** Binds the recommendation that the intent carries; one not valid shows the page's error. */
    public void handleIntent(Intent intent) {
        // A missing intent or extra counts as not valid. An extra of another Serializable type
        // makes the cast throw.
        ReCommandCommonBean bean = intent == null ? null : (ReCommandCommonBean) intent.getSerializableExtra("bean");
        if (bean == null || !bean.isValid()) {
            view.showError();
        } else {
            view.bindData(bean);
        }
    }

    /** The page the reader left (BitmapUtils.cacheView) behind the recommendation. */
    public void loadShelfBackground(ImageView imageView) {
        // With no cached picture, the image view keeps what it already shows.
        Bitmap background = BitmapUtils.getCachedView();
        if (background != null) {
            imageView.setImageBitmap(background);
        }
    }

    /** The page takes the whole screen, the system bars hidden until swiped in. */
    public void setImmersiveMode() {
        Window window = view.getActivityWindow();
        if (window != null) {
            // LAYOUT_STABLE keeps the layout from shifting as the bars come and go. With
            // IMMERSIVE_STICKY, swiped-in bars show briefly and then hide again. A window that is
            // not there yet changes nothing.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** Lets the picture of the left page go. */
    public void release() {
        // Call once the background is no longer shown.
        BitmapUtils.clearCachedView();
    }
}
