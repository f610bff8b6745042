package divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a one-dp gap between the cells of a grid of spanCount columns: right of every cell but
 * the last in its row, and under every cell.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int dividerSize;

    public ItemDividerDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        // One dp rounded to whole pixels and at least 1 px: density 2.625 gives 3 px, and 0.75
        // gives 1 px.
        this.dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1) and keeps zero offsets.
        if (pos < 0) {
            return;
        }
        // Assumes single-span items; the last column of each row has no right gap.
        if (pos % spanCount != spanCount - 1) {
            outRect.right = dividerSize;
        }
        // Applied to the last row too, so the grid ends with a gap.
        outRect.bottom = dividerSize;
    }
}
