/*
 * Draws a single row of filled, anti-aliased circles across the view's width, centred vertically,
 * to act as a dotted divider. The constructor fixes the paint colour, the circle radius and the
 * spacing once, using dp amounts passed through DensityExtensionsKt.getDp. On each draw, onDraw
 * works out how many circles fit and a leading margin from the current width.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.nessie.components.R;

public final class DottedSeparator extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int circleRadius;
    private final int gapWidth;

    public DottedSeparator(final Context context) {
        this(context, null);
    }

    public DottedSeparator(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.BorderAlpha));
        circlePaint.setStyle(Paint.Style.FILL);
        this.circleRadius = DensityExtensionsKt.getDp(4);
        this.gapWidth = DensityExtensionsKt.getDp(16);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int width = getWidth();
        final int middlePoint = getHeight() / 2;
        // The count divides the width by half the gap plus one radius. Example with radius 4 and
        // gap 16 in pixels and a width of 120: the step is 8 + 4 = 12, so there are 10 circles,
        // and the margin is (120 - 40) / 10 / 2 = 4.
        final int circles = width / ((gapWidth / 2 + circleRadius));
        if (circles == 0) {
            return;
        }
        // Integer division; a view narrower than one step draws nothing.
        final float margin = (width - (circles * circleRadius)) / circles / 2;
        canvas.translate(margin, 0);
        for (int i = 0; i < circles; i++) {
            canvas.save();
            // save and restore around each translate keep the offsets from adding up, so circle i
            // sits i * gapWidth past the margin. The x centre also starts at half the view height.
            canvas.translate(i * gapWidth, 0);
            canvas.drawCircle(middlePoint, middlePoint, circleRadius, circlePaint);
            canvas.restore();
        }
    }
}
