/*
 * Extends LinearLayout to paint gradient shadows along selected sides, plus a quarter-circle
 * shadow wherever two selected sides meet at a corner. Shadow height and a side bit mask come from
 * XML attributes. The defaults are 3 dp and all sides when either attribute is absent. During
 * onDraw, each side is painted under a temporary clip, then the corners are painted, and both
 * share one two-color array. setShadowHeight and setSides replace this state at runtime and
 * trigger a redraw and a relayout.
 */
package nl.zenmeren.androidilib.ui.shadow.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.EnumSet;

import nl.zenmeren.androidilib.R;

public class ShadowWrapperLinearLayout extends LinearLayout
{
    /**
     * Shadow size in pixels; it holds −1 during construction until the XML value or the 3 dp
     * fallback is applied.
     */
    private int shadowHeight;
    private final EnumSet<Side> sides = EnumSet.noneOf(Side.class);
    private final Paint cornerPaint;
    private final Rect clipBounds = new Rect();
    private final Paint sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index 0 is the gradient start color and index 1 is transparent; the side and corner
     * gradients share the array, and its two colors pair with Corner's two stops.
     */
    private final int[] gradientColors = new int[2];

    public ShadowWrapperLinearLayout(Context context)
    {
        this(context, null);
    }

    public ShadowWrapperLinearLayout(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public ShadowWrapperLinearLayout(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);

        shadowHeight = -1;

        TypedArray
                typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.ShadowWrapperLinearLayout);
        if (typedArray != null)
        {
            shadowHeight = typedArray
                    .getDimensionPixelSize(R.styleable.ShadowWrapperLinearLayout_zenmerenShadowWrapperLinearShadowHeight,
                            -1);

            // An absent attribute yields −1, which has all bits set, so every side passes the flag
            // test below.
            int
                    sideFlags =
                    typedArray.getInt(R.styleable.ShadowWrapperLinearLayout_zenmerenShadowWrapperLinearShadowSide,
                            -1);

            for (Side side : Side.values())
            {
                if ((sideFlags & side.flag) == side.flag)
                {
                    sides.add(side);
                }
            }

            typedArray.recycle();
        }

        cornerPaint = createFillPaint();
        gradientColors[0] = ContextCompat.getColor(getContext(), R.color.gradient_start_color);
        gradientColors[1] = ContextCompat.getColor(getContext(), android.R.color.transparent);

        if (shadowHeight == -1)
        {
            // Density times 3 is truncated, so density 2.0 gives 6 px and density 1.5 gives 4 px.
            shadowHeight = (int) (context.getResources().getDisplayMetrics().density * 3);
        }

        // ViewGroups normally skip onDraw, and this call makes the shadow drawing run.
        setWillNotDraw(false);
    }

    private Paint createFillPaint()
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private void drawCorner(Canvas canvas, Corner corner, float startAngle)
    {
        cornerPaint
                .setShader(corner.createGradient(getWidth(), getHeight(), shadowHeight, gradientColors));
        // drawArc with useCenter true fills a pie wedge of 90 degrees, starting at the corner's
        // angle, within a square centered on that corner.
        canvas
                .drawArc(corner.createBounds(getWidth(), getHeight(), shadowHeight), startAngle, 90, true,
                        cornerPaint);
    }

    private void drawCorners(Canvas canvas)
    {
        EnumSet<Corner> corners = EnumSet.noneOf(Corner.class);
        // Each corner needs both adjacent sides: TOP with RIGHT, BOTTOM with RIGHT, TOP with LEFT,
        // and BOTTOM with LEFT.
        if (sides.contains(Side.TOP) && sides.contains(Side.RIGHT))
        {
            corners.add(Corner.TOP_RIGHT);
        }
        if (sides.contains(Side.BOTTOM) && sides.contains(Side.RIGHT))
        {
            corners.add(Corner.BOTTOM_RIGHT);
        }
        if (sides.contains(Side.TOP) && sides.contains(Side.LEFT))
        {
            corners.add(Corner.TOP_LEFT);
        }
        if (sides.contains(Side.BOTTOM) && sides.contains(Side.LEFT))
        {
            corners.add(Corner.BOTTOM_LEFT);
        }

        // The corners are drawn in Corner declaration order, because that is how EnumSet iterates.
        for (Corner corner : corners)
        {
            drawCorner(canvas, corner, corner.angle);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        for (Side side : sides)
        {
            Rect bounds = side.createShadowBounds(getWidth(), getHeight(), shadowHeight);

            // Each pass saves the canvas and restores it afterwards, so one side's clip does not
            // carry over to the next.
            int saveCount = canvas.save();
            // The clip read here is narrowed by the side's insetRect using the shadow height, then
            // applied for this side only.
            canvas.getClipBounds(clipBounds);
            side.insetRect(clipBounds, shadowHeight);
            canvas.clipRect(clipBounds);

            sidePaint
                    .setShader(side.createGradient(shadowHeight, getWidth(), getHeight(), gradientColors));
            canvas.drawRect(bounds, sidePaint);
            canvas.restoreToCount(saveCount);
        }

        // Corners are drawn under the original clip, since each side restores the canvas.
        drawCorners(canvas);
    }

    /**
     * Sets the shadow height in pixels
     *
     * @param shadowHeight The new shadow height in pixels
     */
    public void setShadowHeight(int shadowHeight)
    {
        // The value is taken as is, and only the constructor replaces −1 with the 3 dp default.
        this.shadowHeight = shadowHeight;
        invalidate();
        requestLayout();
    }

    /**
     * Sets the shadow side(s)
     *
     * @param sides The shadow sides
     */
    public void setSides(EnumSet<Side> sides)
    {
        // A null argument is ignored, and an empty set clears all shadows. The elements are
        // copied, so the caller's set can change afterwards without affecting this view.
        if (sides != null)
        {
            this.sides.clear();
            this.sides.addAll(sides);
            invalidate();
            requestLayout();
        }
    }
}
