/*
 * Fills a triangle with its apex at the top centre and its base along the bottom edge, in the
 * colour from the triangleColor attribute or a fixed default.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;

public class TriangleView extends View {
    private int triangleColor;

    public TriangleView(Context context) {
        super(context);
        triangleColor = Color.parseColor("#0166d3");
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TriangleView);
            triangleColor = a.getColor(R.styleable.TriangleView_triangleColor, Color.parseColor("#0166d3"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();
        final int width = getWidth();
        final int pad = width / 2;

        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(triangleColor);
        p.setStyle(Paint.Style.FILL);

        final Path path = new Path();
        // For width 40 and height 20 the points are (20,0), (40,20) and (0,20); the fill style
        // closes the open path back to the apex.
        path.moveTo(pad, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);

        canvas.drawPath(path, p);
    }
}
