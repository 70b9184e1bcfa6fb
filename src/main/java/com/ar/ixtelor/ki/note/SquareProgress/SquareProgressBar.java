/*
 * Draws a stroked square outline over the ImageView's picture and lets its visible length follow a
 * percentage. onDraw rebuilds the full rectangle path on every pass, measures it and paints only
 * the leading segment. The setters change the paint, padding or progress and invalidate, so the
 * next draw picks up the change.
 */
package com.ar.ixtelor.ki.note.SquareProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image inside a square outline that is drawn clockwise from the top-left corner, as far
 * round as the progress (0 to 100) says.
 */
public class SquareProgressBar extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outline = new Path();
    private final Path drawn = new Path();
    private final PathMeasure measure = new PathMeasure();
    /**
     * Not clamped when set; onDraw caps it at 100.
     */
    private double progress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The outline's colour, as "#RRGGBB". */
    public void setColor(String colour) {
        paint.setColor(Color.parseColor(colour));
        invalidate();
    }

    /** The outline's width in dp; the image is kept inside it. */
    public void setWidth(int width) {
        // dp to px with rounding: 8 dp at density 1.5 gives 12 px.
        int px = Math.round(width * getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(px);
        setPadding(px, px, px, px);
        invalidate();
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view; an 8 px stroke in a
        // 100 px view traces the rectangle 4 to 96.
        float inset = paint.getStrokeWidth() / 2;
        outline.reset();
        outline.addRect(inset, inset, getWidth() - inset, getHeight() - inset, Path.Direction.CW);
        measure.setPath(outline, false);
        drawn.reset();
        // The segment is that share of the perimeter, so 50 covers the top and right sides and
        // ends at the bottom-right corner. A value of 0 or less gives an empty segment and draws
        // nothing.
        measure.getSegment(0, (float) (measure.getLength() * Math.min(progress, 100) / 100), drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
