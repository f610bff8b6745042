/*
 * ScrollView that forwards each change of scroll position to one optional listener after the
 * framework has handled it.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动变化的ScrollView
 *
 */
public class ScrollListenerScrollView extends ScrollView
{

    public ScrollChangeListener listener;

    public ScrollListenerScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if(null != listener){
            listener.onScrollChanged(l,t,oldl,oldt);
        }
    }

    /**
     * Holds a single listener; a new call replaces it, and null stops forwarding.
     */
    public void setListener(ScrollChangeListener listener)
    {
        this.listener = listener;
    }

    public interface ScrollChangeListener{
        /**
         * The arguments are the new and previous horizontal and vertical scroll offsets, as passed
         * by ScrollView.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);

    }

}
