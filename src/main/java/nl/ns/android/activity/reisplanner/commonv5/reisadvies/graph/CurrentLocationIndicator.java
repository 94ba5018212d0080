/*
 * Draws a filled circle with a stroked V-shaped arrow inside it, used as a marker on a canvas. The
 * caller sets the position and then calls draw. The circle's top edge sits on that position, and
 * the arrow's size and vertical offset are fixed at construction.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.shapes.Shape;

import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * Draws a circle with a downward arrow marking the current position on the timeline.
 */
public class CurrentLocationIndicator extends Shape {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half of the circleRadius argument, so that argument acts as a diameter: 22 px gives a 11 px
     * radius.
     */
    private final int radius;
    private final int strokeWidth;
    private final int arrowHalfWidth;
    private final int offset;
    private Point position;

    public CurrentLocationIndicator(final Context context, final int circleRadius, final int circleColor,
                                    final int lineColor, final int height) {
        this.radius = circleRadius / 2;

        this.circlePaint.setColor(circleColor);
        this.circlePaint.setStyle(Paint.Style.FILL);

        this.linePaint.setColor(lineColor);
        this.linePaint.setStyle(Paint.Style.STROKE);

        this.strokeWidth = ScreenDensityUtil.convertToPixels(2, context);
        this.linePaint.setStrokeWidth(this.strokeWidth);

        // The height argument becomes the arrow's half width. The offset, a third of it, lifts the
        // V so that it sits around the circle's center. For example, height 12 gives half width 12
        // and offset 4.
        this.arrowHalfWidth = height;
        this.offset = this.arrowHalfWidth / 3;
    }

    /**
     * Ignores the paint argument and uses its own paints. It reads position, so setPosition must
     * be called first.
     */
    @Override
    public void draw(final Canvas canvas, final Paint paint) {
        final int centerX = position.x;
        // Shifting down by the radius puts the circle's top edge at the given point.
        final int centerY = position.y + radius;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        final Path path = new Path();
        // With half width 12 and offset 4, the open path runs from (cx-12, cy-4) to (cx, cy+8) to
        // (cx+12, cy-4).
        path.moveTo(centerX - arrowHalfWidth, centerY - offset);
        path.lineTo(centerX, centerY + arrowHalfWidth - offset);
        path.lineTo(centerX + arrowHalfWidth, centerY - offset);
        canvas.drawPath(path, linePaint);
    }

    public void setPosition(final Point position) {
        this.position = position;
    }
}
