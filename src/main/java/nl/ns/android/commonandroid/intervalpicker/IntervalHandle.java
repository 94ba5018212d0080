/*
 * Draws one picker handle as a filled circle with a 2dp outer ring near the top of a canvas the
 * gauge has already rotated. It keeps that spot in canvas-local coordinates for the gauge's hit
 * testing.
 */
package nl.ns.android.commonandroid.intervalpicker;

import android.graphics.Canvas;
import android.graphics.Paint;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;

public class IntervalHandle {
    private final int radius;
    private final int strokeWidth;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private float drawnX;
    private float drawnY;

    public IntervalHandle(int radius, Paint fillPaint, Paint strokePaint, int strokeWidth) {
        this.fillPaint = fillPaint;
        this.strokePaint = strokePaint;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
    }

    public void draw(Canvas canvas, float x) {
        drawnX = x;
        drawnY = radius;
        // The stroke circle is drawn first and 2dp larger, so the fill leaves only a 2dp ring of
        // it visible.
        canvas.drawCircle(x, radius, radius + strokeWidth + DensityExtensionsKt.getDp(2), strokePaint);
        canvas.drawCircle(x, radius, radius + strokeWidth, fillPaint);
    }

    public int getRadius() {
        return radius + strokeWidth + strokeWidth;
    }

    public float getX() {
        return drawnX;
    }

    public float getY() {
        return drawnY;
    }
}
