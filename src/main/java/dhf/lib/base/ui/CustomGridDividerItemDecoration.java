/*
 * Sets per-item offsets for a grid so that gaps appear only between cells. The span count comes
 * from a GridLayoutManager, or is 1 for any other layout manager.
 */
package dhf.lib.base.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：列与列之间 horizontalSpace，行与行之间 verticalSpace（像素），四周不留
 */
public class CustomGridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public CustomGridDividerItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Column comes from position alone, which holds only when every item spans exactly one
        // cell.
        int column = position % spanCount;
        // 每列分到的左右空隙之和相同，各列宽度一致
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Only items after the first row get the top gap.
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }
}
