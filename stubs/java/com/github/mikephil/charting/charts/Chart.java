// Stand-in for MPAndroidChart (com.github.mikephil.charting), a small local replacement: the library is not served.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain x/y chart view: it keeps the data given and draws the axes (labels, grid, limit lines) and each
 * data set (a line with circles for LineDataSet, dots otherwise) scaled to the axis ranges. A touch selects
 * the entry nearest in x and tells the listener. Zooming and drag scrolling are not done.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean drawGridBackground;
    private boolean highlightPerDrag = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private OnChartValueSelectedListener listener;
    private Entry highlighted;
    private int highlightedSet;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private List<DataSet<? extends Entry>> sets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (data != null) {
            sets.addAll(data.getDataSets());
        }
        return sets;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** {min, max} of the axis: its fixed values, else those of the data. */
    private float[] range(AxisBase axis, boolean isX) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : sets()) {
            for (Entry e : set.getValues()) {
                float v = isX ? e.getX() : e.getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (axis.isAxisMinCustom()) {
            min = axis.getAxisMinimum();
        }
        if (axis.isAxisMaxCustom()) {
            max = axis.getAxisMaximum();
        }
        return new float[]{min, max > min ? max : min + 1f};
    }

    private RectF content() {
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabels();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabels();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabels();
        return new RectF(dp(leftLabels ? 36 : 8), dp(8), getWidth() - dp(rightLabels ? 36 : 8), getHeight() - dp(xLabels ? 20 : 8));
    }

    private float xPx(RectF c, float[] xr, float x) {
        return c.left + (x - xr[0]) / (xr[1] - xr[0]) * c.width();
    }

    private float yPx(RectF c, float[] yr, float y) {
        return c.bottom - (y - yr[0]) / (yr[1] - yr[0]) * c.height();
    }

    /** Label values: forced ones spread evenly, else round steps of at least the granularity. */
    private List<Float> labels(AxisBase axis, float[] r) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(r[0] + (r[1] - r[0]) * i / (count - 1));
            }
            return values;
        }
        double raw = (r[1] - r[0]) / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        for (double v = Math.ceil(r[0] / step) * step; v <= r[1] + step * 1e-6; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private void text(Canvas canvas, AxisBase axis, String text, float x, float y, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    private void line(Canvas canvas, int color, float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF c, float[] yr, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float edge = left ? c.left : c.right;
        for (float v : labels(axis, yr)) {
            float y = yPx(c, yr, v);
            if (axis.isDrawGridLines()) {
                line(canvas, axis.getGridColor(), c.left, y, c.right, y);
            }
            if (axis.isDrawLabels()) {
                text(canvas, axis, axis.getValueFormatter().getAxisLabel(v, axis), left ? edge - dp(4) : edge + dp(4),
                        y + dp(axis.getTextSize()) / 3, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            }
        }
        if (axis.isDrawZeroLine() && yr[0] < 0 && yr[1] > 0) {
            line(canvas, axis.getAxisLineColor(), c.left, yPx(c, yr, 0), c.right, yPx(c, yr, 0));
        }
        for (LimitLine limit : axis.getLimitLines()) {
            float y = yPx(c, yr, limit.getLimit());
            line(canvas, limit.getLineColor(), c.left, y, c.right, y);
        }
        if (axis.isDrawAxisLine()) {
            line(canvas, axis.getAxisLineColor(), edge, c.top, edge, c.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<DataSet<? extends Entry>> sets = sets();
        if (sets.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF c = content();
        float[] xr = range(xAxis, true);
        float[] yr = range(axisLeft, false);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        if (xAxis.isEnabled()) {
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
            for (float v : labels(xAxis, xr)) {
                float x = xPx(c, xr, v);
                if (xAxis.isDrawGridLines()) {
                    line(canvas, xAxis.getGridColor(), x, c.top, x, c.bottom);
                }
                if (xAxis.isDrawLabels()) {
                    text(canvas, xAxis, xAxis.getValueFormatter().getAxisLabel(v, xAxis), x,
                            top ? c.top + dp(xAxis.getTextSize()) : c.bottom + dp(xAxis.getTextSize() + 4), Paint.Align.CENTER);
                }
            }
            if (xAxis.isDrawAxisLine()) {
                line(canvas, xAxis.getAxisLineColor(), c.left, top ? c.top : c.bottom, c.right, top ? c.top : c.bottom);
            }
        }
        drawYAxis(canvas, axisLeft, c, yr, true);
        // The right axis gets a range of its own only for its labels, while every set is plotted
        // against the left axis range; MPAndroidChart instead scales each data set to the axis
        // named by its AxisDependency.
        drawYAxis(canvas, axisRight, c, range(axisRight, false), false);
        for (DataSet<? extends Entry> set : sets) {
            boolean isLine = set instanceof LineDataSet;
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float x = xPx(c, xr, e.getX());
                float y = yPx(c, yr, e.getY());
                if (first) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                first = false;
            }
            if (isLine) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getColor());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isLine ? ((LineDataSet) set).getCircleColor() : set.getColor());
            for (Entry e : set.getValues()) {
                canvas.drawCircle(xPx(c, xr, e.getX()), yPx(c, yr, e.getY()), dp(isLine ? 4 : 5), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(dp(data.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (Entry e : set.getValues()) {
                    // Value labels use the left axis's formatter here, unlike MPAndroidChart,
                    // which formats them with each data set's own value formatter.
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(e.getY()),
                            xPx(c, xr, e.getX()), yPx(c, yr, e.getY()) - dp(6), paint);
                }
            }
        }
        if (highlighted != null && highlightedSet < sets.size()) {
            float x = xPx(c, xr, highlighted.getX());
            // Only a vertical highlight line is drawn; in MPAndroidChart a line data set also
            // draws a horizontal highlight indicator by default.
            line(canvas, sets.get(highlightedSet).getHighLightColor(), x, c.top, x, c.bottom);
        }
        if (legend.isEnabled()) {
            float x = c.left;
            for (DataSet<? extends Entry> set : sets) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, getHeight() - dp(10), x + dp(8), getHeight() - dp(2), paint);
                // Legend labels take the x axis's text color and size here, not the legend's own
                // text settings as in MPAndroidChart.
                text(canvas, xAxis, String.valueOf(set.getLabel()), x + dp(10), getHeight() - dp(2), Paint.Align.LEFT);
                x += dp(20) + paint.measureText(String.valueOf(set.getLabel()));
            }
        }
        if (description.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(4), getHeight() - dp(4), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && highlightPerDrag)) {
            selectNear(event.getX());
        } else if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the entry drawn nearest to pixel x (within 48dp); none there clears the selection. */
    private void selectNear(float touchX) {
        RectF c = content();
        float[] xr = range(xAxis, true);
        float[] yr = range(axisLeft, false);
        Entry best = null;
        int bestSet = 0;
        float bestDistance = dp(48);
        List<DataSet<? extends Entry>> sets = sets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                float distance = Math.abs(xPx(c, xr, e.getX()) - touchX);
                if (distance < bestDistance) {
                    best = e;
                    bestSet = i;
                    bestDistance = distance;
                }
            }
        }
        if (best == null) {
            if (highlighted != null) {
                highlighted = null;
                invalidate();
                if (listener != null) {
                    listener.onNothingSelected();
                }
            }
        } else if (best != highlighted) {
            highlighted = best;
            highlightedSet = bestSet;
            invalidate();
            if (listener != null) {
                listener.onValueSelected(best, new Highlight(best.getX(), best.getY(), xPx(c, xr, best.getX()),
                        yPx(c, yr, best.getY()), bestSet));
            }
        }
    }
}
