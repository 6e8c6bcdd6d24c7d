/*
 * Clips the drawn image to a rounded rectangle matching the view bounds. The path and rect are
 * reused fields, so drawing allocates nothing.
 */
package dhf.lib.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（圆角 8dp）
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 圆角半径，像素 */
    protected float getRadius() {
        // Subclasses may override this. For example, a density of 3.0 gives 24 px.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so that a change in view size is picked up.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        float r = getRadius();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        // save and restore confine the clip to this view's own drawing and leave the canvas as it
        // was.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
