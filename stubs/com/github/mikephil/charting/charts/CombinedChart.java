/*
 * Draws a plain chart with no touch, zoom, highlighting, legend, description or grid lines, unlike
 * MPAndroidChart's CombinedChart, which handles gestures and shows a legend, description and grid
 * by default; only a left y axis is drawn here, where the library also draws a right one.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart's CombinedChart (com.github.PhilJay, JitPack only): a view that
 * draws bars and lines over one x axis. The x range is the axis's, or the data's when the axis
 * has none set; the y range runs from 0 (or the lowest value, if negative) to the highest value.
 * The x axis is drawn along the bottom with a label at each whole value, and the y axis on the
 * left with its lowest and highest values.
 */
public class CombinedChart extends View {

    private final XAxis xAxis = new XAxis();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CombinedData data;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        dataPaint.setStrokeWidth(2 * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(CombinedData data) {
        this.data = data;
        // Redraws on its own here, whereas in the library the caller must call invalidate after
        // setData.
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] range = dataRange();
        xAxis.calculate(range[0] - 0.5f, range[1] + 0.5f);
        float yMin = Math.min(0f, range[2]);
        float yMax = Math.max(yMin + 1f, range[3]);

        float left = getPaddingLeft() + textPaint.measureText(String.valueOf(Math.round(yMax))) + 8;
        float top = getPaddingTop() + textPaint.getTextSize();
        float right = getWidth() - getPaddingRight() - 4;
        float bottom = getHeight() - getPaddingBottom() - textPaint.getTextSize() * 1.6f;
        if (right <= left || bottom <= top) {
            return;
        }
        float xMin = xAxis.getAxisMinimum();
        float xSpan = xAxis.getAxisMaximum() - xMin;
        float sx = (right - left) / xSpan;
        float sy = (bottom - top) / (yMax - yMin);

        // axes and their labels
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(Math.round(yMax)), left - 4, top + textPaint.getTextSize() / 2, textPaint);
        canvas.drawText(String.valueOf(Math.round(yMin)), left - 4, bottom, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int first = (int) Math.ceil(xMin);
        int last = (int) Math.floor(xAxis.getAxisMaximum());
        int labelWidth = (int) textPaint.measureText("00-00") + 8;
        int step = Math.max(1, (int) Math.ceil(labelWidth / sx));
        for (int x = first; x <= last; x += step) {
            float px = left + (x - xMin) * sx;
            canvas.drawLine(px, bottom, px, bottom + 4, axisPaint);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px, bottom + textPaint.getTextSize() * 1.4f, textPaint);
        }

        // With no data the axes still show a 0-to-1 range, while the library draws its no-data
        // text instead.
        if (data == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        BarData barData = data.getBarData();
        if (barData != null) {
            dataPaint.setStyle(Paint.Style.FILL);
            float half = barData.getBarWidth() / 2f;
            for (BarDataSet set : barData.getDataSets()) {
                dataPaint.setColor(set.getColor());
                for (BarEntry e : set.getValues()) {
                    float y0 = bottom - (0f - yMin) * sy;
                    float y1 = bottom - (e.getY() - yMin) * sy;
                    canvas.drawRect(left + (e.getX() - half - xMin) * sx, Math.min(y0, y1),
                            left + (e.getX() + half - xMin) * sx, Math.max(y0, y1), dataPaint);
                }
            }
        }
        if (data.getLineData() != null) {
            dataPaint.setStyle(Paint.Style.STROKE);
            for (LineDataSet set : data.getLineData().getDataSets()) {
                dataPaint.setColor(set.getColor());
                Path path = new Path();
                boolean started = false;
                for (Entry e : set.getValues()) {
                    float px = left + (e.getX() - xMin) * sx;
                    float py = bottom - (e.getY() - yMin) * sy;
                    if (started) {
                        path.lineTo(px, py);
                    } else {
                        path.moveTo(px, py);
                        started = true;
                    }
                }
                // Points get no circles and entries get no value labels here; the library draws
                // both by default.
                canvas.drawPath(path, dataPaint);
            }
        }
        canvas.restore();
    }

    /** xMin, xMax, yMin, yMax over all entries; 0 to 1 on each axis with no entries. */
    private float[] dataRange() {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        if (data != null) {
            if (data.getBarData() != null) {
                for (BarDataSet set : data.getBarData().getDataSets()) {
                    for (Entry e : set.getValues()) {
                        include(r, e);
                    }
                }
            }
            if (data.getLineData() != null) {
                for (LineDataSet set : data.getLineData().getDataSets()) {
                    for (Entry e : set.getValues()) {
                        include(r, e);
                    }
                }
            }
        }
        if (r[0] > r[1]) {
            return new float[]{0f, 1f, 0f, 1f};
        }
        return r;
    }

    private static void include(float[] r, Entry e) {
        r[0] = Math.min(r[0], e.getX());
        r[1] = Math.max(r[1], e.getX());
        r[2] = Math.min(r[2], e.getY());
        r[3] = Math.max(r[3], e.getY());
    }
}
