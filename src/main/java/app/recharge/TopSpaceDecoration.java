/*
 * Adds top spacing above rows that a CouponAdapter reports as selectable. Rows of any other
 * adapter, and unselectable rows, get no offset.
 */
package app.recharge;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CouponAdapter;

public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing;

    public TopSpaceDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // This can be RecyclerView.NO_POSITION (-1) while a view is being removed; it is passed to
        // isSelectable unchanged.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapter != null && adapter instanceof CouponAdapter && ((CouponAdapter) adapter).isSelectable(adapterPosition)) {
            outRect.top = topSpacing;
        }
    }
}
