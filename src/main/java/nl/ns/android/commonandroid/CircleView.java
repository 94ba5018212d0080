/*
 * Draws a circle inside a two-tone ring. Colors come from the CircleView XML attributes or,
 * without attributes, from theme color defaults, and are held in Paint objects built once in the
 * constructor. onDraw centers the shapes in the view and sizes them by its width. The color
 * setters change the paints in place and call invalidate, so the next draw uses the new colors.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.nessie.components.R;

public class CircleView extends View {
    private final boolean outlineOnly;
    private final int strokeWidth;
    private final int outlineWidth;
    private int circleColor;
    private int outlineColor;
    private final Paint circlePaint;
    private final Paint outlinePaint;
    private final Paint outlineOnlyPaint;

    public CircleView(@NonNull Context context) {
        this(context, null);
    }

    public CircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Fallbacks used when no attributes are given and when the XML leaves a color unset.
        int defaultCircleColor = ContextCompat.getColor(context, R.color.TextDefault);
        int defaultOutlineColor = ContextCompat.getColor(context, R.color.BgDefault);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    nl.ns.spaghetti.R.styleable.CircleView);
            try {
                circleColor = a.getColor(nl.ns.spaghetti.R.styleable.CircleView_circleColor, defaultCircleColor);
                outlineColor = a.getColor(nl.ns.spaghetti.R.styleable.CircleView_outlineColor, defaultOutlineColor);
                outlineOnly = false;
            } finally {
                a.recycle();
            }
        } else {
            circleColor = defaultCircleColor;
            outlineColor = defaultOutlineColor;
            outlineOnly = false;
        }
        // Converts 3 dp to pixels; the inner radius is reduced by half of this, so the visible
        // ring is 1.5 dp thick.
        outlineWidth = DensityExtensionsKt.getDp(3);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(outlineColor);
        outlineOnlyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlineOnlyPaint.setColor(outlineColor);
        outlineOnlyPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DensityExtensionsKt.getDp(1);
        outlineOnlyPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        if (!outlineOnly) {
            // The outline-colored circle fills the full width and the smaller one is painted over
            // it, leaving a ring. Example: width 48 px and outlineWidth 9 px give radii 24 and
            // 19.5, which leaves a 4.5 px ring. Radii depend only on width.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, outlinePaint);
            canvas.drawCircle(width / 2f, height / 2f, (width - outlineWidth) / 2f, circlePaint);
        } else {
            canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth, outlineOnlyPaint);
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // Changing the paint alone would not show until the next draw, so invalidate requests one.
        circlePaint.setColor(circleColor);
        invalidate();
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        outlinePaint.setColor(outlineColor);
        outlineOnlyPaint.setColor(outlineColor);
        invalidate();
    }
}
