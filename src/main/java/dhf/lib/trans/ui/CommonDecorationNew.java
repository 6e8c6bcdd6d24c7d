/*
 * Spaces a two-column RecyclerView: items at even adapter positions get margin on their right and
 * odd ones on their left, so the gap between the columns is twice margin and the outer edges get
 * none.
 */
package dhf.lib.trans.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonDecorationNew extends RecyclerView.ItemDecoration {
    private int margin;

    public CommonDecorationNew(int margin) {
        this.margin = margin;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //这里传入的数显示分割线间隔
        if ((parent.getChildAdapterPosition(view)) % 2 == 0) {
            outRect.set(0, 0, margin, 0);
        } else {
            outRect.set(margin, 0, 0, 0);
        }
    }
}
