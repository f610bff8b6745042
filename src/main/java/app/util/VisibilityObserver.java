/*
 * Reports whether a view is effectively on screen by listening to every global layout pass of its
 * view tree; the constructor registers this listener. Each pass calls onVisible or onInvisible, so
 * the same state can be reported many times, not only when it changes. The listener is read at
 * callback time and may be set after construction; while it is null, passes are ignored.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class VisibilityObserver {
    public View view;

    public interface VisibilityListener {
        void onVisible();

        void onInvisible();
    }

    public VisibilityListener listener;

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public VisibilityObserver(View view) {
        this.view = view;
        registerLayoutListener();
    }

    public final void registerLayoutListener() {
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        boolean visible = view.getGlobalVisibleRect(r);
                        int width = view.getMeasuredWidth();
                        int height = view.getMeasuredHeight();
                        // 已显示、在屏幕内且宽高都大于10像素时视为可见
                        if (view.isShown() && visible && width > 10 && height > 10) {
                            if (listener != null) {
                                listener.onVisible();
                            }
                        } else {
                            if (listener != null) {
                                listener.onInvisible();
                            }
                        }
                    }
                });
    }


}
