package nl.ns.component.tickets.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.nessie.components.R;

/**
 * Draws a horizontal row of filled circles in the divider colour. The radius and gap are fixed at
 * construction in dp.
 */
public final class DottedSeparator extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int circleRadius;
    private final int gapWidth;

    public DottedSeparator(Context context) {
        this(context, null);
    }

    public DottedSeparator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int divider = ContextCompat.getColor(context, R.color.BorderAlpha);
        circlePaint.setColor(divider);
        circlePaint.setStyle(Paint.Style.FILL);
        circleRadius = DensityExtensionsKt.getDp(4);
        gapWidth = DensityExtensionsKt.getDp(16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int cy = getHeight() / 2;
        // Each circle is given radius plus half a gap of width. With a radius of 4 and a gap of 16
        // that is 12 units, so a width of 120 gives 10 circles. A width narrower than one slot
        // gives 0, and then nothing is drawn.
        final int circleCount = width / (circleRadius + (gapWidth / 2));
        if (circleCount == 0) {
            return;
        }
        // Integer arithmetic truncates before the result is stored in the float. Circles step by
        // gapWidth, not by the slot width used above, so the row may not fill the view.
        float startPadding = (width - (circleCount * circleRadius)) / circleCount / 2;
        canvas.translate(startPadding, 0);
        for (int i = 0; i < circleCount; i++) {
            canvas.save();
            canvas.translate(i * gapWidth, 0);
            // cy is used as both x and y, so the first circle sits as far from the left edge as
            // the row's centre line is from the top.
            canvas.drawCircle(cy, cy, circleRadius, circlePaint);
            canvas.restore();
        }
    }

}
