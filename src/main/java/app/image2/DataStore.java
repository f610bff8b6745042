package app.image2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an ImageRequest into its ImageView through Glide, bound to the request's activity,
 * fragment or context (the application's when the request names none). A request that uses the
 * cache keeps both the source and the decoded image on disk.
 */
public class DataStore {
    private final Context context;

    public DataStore(Context context) {
        this.context = context;
    }

    public void load(ImageRequest request) {
        RequestManager manager;
        // Source types 1 and 2 tie the load to that object's lifecycle. Any other uses the
        // request's context, else this one.
        if (request.getSourceType() == 1) {
            manager = Glide.with(request.fragmentManager);
        } else if (request.getSourceType() == 2) {
            manager = Glide.with(request.fragment);
        } else {
            manager = Glide.with(request.context != null ? request.context : context);
        }
        Object model;
        // Request type 2 loads the uri, 4 the resource id, and any other type the path.
        if (request.getRequestType() == 2) {
            model = request.uri;
        } else if (request.getRequestType() == 4) {
            model = request.resourceId;
        } else {
            model = request.path;
        }
        RequestOptions options = new RequestOptions()
            .diskCacheStrategy(request.isUseCache() ? DiskCacheStrategy.ALL : DiskCacheStrategy.AUTOMATIC);
        // Zero or negative means no error image.
        if (request.errorResId > 0) {
            options = options.error(request.errorResId);
        }
        if (request.placeholder != null) {
            options = options.placeholder(request.placeholder);
        }
        manager.load(model).apply(options).listener(request.listener).into(request.imageView);
    }
}
