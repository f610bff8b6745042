/*
 * Computes per-item gaps for a grid RecyclerView so each column keeps the same width, with
 * optional outer margins and vertical gaps between rows.
 */
package app.recharge;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be non-zero, because getItemOffsets takes the position modulo this value and divides by
     * it.
     */
    public int spanCount;
    //横向间隔，纵向间隔
    public int spacing, verticalSpacing;
    //是否包含边缘
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with includeEdge, spanCount 3 and spacing 30: column 0 gets left 30 and right
        // 10, column 1 gets 20 and 20, column 2 gets 10 and 30, so each neighbouring pair adds up
        // to 30.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap here, so the top edge matches the bottom gap that
            // every row gets.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges, spanCount 3 and spacing 30 give left/right offsets of 0/20, 10/10 and
            // 20/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get a gap above them, so there is no space above the first row
            // or below the last.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
