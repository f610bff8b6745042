/*
 * Static entry points that get a Glide RequestManager tied to a fragment, activity, view or
 * context and cast it to ImageRequestManager. The cast holds only when Glide is set up to create
 * that subclass; otherwise it throws ClassCastException.
 */
package app.image;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public abstract class ImageLoader {
    public static ImageRequestManager withFragment(Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static ImageRequestManager withActivity(androidx.fragment.app.FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager withView(View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    public static ImageRequestManager withContext(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }
}
