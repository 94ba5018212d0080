/*
 * Draws a single circle, outlined or filled, sized from the view's width and centred vertically.
 * Colour, stroke width and fill come from XML attributes or from the three setters, and each
 * setter stores its value and invalidates so onDraw repaints with it.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;

public class StopView extends View {
    private static final int DEFAULT_STROKE_WIDTH = 2;
    private static final int DEFAULT_COLOR = R.color.ns_blauw;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private boolean filled;
    private int strokeWidth;

    /**
     * Reads no attributes, so colour and stroke width stay 0 and filled stays false until the
     * setters are called.
     */
    public StopView(Context context) {
        super(context);
    }

    public StopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public StopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StopView);
        color = a.getColor(R.styleable.StopView_stopViewColor, getResources().getColor(DEFAULT_COLOR));
        // The default of 2 is taken as raw pixels, not scaled for screen density.
        strokeWidth = a.getDimensionPixelSize(R.styleable.StopView_stopViewStrokeWidth, DEFAULT_STROKE_WIDTH);
        filled = a.getBoolean(R.styleable.StopView_stopViewFill, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = this.getWidth();
        final int height = this.getHeight();

        // Radius and horizontal centre come from the width alone, and height only sets the
        // vertical centre, so a view less tall than wide clips the circle at top and bottom.
        final int radius = width / 2;

        final float cx = radius;
        final float cy = height / 2;

        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        // Shrinking the radius by the stroke width keeps the outline inside the view: width 20 and
        // stroke 2 give radius 8 centred at x 9, and the stroke reaches out to radius 9.
        canvas.drawCircle(cx - 1, cy, radius - strokeWidth, paint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
