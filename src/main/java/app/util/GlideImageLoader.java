/*
 * Wraps Glide and the app's DataManager behind a shared singleton for two kinds of image work.
 * Bitmap downloads block on Glide's submit().get() and hand the result to a BitmapCallback on the
 * activity's UI thread; the Async entry points first move that blocking work off the main thread
 * when needed. View loaders build an ImageRequest for an ImageView from a path, Uri or resource on
 * the main thread and pass it to DataManager, setting an error image only for non-negative
 * resource ids. Failures are logged and, in several methods, wrapped and sent to EventReporter
 * instead of being thrown.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormedex.lib.utils.ALog;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import app.image.AppGlobals;
import app.image.ImageLoader;
import app.image2.DataManager;
import app.image2.ImageRequest;
import app.util2.ThreadUtils;

public class GlideImageLoader {
  public interface BitmapCallback {

    public void downloadSuccess(Bitmap bitmap);

    public void downloadFailed();
  }

  /**
   * Lazily created singleton. It is volatile so that the double-checked lock in getInstance
   * publishes a fully constructed object.
   */
  public static volatile GlideImageLoader instance;

  public static GlideImageLoader getInstance() {
    if (instance == null) {
      synchronized (GlideImageLoader.class) {
        if (instance == null) {
          instance = new GlideImageLoader();
        }
      }
    }
    return instance;
  }

  /**
   * Blocks the calling thread on get() until Glide decodes the bitmap at its original size, so it
   * must not run on the main thread. Glide is bound to the activity when one is given, otherwise
   * to the fragment. The callback is posted only when this is called off the main thread with a
   * live activity; on any other path, including a fragment-only call, no callback is made. Load
   * failures make get() throw, so they are logged and reported and never reach downloadFailed.
   */
  public final void downloadBitmapFullSize(final Activity activity, Fragment fragment, final String imageUrl, final BitmapCallback callback, boolean useDiskCache) {
    try {
      final RequestManager requestManager = activity != null ? Glide.with(activity) : Glide.with(fragment);
      final DiskCacheStrategy diskCacheStrategy = useDiskCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE;
      // With useDiskCache false, both caches are bypassed: nothing is cached on disk and
      // skipMemoryCache is true. With useDiskCache true, results go to both caches.
      final RequestOptions requestOptions = new RequestOptions().skipMemoryCache(!useDiskCache).diskCacheStrategy(diskCacheStrategy);
      // Integer.MIN_VALUE 表示按原始尺寸加载
      final Bitmap downloaded = requestManager.asBitmap().load(imageUrl).apply(requestOptions).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
      if (Looper.getMainLooper() != Looper.myLooper() && activity != null && !activity.isFinishing()) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            try {
              if (downloaded != null) {
                callback.downloadSuccess(downloaded);
              } else {
                callback.downloadFailed();
              }
            } catch (Exception e) {
              ALog.iij(e);
              EventReporter.reportThrowable(new Exception("dz:downloadImageBitmapFromUrlImpl", e));
            }
          }
        });
      }
    } catch (final Exception e) {
      ALog.iij(e);
      EventReporter.reportThrowable(new Exception("dz:downloadImageBitmapFromUrlImpl", e));
    }

  }

  /**
   * Same flow as downloadBitmapFullSize, but Glide is asked for the given width and height. Here
   * an exception thrown by the callback on the UI thread is not caught by this method.
   */
  public final void downloadBitmapSized(final Activity activity, Fragment fragment, final String imageUrl, int width, int height, final BitmapCallback callback, boolean useDiskCache) {
    try {
      final RequestManager requestManager = activity != null ? Glide.with(activity) : Glide.with(fragment);
      final DiskCacheStrategy diskCacheStrategy = useDiskCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE;
      final RequestOptions requestOptions = new RequestOptions().skipMemoryCache(!useDiskCache).diskCacheStrategy(diskCacheStrategy);
      final Bitmap downloaded = requestManager.asBitmap().load(imageUrl).apply(requestOptions).submit(width, height).get();
      if (Looper.getMainLooper() != Looper.myLooper() && activity != null && !activity.isFinishing()) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (downloaded != null) {
              callback.downloadSuccess(downloaded);
            } else {
              callback.downloadFailed();
            }
          }
        });

      }
    } catch (Exception e) {
      ALog.iij(e);
      EventReporter.reportThrowable(new Exception("dz:downloadImageBitmapFromUrlByWidthAndHeightImpl", e));
    }
  }

  public void loadImageFragment(final Fragment fragment, final ImageView imageView, final String imageUrl) {
    // -10 is a sentinel: any negative errorResId leaves the request without an error image.
    loadImageFragmentSized(fragment, imageView, imageUrl, -10);
  }

  public void loadImageFragmentSized(final Fragment fragment, final ImageView imageView, final String imageUrl, final int errorResId) {
    // Returns without loading when the fragment has no activity or its activity is finishing. The
    // request itself is built on the main thread.
    if (!isActivityAlive(fragment.getActivity())) {
      return;
    }
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          ImageRequest imageRequest = ImageRequest.of(imageView).fromFragment(fragment).loadPath(imageUrl).setMode(1);
          if (errorResId >= 0) {
            imageRequest.setErrorResId(errorResId);
          }
          // DataManager performs the load for the built request. Exceptions from building or
          // handing it over are logged here but not reported, unlike in the Uri and URL variants.
          DataManager.getInstance().load(imageRequest);
        } catch (Exception e) {
          ALog.iij(e);
        }
      }
    });
  }

  /**
   * Guard used before any work by the fragment, activity and async download entry points.
   */
  public final boolean isActivityAlive(Activity activity) {
    return activity != null && !activity.isFinishing();
  }

  public void loadImageActivity(final Activity activity, final ImageView imageView, final String imageUrl) {
    loadImageActivitySized(activity, imageView, imageUrl, -10);
  }

  /**
   * @param context   上下文，需为 Activity
   * @param imageView 图片视图
   * @param imageUrl  图片URL
   */
  public void loadImageContext(final Context context, final ImageView imageView, final String imageUrl) {
    // The cast happens outside any try block, so a context that is not an Activity throws
    // ClassCastException to the caller.
    loadImageActivitySized((Activity) context, imageView, imageUrl, -10);
  }

  public void downloadBitmapAsync(final Activity activity, final String imageUrl, final BitmapCallback callback, final boolean useDiskCache) {
    if (!isActivityAlive(activity)) {
      return;
    }
    // On the main thread the blocking download moves to a background thread. From a worker thread
    // it runs inline and blocks that thread.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      ThreadUtils.runOnBackground(new Runnable() {
        @Override
        public void run() {
          downloadBitmapFullSize(activity, null, imageUrl, callback, useDiskCache);
        }
      });
    } else {
      downloadBitmapFullSize(activity, null, imageUrl, callback, useDiskCache);
    }
  }

  /**
   * Sized counterpart of downloadBitmapAsync. A dead activity returns before any work, so no
   * callback is made.
   */
  public void downloadBitmapSizedAsync(final Activity activity, final String imageUrl, final int width, final int height, final BitmapCallback callback, final boolean useDiskCache) {
    if (!isActivityAlive(activity)) {
      return;
    }
    if (Looper.getMainLooper() == Looper.myLooper()) {
      ThreadUtils.runOnBackground(new Runnable() {
        @Override
        public void run() {
          downloadBitmapSized(activity, null, imageUrl, width, height, callback, useDiskCache);
        }
      });
    } else {
      downloadBitmapSized(activity, null, imageUrl, width, height, callback, useDiskCache);
    }
  }

  /**
   * Blocks until the file is fetched through the app-wide context and returns it. Returns null
   * when the fetch fails or the thread is interrupted.
   */
  public File downloadFile(String imageUrl) {
    Future<File> futureTarget = null;
    File result = null;
    try {
      futureTarget = ImageLoader.withContext(AppGlobals.getAppContext()).downloadOnly().load(imageUrl).submit();
      result = futureTarget.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
    } finally {
      // The future is cancelled in every outcome, once get has returned or thrown.
      if (futureTarget != null) {
        futureTarget.cancel(true);
      }
    }
    return result;
  }

  public void loadImageUri(final Activity activity, final ImageView imageView, final Uri imageUri, final int errorResId, final boolean useCache) {
    if (!isActivityAlive(activity)) {
      return;
    }
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          // The activity must be a FragmentActivity. Otherwise the cast throws inside the try, and
          // the exception is only logged and reported.
          ImageRequest imageRequest = ImageRequest.of(imageView).fromActivity((FragmentActivity) activity).loadUri(imageUri).setMode(1).setUseCache(useCache);
          if (errorResId >= 0) {
            imageRequest.setErrorResId(errorResId);
          }
          DataManager.getInstance().load(imageRequest);
        } catch (Exception e) {
          ALog.iij(e);
          EventReporter.reportThrowable(new Exception("dz:glideImageLoadFromUri", e));
        }
      }
    });
  }

  /**
   * Unlike the activity and fragment variants, this method and the Context-based loaders do no
   * liveness check before posting to the main thread.
   */
  public void loadImageResource(final Context context, final ImageView imageView, final int rawId) {
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          ImageRequest imageRequest = ImageRequest.of(imageView).fromContext(context).loadResource(rawId).setMode(1).setUseCache(true);
          DataManager.getInstance().load(imageRequest);
        } catch (Exception e) {
          ALog.iij(e);
        }
      }
    });
  }

  public void loadImageActivityDefault(final Activity activity, final ImageView imageView, final String imageUrl) {
    loadImageActivitySized(activity, imageView, imageUrl, -10);
  }

  public void loadImageActivitySized(final Activity activity, final ImageView imageView, final String imageUrl, final int errorResId) {
    if (!isActivityAlive(activity)) {
      return;
    }
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          // A plain Activity fails this cast. The exception is only logged, and the view is left
          // unchanged.
          ImageRequest imageRequest = ImageRequest.of(imageView).fromActivity((FragmentActivity) activity).loadPath(imageUrl).setMode(1);
          if (errorResId >= 0) {
            imageRequest.setErrorResId(errorResId);
          }
          DataManager.getInstance().load(imageRequest);
        } catch (Exception e) {
          ALog.iij(e);
        }
      }
    });
  }

  public void loadImageUrl(final Context context, final ImageView imageView, final String imageUrl) {
    loadImageUrlSized(context, imageView, imageUrl, -10);
  }

  public void loadImageUrlSized(final Context context, final ImageView imageView, final String imageUrl, final int errorResId) {
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          ImageRequest imageRequest = ImageRequest.of(imageView).fromContext(context).loadPath(imageUrl).setMode(1);
          if (errorResId >= 0) {
            imageRequest.setErrorResId(errorResId);
          }
          DataManager.getInstance().load(imageRequest);
        } catch (Exception e) {
          ALog.iij(e);
          EventReporter.reportThrowable(new Exception("dz:glideImageLoadFromUrl", e));
        }
      }
    });
  }

  public void loadImageUrlListener(final Context context, final ImageView imageView, final String imageUrl, final int errorResId, final RequestListener requestListener) {
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          // The listener travels with the request to DataManager, which is responsible for calling
          // it.
          ImageRequest imageRequest = ImageRequest.of(imageView).fromContext(context).loadPath(imageUrl).setMode(1).setListener(requestListener);
          if (errorResId >= 0) {
            imageRequest.setErrorResId(errorResId);
          }
          DataManager.getInstance().load(imageRequest);
        } catch (Exception e) {
          ALog.iij(e);
          EventReporter.reportThrowable(new Exception("dz:glideImageLoadFromUrl", e));
        }
      }
    });
  }
}
