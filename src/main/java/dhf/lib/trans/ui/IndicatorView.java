package dhf.lib.trans.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A row of dots on a line with a marker on the chosen one, used as a stepped slider (speed, text
 * size). There is one dot per colour given to setIndicatorColor. A tap on a dot reports it through
 * OnDotClickListener; dragging the marker reports OnIndicatorSeekListener and, on release, snaps
 * to the nearest dot.
 */
public class IndicatorView extends View {
    private static final int LINE_COLOR = Color.parseColor("#DDE2EC");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    private int[] colors = new int[]{Color.GRAY, Color.GRAY};
    private boolean changeLineColor = true;
    private Bitmap icon;
    private int indicatorPos;
    /**
     * Marker x while dragging; NaN when it sits on its dot.
     */
    private float dragX = Float.NaN;
    private float downX;
    private boolean isDragging;

    private OnDotClickListener onDotClickListener;
    private OnIndicatorSeekListener onIndicatorSeekListener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * density);
    }

    /**
     * One colour per dot; the count of colours is the count of dots.
     */
    public void setIndicatorColor(int... colors) {
        if (colors != null && colors.length > 1) {
            this.colors = colors;
            indicatorPos = Math.min(indicatorPos, colors.length - 1);
            invalidate();
        }
    }

    /**
     * true colours the line up to the chosen dot in that dot's colour; false keeps it grey.
     */
    public void changeLineColorWhileSwitch(boolean change) {
        changeLineColor = change;
        invalidate();
    }

    /**
     * Draws this bitmap as the marker instead of a plain circle.
     */
    public void setDrawBitmapIcon(Bitmap bitmap) {
        icon = bitmap;
        invalidate();
    }

    public void setIndicatorPos(int pos) {
        if (pos < 0 || pos >= colors.length) {
            return;
        }
        indicatorPos = pos;
        dragX = Float.NaN;
        invalidate();
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        onDotClickListener = listener;
    }

    public void setOnIndicatorSeekListener(OnIndicatorSeekListener listener) {
        onIndicatorSeekListener = listener;
    }

    private float markerRadius() {
        return icon != null ? Math.max(icon.getWidth(), icon.getHeight()) / 2f : 8 * density;
    }

    private float dotX(int index) {
        float left = getPaddingLeft() + markerRadius();
        float right = getWidth() - getPaddingRight() - markerRadius();
        return left + (right - left) * index / (colors.length - 1);
    }

    private int nearestDot(float x) {
        int nearest = 0;
        for (int i = 1; i < colors.length; i++) {
            if (Math.abs(dotX(i) - x) < Math.abs(dotX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (2 * markerRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float markerX = Float.isNaN(dragX) ? dotX(indicatorPos) : dragX;
        linePaint.setColor(LINE_COLOR);
        canvas.drawLine(dotX(0), cy, dotX(colors.length - 1), cy, linePaint);
        if (changeLineColor) {
            linePaint.setColor(colors[indicatorPos]);
            canvas.drawLine(dotX(0), cy, markerX, cy, linePaint);
        }
        for (int i = 0; i < colors.length; i++) {
            dotPaint.setColor(colors[i]);
            canvas.drawCircle(dotX(i), cy, 3 * density, dotPaint);
        }
        if (icon != null) {
            canvas.drawBitmap(icon, markerX - icon.getWidth() / 2f, cy - icon.getHeight() / 2f, null);
        } else {
            dotPaint.setColor(colors[indicatorPos]);
            canvas.drawCircle(markerX, cy, markerRadius(), dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(dotX(0), Math.min(dotX(colors.length - 1), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(event.getX() - downX) > touchSlop) {
                    isDragging = true;
                    if (onIndicatorSeekListener != null) {
                        onIndicatorSeekListener.onStartTrackingTouch(this);
                    }
                }
                if (isDragging) {
                    dragX = x;
                    invalidate();
                    if (onIndicatorSeekListener != null) {
                        onIndicatorSeekListener.onSeekChange(this, indicatorPos, nearestDot(x));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pos = nearestDot(x);
                setIndicatorPos(pos);
                if (isDragging) {
                    if (onIndicatorSeekListener != null) {
                        onIndicatorSeekListener.onSopTrackingTouch(this, pos);
                    }
                } else if (onDotClickListener != null) {
                    onDotClickListener.onDotClickChange(this, pos);
                }
                isDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                dragX = Float.NaN;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnDotClickListener {
        void onDotClickChange(View v, int index);
    }

    public interface OnIndicatorSeekListener {
        /**
         * curPos is the dot chosen before the drag, pos the one nearest the marker now.
         */
        void onSeekChange(IndicatorView view, int curPos, int pos);

        void onSopTrackingTouch(IndicatorView view, int pos);

        void onStartTrackingTouch(IndicatorView view);
    }
}
