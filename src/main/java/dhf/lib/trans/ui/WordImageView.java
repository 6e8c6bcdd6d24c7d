package dhf.lib.trans.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import dhf.lib.trans.R;

/**
 * An image control that carries its word (android:contentDescription), so a placeholder icon
 * still tells what a tap does: the image sits at the start in a square as high as the view, the
 * word follows it. With a wrap_content width the view is as wide as both.
 */
public class WordImageView extends AppCompatImageView {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int gap;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.color_text_title));
        gap = (int) (6 * getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.FIT_START);
    }

    private String word() {
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (word().isEmpty() || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int height = getMeasuredHeight();
        int width = height + gap + (int) Math.ceil(paint.measureText(word())) + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String word = word();
        if (!word.isEmpty()) {
            float x = getPaddingLeft() + (getHeight() - getPaddingTop() - getPaddingBottom()) + gap;
            float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(word, x, y, paint);
        }
    }
}
