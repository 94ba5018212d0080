/*
 * Draws a chevron arrow, optionally over a filled circle, by drawing it pointing right and
 * rotating the canvas about the view's centre by the degrees of the chosen Direction. XML
 * attributes or the fluent setters fill fields that onDraw reads on every pass. Each setter calls
 * invalidate so the change is redrawn. The two Paint objects are reused: the stroke colour is set
 * when the colour changes, while the fill colour and stroke width are reapplied in onDraw.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.spaghetti.R;

/**
 * Arrow View draws an arrow pointing in a certin direction, with an optional blue background cicle.
 */
@Deprecated
public class ArrowView extends View {

    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();

    /**
     * False when the view is built in code; only the XML constructors read the attribute, which
     * defaults to true there.
     */
    private boolean useCircularBackground;
    private Direction arrowDirection = Direction.LEFT;
    /**
     * With the single-argument constructor, arrowColor and circleColor stay 0 until their setters
     * are called.
     */
    private int arrowColor;
    private int circleColor;
    /**
     * Holds pixels: initPaints stores 1dp converted to pixels, and setStrokeWidth converts its dp
     * argument.
     */
    private int strokeWidth;

    /**
     * Each constant holds the canvas rotation in degrees that turns the right-pointing arrow from
     * onDraw to face that way; canvas rotation runs clockwise on screen, so TOP is 270.
     */
    public enum Direction {
        TOP(270),
        DOWN(90),
        LEFT(180),
        RIGHT(0);

        private int rotation;

        Direction(int rotation) {
            this.rotation = rotation;
        }

        static int rotationOf(Direction direction) {
            return direction.getRotation();
        }

        private int getRotation() {
            return rotation;
        }

        /**
         * Maps a rotation back to its constant, e.g. 90 gives DOWN. Any value other than 0, 90,
         * 180 or 270 throws IllegalArgumentException, which propagates out of the XML
         * constructors.
         */
        public static Direction getByRotation(int rotation) {
            for (Direction direction: values()) {
                if (direction.rotation == rotation) return direction;
            }
            throw new IllegalArgumentException("Unknown rotation " + rotation);
        }
    }

    public ArrowView(Context context) {
        super(context);
        initPaints();
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initPaints, which copies arrowColor into strokePaint.
        readAttributes(context, attrs);
        initPaints();
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint.setStrokeWidth(1);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setColor(arrowColor);
        strokePaint.setAntiAlias(true);
        strokeWidth = DensityExtensionsKt.getDp(1);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
        try {
            // A missing arrowDirection attribute yields rotation 0, i.e. RIGHT.
            arrowDirection = Direction.getByRotation(
                    arr.getInt(
                            R.styleable.ArrowView_arrowDirection,
                            0
                    )
            );
            useCircularBackground = arr.getBoolean(R.styleable.ArrowView_useCircularBackground, true);
            arrowColor = arr.getColor(R.styleable.ArrowView_arrowColor, Color.parseColor("#ffffff"));
            circleColor = arr.getColor(R.styleable.ArrowView_circularBackgroundColor, Color.parseColor("#007bdd"));
        } finally {
            // Recycled in finally so the TypedArray is returned even when getByRotation throws.
            arr.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the laid-out size, so MATCH_PARENT, WRAP_CONTENT and exact pixel sizes all work.
        float height = getHeight();
        float width = getWidth();
        // Each arm is height/2.2 long; for a 44px tall view that is 20px, spanning about 14.1px
        // across and 14.1px up or down at 45 degrees.
        float sideLength = height / 2.2f;
        float lineStrokeWidth = strokeWidth;
        fillPaint.setColor(circleColor);
        strokePaint.setStrokeWidth(lineStrokeWidth);
        // save and restore bracket the rotation so it does not carry over to later drawing on this
        // canvas.
        canvas.save();
        canvas.rotate(Direction.rotationOf(arrowDirection), width / 2, height / 2);

        if(useCircularBackground) {
            // Radius is half the height minus one pixel, centred in the view; the width is not
            // used for the radius.
            canvas.drawCircle(width / 2, height / 2, height / 2 - 1, fillPaint);
        }

        // Both arms start at the tip, 70% across the width, and run back up-left and down-left at
        // 45 degrees. The tips are shifted vertically by strokeWidth/(2*sqrt(2)), about 1.06px for
        // a 3px stroke, in opposite directions, so the two strokes cross just behind the tip.
        canvas.drawLine(
                width * 0.7f,
                height / 2 + lineStrokeWidth / ((float)Math.sqrt(2) * 2),
                width * 0.7f - sideLength / (float)Math.sqrt(2),
                height / 2 - sideLength / (float)Math.sqrt(2) + lineStrokeWidth / ((float)Math.sqrt(2) * 2),
                strokePaint
        );
        canvas.drawLine(
                width * 0.7f,
                height / 2 - lineStrokeWidth / ((float)Math.sqrt(2) * 2),
                width * 0.7f - sideLength / (float)Math.sqrt(2),
                height / 2 + sideLength / (float)Math.sqrt(2) - lineStrokeWidth / ((float)Math.sqrt(2) * 2),
                strokePaint
        );
        canvas.restore();
    }

    /**
     * The colour is also pushed to strokePaint here because onDraw never sets the stroke colour.
     */
    public ArrowView setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
        strokePaint.setColor(arrowColor);
        invalidate();
        return this;
    }

    public ArrowView setArrowDirection(Direction arrowDirection) {
        this.arrowDirection = arrowDirection;
        invalidate();
        return this;
    }

    public ArrowView setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
        return this;
    }

    /**
     * Takes dp and stores pixels, e.g. 2 becomes the pixel size of 2dp; onDraw applies it on the
     * next draw.
     */
    public ArrowView setStrokeWidth(int strokeWidth) {
        this.strokeWidth = DensityExtensionsKt.getDp(strokeWidth);
        invalidate();
        return this;
    }

    public ArrowView setUseCircularBackground(boolean useCircularBackground) {
        this.useCircularBackground = useCircularBackground;
        invalidate();
        return this;
    }
}
