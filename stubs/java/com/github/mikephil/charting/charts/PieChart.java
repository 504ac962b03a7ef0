// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A plain pie chart: keeps the data it is given and draws one slice per entry in the data set's
 * colours, each with its percentage (or value) and label, a hole with the centre text, and a legend.
 * Only the members VoteViewActivity calls, plus getters to read back what it holds.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Typeface centerTextTypeface, entryLabelTypeface;
    private CharSequence centerText = "";
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private OnChartValueSelectedListener listener;
    private float phaseY = 1f;
    private int highlighted = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUsePercentValues(boolean value) { usePercentValues = value; }

    /**
     * The description is kept but never drawn in this stub, whereas the library draws its text in
     * the chart's bottom-right corner while enabled.
     */
    public Description getDescription() { return description; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /**
     * Drag friction and rotation are only stored here: this view cannot be turned or flung by
     * dragging, unlike the library's pie, which rotates when rotation is enabled.
     */
    public void setDragDecelerationFrictionCoef(float value) { dragDecelerationFrictionCoef = value; }

    public void setCenterTextTypeface(Typeface value) { centerTextTypeface = value; }

    public void setCenterText(CharSequence value) { centerText = value == null ? "" : value; }

    public CharSequence getCenterText() { return centerText; }

    public void setDrawHoleEnabled(boolean value) { drawHole = value; }

    public void setHoleColor(int value) { holeColor = value; }

    public void setTransparentCircleColor(int value) { transparentCircleColor = value; }

    public void setTransparentCircleAlpha(int value) { transparentCircleAlpha = value; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setDrawCenterText(boolean value) { drawCenterText = value; }

    public void setRotationAngle(float value) { rotationAngle = value; }

    public void setRotationEnabled(boolean value) { rotationEnabled = value; }

    public void setHighlightPerTapEnabled(boolean value) { highlightPerTap = value; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener value) { listener = value; }

    /** Grows the slices from nothing over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                phaseY = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public Legend getLegend() { return legend; }

    public void setEntryLabelColor(int value) { entryLabelColor = value; }

    public void setEntryLabelTypeface(Typeface value) { entryLabelTypeface = value; }

    public void setEntryLabelTextSize(float value) { entryLabelTextSize = value; }

    public void setData(PieData value) {
        data = value;
        highlighted = -1;
    }

    public PieData getData() { return data; }

    /** Highlights the slices named (only the first is kept); null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - dp(offsetLeft) - dp(offsetRight);
        float h = getHeight() - dp(offsetTop) - dp(offsetBottom);
        if (w <= 0 || h <= 0) return;
        float cx = dp(offsetLeft) + w / 2f, cy = dp(offsetTop) + h / 2f;
        float radius = Math.min(w, h) / 2f * 0.9f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        PieDataSet set = data == null ? null : data.getDataSet();
        float sum = set == null ? 0 : set.getYValueSum();
        if (set != null && sum > 0) {
            float angle = rotationAngle;
            int n = set.getEntries().size();
            for (int i = 0; i < n; i++) {
                PieEntry e = set.getEntries().get(i);
                float sweep = e.getY() / sum * 360f * phaseY;
                if (sweep <= 0) continue;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                // A highlight only dims the other slices to alpha 170 in this stub, while the
                // library pushes the highlighted slice outward by the data set's selection shift.
                paint.setAlpha(highlighted >= 0 && highlighted != i ? 170 : 255);
                // The slice space is used here as degrees of arc, where the library takes it in
                // dp, capped at 20.
                float gap = n > 1 ? Math.min(set.getSliceSpace(), sweep / 2f) : 0f;
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);

                double mid = Math.toRadians(angle + sweep / 2f);
                float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
                float lx = cx + (float) Math.cos(mid) * labelRadius, ly = cy + (float) Math.sin(mid) * labelRadius;
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(dp(data.getValueTextSize()));
                textPaint.setTypeface(data.getValueTypeface());
                float value = usePercentValues ? e.getY() / sum * 100f : e.getY();
                String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                canvas.drawText(text, lx, ly, textPaint);
                if (e.getLabel() != null) {
                    textPaint.setColor(entryLabelColor);
                    textPaint.setTextSize(dp(entryLabelTextSize));
                    textPaint.setTypeface(entryLabelTypeface);
                    canvas.drawText(e.getLabel(), lx, ly + dp(entryLabelTextSize) + dp(2), textPaint);
                }
                angle += sweep;
            }
        } else {
            // When there is no data this stub outlines an empty grey circle, where the library
            // writes its no-data text instead.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawOval(oval, paint);
        }

        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            paint.setAlpha(255);
            float hole = radius * holeRadius / 100f;
            canvas.drawCircle(cx, cy, hole, paint);
            if (drawCenterText && centerText.length() > 0) {
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(dp(12));
                textPaint.setTypeface(centerTextTypeface);
                textPaint.setTextAlign(Paint.Align.LEFT);
                int width = (int) Math.max(1, hole * 1.8f);
                StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.save();
                canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }

        if (set != null) drawLegend(canvas, set);
    }

    /** One coloured square and label per slice, in the corner the legend names. */
    private void drawLegend(Canvas canvas, PieDataSet set) {
        // Entries are stacked one per line whatever the orientation, and a CENTER alignment counts
        // as left or top, whereas the library lays out a horizontal legend as a row.
        float size = dp(10), line = dp(16) + dp(legend.getYEntrySpace());
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(11));
        textPaint.setTypeface(legend.getTypeface());
        boolean right = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        textPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - line * set.getEntries().size() : dp(4);
        for (int i = 0; i < set.getEntries().size(); i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            float x = right ? getWidth() - dp(4) - size : dp(4);
            canvas.drawRect(x, y, x + size, y + size, paint);
            String label = set.getEntries().get(i).getLabel();
            if (label != null) canvas.drawText(label, right ? x - dp(4) : x + size + dp(4), y + size, textPaint);
            y += line;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tapping the slice that is already highlighted selects it again in this stub, while the
        // library clears the highlight and reports that nothing is selected.
        if (!highlightPerTap || event.getAction() != MotionEvent.ACTION_UP) return true;
        int index = sliceAt(event.getX(), event.getY());
        if (index < 0) {
            highlightValues(null);
            if (listener != null) listener.onNothingSelected();
        } else {
            Highlight h = new Highlight(index, 0);
            highlightValues(new Highlight[]{h});
            if (listener != null) listener.onValueSelected(data.getDataSet().getEntries().get(index), h);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The slice under the point, or -1. */
    private int sliceAt(float x, float y) {
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getYValueSum() <= 0) return -1;
        float dx = x - oval.centerX(), dy = y - oval.centerY();
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > oval.width() / 2f || (drawHole && dist < oval.width() / 2f * holeRadius / 100f)) return -1;
        float a = (float) Math.toDegrees(Math.atan2(dy, dx));
        a = ((a - rotationAngle) % 360f + 360f) % 360f;
        float acc = 0, sum = set.getYValueSum();
        for (int i = 0; i < set.getEntries().size(); i++) {
            acc += set.getEntries().get(i).getY() / sum * 360f;
            if (a < acc) return i;
        }
        return -1;
    }
}
