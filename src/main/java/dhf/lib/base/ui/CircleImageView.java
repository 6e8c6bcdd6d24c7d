/*
 * Image view that gives RoundCornerImageView a radius of half the shorter side, e.g. 40 for a
 * 100×80 view.
 */
package dhf.lib.base.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）
 */
public class CircleImageView extends RoundCornerImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
