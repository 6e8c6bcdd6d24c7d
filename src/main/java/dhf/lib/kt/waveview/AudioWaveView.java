/*
 * Keeps two lists, frames and marks, keyed by time in milliseconds. It maps time to screen x
 * through msPerPx, with currentMs (the time of the last added frame) pinned to the horizontal
 * centre. addFrame moves currentMs and reports it, so the drawn wave shifts by the time between
 * frames. Pinch scaling changes only how the time axis is drawn, and the cut selection changes
 * which entries are removed. Each event goes to both gesture detectors first: a long press opens a
 * selection, and later MOVE, UP and CANCEL events in onTouchEvent extend, commit or drop it. Every
 * change calls invalidate so onDraw redraws from the lists.
 */
package dhf.lib.kt.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling waveform of a recording: one bar per frame (amplitude 0-10) at its time, the newest
 * at the centre line, with marks (e.g. key points) drawn as taller lines. Pinching changes the
 * scale; a long press followed by a drag selects a range, which is cut out of the wave when the
 * listener agrees.
 */
public class AudioWaveView extends View {
    /**
     * Upper clamp for amplitudes in addFrame; onDraw divides by it, so an amplitude of 10 fills
     * half the padded height.
     */
    private static final float MAX_AMPLITUDE = 10f;
    /**
     * Milliseconds shown per dp at scale 1.
     */
    private static final float MS_PER_DP = 10f;

    /**
     * Each entry is {timeMs, float bits of the clamped amplitude}, packed with
     * Float.floatToIntBits so both fit in one long array and read back with intBitsToFloat in
     * onDraw; entries stay in insertion order.
     */
    private final List<long[]> frames = new ArrayList<>();
    /**
     * Each entry is {height in dp, timeMs}; the time is held as a float and cast back to long when
     * drawn.
     */
    private final List<float[]> marks = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cutPaint = new Paint();
    private final float density = getResources().getDisplayMetrics().density;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /**
     * Zoom factor, clamped to 0.25-4 by the pinch listener; larger values spread the same time
     * over more pixels.
     */
    private float scale = 1f;
    /**
     * Time shown at the centre line, set by addFrame; it is the origin for both timeAt and xOf.
     */
    private long currentMs;
    /**
     * Selection start; -1 means no selection, and onTouchEvent and onDraw handle the cut only
     * while it is 0 or more. cutOutMs follows the finger and may lie before cutInMs, so readers
     * sort the pair with min and max.
     */
    private long cutInMs = -1;
    private long cutOutMs = -1;
    private OnChangeListener listener;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#6F5BF6"));
        barPaint.setStrokeWidth(2 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(Color.parseColor("#FF8A00"));
        markPaint.setStrokeWidth(1.5f * density);
        cutPaint.setColor(Color.parseColor("#33FF3B30"));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies rather than sets, so successive pinch steps compound; e.g. scale 3
                // and factor 1.5 gives 4.5, clamped to 4.
                scale = Math.max(0.25f, Math.min(4f, scale * detector.getScaleFactor()));
                if (listener != null) {
                    listener.onUpdateScale(scale);
                }
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                cutInMs = timeAt(e.getX());
                // Starts as an empty range, so an UP without a move has out == in and cuts
                // nothing.
                cutOutMs = cutInMs;
                reportCut();
            }
        });
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the frame recorded at timeMs and moves the view to it.
     */
    public void addFrame(float amplitude, long timeMs) {
        // Amplitude 12 is stored as 10 and -1 as 0 before packing.
        frames.add(new long[]{timeMs, Float.floatToIntBits(Math.max(0f, Math.min(MAX_AMPLITUDE, amplitude)))});
        currentMs = timeMs;
        if (listener != null) {
            listener.onUpdateCurrentPosition(currentMs);
        }
        invalidate();
    }

    /**
     * Adds a mark of the given height (dp) at timeMs.
     */
    public void addMark(float size, long timeMs) {
        marks.add(new float[]{size, timeMs});
        invalidate();
    }

    /**
     * For density 2 and scale 1 this is 10 / 2 / 1 = 5 ms per pixel; at scale 4 it is 1.25 ms.
     */
    private float msPerPx() {
        return MS_PER_DP / density / scale;
    }

    /**
     * Inverse of xOf: with width 1000, currentMs 8000 and 5 ms/px, x 300 lies 200 px left of
     * centre and maps to 8000 - 1000 = 7000; results below 0 clamp to 0.
     */
    private long timeAt(float x) {
        return Math.max(0, currentMs + (long) ((x - getWidth() / 2f) * msPerPx()));
    }

    /**
     * Times after currentMs fall right of centre, earlier ones left.
     */
    private float xOf(long timeMs) {
        return getWidth() / 2f + (timeMs - currentMs) / msPerPx();
    }

    private void reportCut() {
        if (listener != null) {
            // Reports the range sorted, so listeners get start <= end whichever way the finger
            // moved.
            listener.onUpdateCutPosition(Math.min(cutInMs, cutOutMs), Math.max(cutInMs, cutOutMs));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see the event before the cut handling below, so a long press recognised
        // here has already set cutInMs for those checks.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (cutInMs >= 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                cutOutMs = timeAt(event.getX());
                reportCut();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                long in = Math.min(cutInMs, cutOutMs);
                long out = Math.max(cutInMs, cutOutMs);
                // Entries are removed only if the range is non-empty and the listener returns
                // true; with no listener nothing is cut.
                if (out > in && listener != null && listener.onCutAudio(in, out)) {
                    // Both ends are inclusive, so a frame exactly at in or out goes too. The
                    // remaining frames keep their times, so the removed span stays empty on the
                    // axis.
                    frames.removeIf(frame -> frame[0] >= in && frame[0] <= out);
                    marks.removeIf(mark -> mark[1] >= in && mark[1] <= out);
                }
                // Resetting to -1 ends the selection whether or not anything was cut.
                cutInMs = -1;
                cutOutMs = -1;
                invalidate();
            } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                cutInMs = -1;
                cutOutMs = -1;
                invalidate();
            }
        }
        // Consumes every event so this view keeps receiving the MOVE and UP of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // Half the padded height; bars are centred on cy, the middle of the full height.
        float maxHalf = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (cutInMs >= 0) {
            // The selection shading is drawn first so bars and marks paint over it.
            canvas.drawRect(xOf(Math.min(cutInMs, cutOutMs)), 0, xOf(Math.max(cutInMs, cutOutMs)), getHeight(), cutPaint);
        }
        for (long[] frame : frames) {
            float x = xOf(frame[0]);
            // Frames outside the view are skipped; the mark loop below does no such check.
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // At least one dp, so a zero amplitude still shows; e.g. maxHalf 100 and amplitude 2.5
            // give 25 px on each side.
            float half = Math.max(density, maxHalf * Float.intBitsToFloat((int) frame[1]) / MAX_AMPLITUDE);
            canvas.drawLine(x, cy - half, x, cy + half, barPaint);
        }
        for (float[] mark : marks) {
            float x = xOf((long) mark[1]);
            // Mark height is in dp and is capped at maxHalf so it stays inside the padded area.
            float half = Math.min(maxHalf, mark[0] * density);
            canvas.drawLine(x, cy - half, x, cy + half, markPaint);
            canvas.drawCircle(x, cy - half, 2.5f * density, markPaint);
        }
        // Drawn last, the centre line for currentMs sits over everything else.
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), markPaint);
    }

    public interface OnChangeListener {
        void onUpdateCurrentPosition(long currentMs);

        void onUpdateScale(float scale);

        /**
         * The range being selected for a cut, while it is dragged.
         */
        void onUpdateCutPosition(long cutinMs, long cutoutMs);

        /**
         * Asked when a selected range is released; true cuts it out of the wave.
         */
        boolean onCutAudio(long cutinMs, long cutoutMs);
    }
}
