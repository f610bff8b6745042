package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: horizontalSpacing between columns, verticalSpacing between rows,
 * none at the outer edges. The column count is read from the list's GridLayoutManager.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int pos = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1) and keeps zero offsets.
        if (pos < 0) {
            return;
        }
        // Assumes every item takes one span; wider items shift the columns.
        int column = pos % spanCount;
        outRect.left = column * horizontalSpacing / spanCount;
        // Each cell gives up the same width and neighbours add up to the full spacing. Spacing 12
        // with 3 columns: column 0 is 0/8, column 1 is 4/4, column 2 is 8/0.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // The first row gets no top gap.
        if (pos >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
