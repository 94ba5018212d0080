/*
 * Draws a circular gauge as three stacked layers: a full outer disc, a pie wedge whose sweep is
 * the level as a share of 360 degrees, and an inner disc with an outline that covers the wedge's
 * centre so only a ring of dialWidth stays visible. Values come from styled attributes or, with
 * the code-only constructor, from color resources. Each setter stores its value and requests a
 * redraw. The arc uses the full view bounds, while the circles take half the width as their
 * radius.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * Class that displays a dial with its level in percent, that is shown as an arc that starts from
 * startAngle.
 *
 * ALERT: When placing this view on the layout, the width and height should be the same and fixed
 * (not matchparent, but given in dpi)
 */
public class Gauge extends View {

    private static final int DEFAULT_DIAL_WIDTH = 40;
    /**
     * In Canvas degrees 0 points right and angles grow clockwise, so -90 starts the arc at the
     * top.
     */
    private static final int DEFAULT_START_ANGLE = -90;
    /**
     * Added by setStartAngle so callers count from the top: setStartAngle(0) stores -90, and
     * setStartAngle(450) stores 450 % 360 - 90 = 0. The attribute value read in initAttributes
     * gets no such shift.
     */
    private static final int START_ANGLE_CORRECTION = -90;
    private final Paint outerBackgroundColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dialColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerBackgroundColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dialWidth;
    private int startAngle;
    private float levelAngle;
    private boolean roundedEdges;
    private Direction direction = Direction.CLOCKWISE;
    /**
     * One level unit in degrees, 3.6, so level 25 sweeps 90 degrees and level 100 a full circle.
     */
    private static final float singleAngleUnit = 360f / 100;

    public Gauge(Context context) {
        // This constructor leaves dialWidth at 0 until setDialWidth is called, and in edit mode it
        // sets no colors.
        super(context);
        initPaint(context);
    }

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public Gauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Gauge);

        // The default 40 is taken as raw pixels, while setDialWidth treats its argument as dp.
        dialWidth = a.getDimensionPixelSize(R.styleable.Gauge_gaugeDialWidth, DEFAULT_DIAL_WIDTH);
        dialColor.setColor(a.getColor(R.styleable.Gauge_gaugeDialColor, getResources().getColor(R.color.ns_gauge_dial)));
        outerBackgroundColor.setColor(a.getColor(R.styleable.Gauge_gaugeOuterBackgroundColor, getResources().getColor(R.color.ns_gauge_outer_background)));
        innerBackgroundColor.setColor(a.getColor(R.styleable.Gauge_gaugeInnerBackgroundColor, getResources().getColor(R.color.ns_gauge_inner_background)));
        shadowColor.setColor(a.getColor(R.styleable.Gauge_gaugeShadowColor, getResources().getColor(R.color.ns_gauge_shadow)));
        shadowColor.setStyle(Paint.Style.STROKE);
        // Raw pixels, not converted by screen density.
        shadowColor.setStrokeWidth(4);

        direction = Direction.fromCode(a.getInt(R.styleable.Gauge_gaugeDirection, 0));
        startAngle = a.getInt(R.styleable.Gauge_gaugeStartAngle, DEFAULT_START_ANGLE);

        levelAngle = a.getInt(R.styleable.Gauge_gaugeLevel, 0) * singleAngleUnit;
        roundedEdges = a.getBoolean(R.styleable.Gauge_gaugeRoundedEdges, false);

        a.recycle();
    }

    private void initPaint(Context context) {
        if (!this.isInEditMode()) {
            outerBackgroundColor.setColor(context.getResources().getColor(R.color.ns_gauge_outer_background));
            dialColor.setColor(context.getResources().getColor(R.color.ns_gauge_dial));
            innerBackgroundColor.setColor(context.getResources().getColor(R.color.ns_gauge_inner_background));
            shadowColor.setStyle(Paint.Style.STROKE);
            shadowColor.setStrokeWidth(4);
            shadowColor.setColor(context.getResources().getColor(R.color.ns_gauge_shadow));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float xCircle = width / 2;
        float yCircle = height / 2;

        // The inner disc is drawn last so it hides the wedge's centre, which is what turns the
        // wedge into a ring.
        drawOuterCircle(canvas, xCircle, yCircle, xCircle);
        drawLevel(canvas, width, height);
        drawInnerCircle(canvas, xCircle, yCircle, xCircle);
    }

    private void drawOuterCircle(Canvas canvas, float xCircle, float yCircle, float outerRadius) {
        canvas.drawCircle(xCircle, yCircle, outerRadius, outerBackgroundColor);
    }

    private void drawLevel(Canvas canvas, float width, float height) {
        RectF dialSize = new RectF(0, 0, width, height);
        float endAngle = direction == Direction.CLOCKWISE ? levelAngle : (-1f * levelAngle);
        // useCenter true draws a filled wedge to the centre; a negative sweep runs
        // counter-clockwise.
        canvas.drawArc(dialSize, startAngle, endAngle, true, dialColor);

        if (roundedEdges) {
            float xCircle = width / 2f;
            // The start cap sits at the top centre of the view, which lines up with the arc start
            // when startAngle is -90. Integer division halves dialWidth, so a 41 px dial gives a
            // cap of radius 20 centred 20 px below the top edge.
            canvas.drawCircle(xCircle, (dialWidth / 2), dialWidth / 2, dialColor);
            canvas.save();
            // Rotating about the centre by the sweep carries the same top position to the arc's
            // end; for example, a 90 degree sweep puts the second cap at the right edge.
            canvas.rotate(endAngle, xCircle, height / 2f);
            canvas.drawCircle(xCircle, dialWidth / 2, dialWidth / 2, dialColor);
            canvas.restore();
        }
    }

    private void drawInnerCircle(Canvas canvas, float xCircle, float yCircle, float outerRadius) {
        // Radius is outerRadius minus dialWidth; the same circle is drawn again with the stroke
        // paint as an outline.
        canvas.drawCircle(xCircle, yCircle, outerRadius - dialWidth, innerBackgroundColor);
        canvas.drawCircle(xCircle, yCircle, outerRadius - dialWidth, shadowColor);
    }

    public void setOuterBackgroundColor(int color){
        outerBackgroundColor.setColor(color);
        invalidate();
    }

    public void setDialColor(int color){
        dialColor.setColor(color);
        invalidate();
    }

    public void setInnerBackgroundColor(int color){
        innerBackgroundColor.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color){
        shadowColor.setColor(color);
        invalidate();
    }

    public void setDialWidth(int width) {
        // Takes dp and stores pixels.
        this.dialWidth = ScreenDensityUtil.convertToPixels(width, getContext());
        invalidate();
    }

    public void setLevel(int level) {
        // The level is not range-checked before being scaled by 3.6.
        this.levelAngle = level * singleAngleUnit;
        invalidate();
    }

    public void setStartAngle(int startAngleParam) {
        this.startAngle = (startAngleParam % 360) + START_ANGLE_CORRECTION;
        invalidate();
    }

    public enum Direction {
        CLOCKWISE(0),
        COUNTER_CLOCKWISE(1);

        final int code;

        Direction(int directionCode) {
            this.code = directionCode;
        }

        public static Direction fromCode(int type) {
            for (Direction direction : Direction.values()) {
                if (direction.code == type) {
                    return direction;
                }
            }

            // Unknown codes fall back to CLOCKWISE instead of failing.
            return CLOCKWISE;
        }
    }
}
