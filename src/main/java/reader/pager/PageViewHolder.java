/*
 * Holds a page's root view and the view type the adapter uses to cache and reuse it.
 */
package reader.pager;

import android.view.View;

public abstract class PageViewHolder {

    public View itemView;
    public int viewType;

    public PageViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
