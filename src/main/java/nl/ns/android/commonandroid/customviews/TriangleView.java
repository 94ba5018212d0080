/*
 * Draws a filled triangle with its apex at the top centre and its base along the bottom edge,
 * spanning the view's full width and height. The fill colour comes from the triangleColor
 * attribute or a built-in default. The path is rebuilt on every draw, so it follows size changes.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.spaghetti.R;

public class TriangleView extends View {
    final Path path;
    final Paint fillPaint;
    private int color;

    public TriangleView(Context context) {
        super(context);
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        color = Color.parseColor("#0166d3");
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TriangleView);
            try {
                // Falls back to the same default colour as the one-argument constructor when the
                // attribute is unset.
                color = typedArray.getColor(R.styleable.TriangleView_triangleColor, Color.parseColor("#0166d3"));
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int center = width / 2;
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);

        // Fill the path
        path.reset();
        path.moveTo(center, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        canvas.drawPath(path, fillPaint);
    }
}
