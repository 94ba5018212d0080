package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * A simple arrow and arrow circle view.
 */
public class ArrowView extends View {
    private boolean useCircularBackground;
    private int circularBackgroundColor;
    private Paint circlePaint = new Paint();
    private Paint arrowPaint = new Paint();
    private int arrowColor;
    private int strokeWidth;
    private ArrowView.Direction direction = ArrowView.Direction.LEFT;

    public ArrowView(Context context) {
        super(context);
        init();
    } // ArrowView()

    private void init() {
        circlePaint.setStrokeWidth(1f);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        // In the attribute constructors this runs after initAttributes, so the colour from XML is
        // applied; the one-argument constructor leaves arrowColor at 0, which is transparent until
        // setArrowColor is called.
        arrowPaint.setColor(arrowColor);
        arrowPaint.setAntiAlias(true);

        // Stroke width defaults to 1 dp in pixels.
        strokeWidth = ScreenDensityUtil.convertToPixels(1, getContext());
    } // init()

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // The TypedArray is not recycled here.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ArrowView);

        // An arrowDirection value other than 0, 90, 180 or 270 throws from getByRotation and fails
        // inflation.
        direction = ArrowView.Direction.getByRotation(attributes.getInt(R.styleable.ArrowView_arrowDirection, 0));
        useCircularBackground = attributes.getBoolean(R.styleable.ArrowView_useCircularBackground, true);

        arrowColor = attributes.getColor(R.styleable.ArrowView_arrowColor, Color.parseColor("#ffffff"));
        circularBackgroundColor = attributes.getColor(R.styleable.ArrowView_circularBackgroundColor, Color.parseColor("#007bdd"));
    } // initAttributes()

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size comes from the laid-out size, so MATCH_PARENT, WRAP_CONTENT and fixed pixel
        // sizes all work.
        int height = this.getHeight();
        int width = this.getWidth();
        float arrowHead = height / 2.2f;
        // The offsets below use the stroke divided by 2 times root 2.
        float stroke = strokeWidth;

        // Colors.
        circlePaint.setColor(circularBackgroundColor);

        arrowPaint.setStrokeWidth(stroke);
        canvas.save();

        // Layers: Draw the arrow base layer.
        float rotation = this.direction.getRotation();
        float centerX = width/2;
        float centerY = height/2;
        // The arrow is drawn pointing right and rotated about the centre, so only the RIGHT
        // geometry needs adjusting.
        canvas.rotate(rotation, centerX, centerY);

        if (useCircularBackground) {
            // Radius is half the height minus one pixel so the anti-aliased edge is not clipped.
            canvas.drawCircle(centerX, centerY, (height/2 - 1), circlePaint);
        } // if

        // Layers: Draw the arrow layer.
        canvas.drawLine(
                width * 0.7f, centerY + ((stroke/((float) Math.sqrt(2)*2))),
                width * 0.7f - arrowHead/(float) Math.sqrt(2), centerY - (arrowHead/(float) Math.sqrt(2)) + ((stroke/((float) Math.sqrt(2)*2))),
                arrowPaint
        );
        // The two strokes meet at 70 percent of the width; each runs back by arrowHead over root 2
        // along both axes, a 45 degree line. With height 44, arrowHead is 20 and each stroke spans
        // about 14.1 px on x and y.
        canvas.drawLine(
                width * 0.7f, centerY - (stroke/((float) Math.sqrt(2)*2)),
                width * 0.7f - arrowHead/(float) Math.sqrt(2), centerY + ((arrowHead/(float) Math.sqrt(2))) - ((stroke/((float) Math.sqrt(2)*2))),
                arrowPaint
        );

        // Layers: Done.
        canvas.restore();
    } // onDraw()

    /**
     * Set the color of the arrow.
     * @param color     The color as serialized int.
     */
    public ArrowView setArrowColor(int color) {
        arrowColor = color;
        arrowPaint.setColor(arrowColor);
        invalidate();

        return this;
    } // setArrowColor()

    /**
     * Set the direction of the arrow.
     * @param direction     Enum which specifies what direction the arrow should point.
     */
    public ArrowView setArrowDirection(ArrowView.Direction direction) {
        this.direction = direction;
        invalidate();

        return this;
    } // setArrowDirection()


    /**
     * Set the color of the arrow view circular background.
     * @param color     The color as serialized int.
     */
    public ArrowView setCircleColor(int color) {
        this.circularBackgroundColor = color;
        invalidate();

        return this;
    } // setCircleColor()

    /**
     * Set the stroke width of the arrowhead.
     * @param width     The strokeWidth to use, as dip value.
     */
    public ArrowView setStrokeWidth(int width) {
        this.strokeWidth = ScreenDensityUtil.convertToPixels(width, getContext());
        invalidate();

        return this;
    } // setStrokeWidth()

    /**
     * Set whether we should use the circular background or not.
     * @param on        Set/unset the circular background.
     */
    public ArrowView setUseCircularBackground(boolean on) {
        useCircularBackground = on;
        invalidate();

        return this;
    } // setUseCircularBackground()

    public enum Direction {
        TOP(270),
        DOWN(90),
        LEFT(180),
        RIGHT(0);

        private int rotation;

        Direction(int rotation) {
            this.rotation = rotation;
        } // Direction

        public static Direction getByRotation(int degrees) {
            for (Direction direction : Direction.values()) {
                if (direction.rotation == degrees) {
                    return direction;
                } // if
            } // for

            // Raised for any angle not in the enum.
            throw new IllegalArgumentException("Unknown rotation " + degrees);
        } // getByRotation()

        /**
         * Private, so callers outside can only pass a Direction, never read its angle.
         */
        private int getRotation() {
            return rotation;
        } // getRotation()
    } // Direction

    public ArrowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
        init();
    } // ArrowView()

    public ArrowView(Context context, AttributeSet attributeSet, int defaultAttributeStyle) {
        super(context, attributeSet, defaultAttributeStyle);
        initAttributes(context, attributeSet);
        init();
    } // ArrowView()
} // ArrowView
