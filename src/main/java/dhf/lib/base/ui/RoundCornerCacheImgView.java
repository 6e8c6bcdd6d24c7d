/*
 * Adds no behaviour of its own. It inherits the rounded-corner clipping from RoundCornerImageView
 * and gives layouts a separate type to reference.
 */
package dhf.lib.base.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表里的圆角封面图（图片经 GlideUtils 加载并缓存）
 */
public class RoundCornerCacheImgView extends RoundCornerImageView {

    public RoundCornerCacheImgView(Context context) {
        super(context);
    }

    public RoundCornerCacheImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
