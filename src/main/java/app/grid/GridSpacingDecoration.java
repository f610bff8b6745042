/*
 * RecyclerView decoration for a grid that splits a total horizontal inset across the columns and
 * adds top spacing to every row after the first.
 */
package app.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final int totalWidth;

    public GridSpacingDecoration(int spanCount, int spacing, int width) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.totalWidth = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A span count of zero leaves all offsets unset and avoids dividing by zero.
        if (this.spanCount != 0) {
            int pos = parent.getChildAdapterPosition(view);
            int column = pos % this.spanCount;
            // share the horizontal space evenly between the columns
            outRect.left = (this.totalWidth * column) / this.spanCount;
            // Example: width 30 and three spans give column 1 a left of 30*1/3 = 10 and a right of
            // 30 - 30*2/3 = 10.
            outRect.right = this.totalWidth - ((this.totalWidth * (column + 1)) / this.spanCount);
            // Positions below spanCount form the first row and get no top offset.
            if (pos >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
