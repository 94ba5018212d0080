/*
 * Circular interval picker that stores its state as a canvas start angle (0 at three o'clock, -90
 * at twelve) and a sweep clamped to 15–90 degrees, and turns touch drags into new angles. Touches
 * become clockwise angles from twelve o'clock, snapped by snapAngleToInterval. Dragging the from
 * handle keeps the arc's end fixed, the to handle changes the sweep, and dragging the arc body
 * moves both ends together. Every change goes through applyAngles or setStartAngle. These may flip
 * dayTime when the start crosses twelve o'clock, build an Interval through the converters for the
 * listener, and redraw. Hit tests rely on the handle matrices and positions that onDraw records.
 */
package nl.ns.android.commonandroid.intervalpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.spaghetti.R;

/**
 * Circular picker for a time interval. The from handle sets the start angle, the to handle sets
 * the sweep, and dragging the arc itself moves the whole interval.
 */
public class IntervalGauge extends View {

    /**
     * Snap step in minutes. snapAngleToInterval doubles an angle before snapping to it, so touches
     * land on multiples of 2.5 degrees.
     */
    public static final int SNAP_INTERVAL_MINUTES = 5;
    /**
     * Degrees per level unit: 100 levels make the full circle, so level 10 is a 36-degree sweep.
     */
    public static final float SINGLE_ANGLE_UNIT = 3.6f;
    public static final int FULL_CIRCLE_ANGLE = 360;
    /**
     * Offset between canvas angles (0 at three o'clock) and angles measured from twelve o'clock;
     * canvas -90 plus 90 gives 0 at the top.
     */
    private final int initialAngle = 90;
    private final Paint outerBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DateTimeLevelConverter levelConverter = new DateTimeLevelConverter();
    private final DateTimeAngleConverter angleConverter = new DateTimeAngleConverter();
    private final AngleLevelToIntervalConverter intervalConverter =
            new AngleLevelToIntervalConverter(SNAP_INTERVAL_MINUTES);
    /**
     * Last transform used to draw each handle; the touch listener maps the handle's local position
     * through it to find the handle on screen.
     */
    private final Matrix fromHandleMatrix = new Matrix();
    private final Matrix toHandleMatrix = new Matrix();
    private int dialColor;
    private int handleMargin;
    private int arcInset;
    private int dialWidth;
    /**
     * Previous canvas start angle, null until the first change; compared with the new start to
     * detect a crossing of twelve o'clock.
     */
    private Float lastStartAngle;
    private IntervalHandle fromHandle;
    private IntervalHandle toHandle;
    /**
     * dragging marks a handle drag, with dragTarget naming the handle; arcDragging marks a drag of
     * the arc body, with touchOffset holding how far clockwise from the start the arc was grabbed.
     */
    private boolean dragging;
    private boolean arcDragging;
    private float touchOffset;
    private DragTarget dragTarget;
    private OnInteractionFeedbackListener feedbackListener;
    private OnIntervalChangedListener intervalListener;
    /**
     * Canvas start angle and sweep in degrees, exactly as passed to drawArc.
     */
    private float startAngle;
    private float sweepAngle;
    /**
     * Passed to the interval converter; flipped when the start angle crosses twelve o'clock during
     * a change.
     */
    private boolean dayTime;

    public IntervalGauge(Context context) {
        super(context);
        // Starts as an EmptyOnInteractionFeedbackListener so touch handling can call it without a
        // null check.
        this.feedbackListener = new EmptyOnInteractionFeedbackListener();
        initColors(context);
        readAttributes(context, null);
        this.setOnTouchListener(new TouchListener());
    }

    public IntervalGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.feedbackListener = new EmptyOnInteractionFeedbackListener();
        initColors(context);
        readAttributes(context, attrs);
        this.setOnTouchListener(new TouchListener());
    }

    public IntervalGauge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.feedbackListener = new EmptyOnInteractionFeedbackListener();
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.IntervalGauge);
        // Handles sit 4dp in from the edge and the arc is inset twice that, so the ring starts 8dp
        // inside the view.
        handleMargin = DensityExtensionsKt.getDp(4);
        arcInset = handleMargin * 2;

        // The default of 40 is in pixels, not dp.
        dialWidth = typedArray.getDimensionPixelSize(R.styleable.IntervalGauge_interval_dialWidth, 40);

        dialColor = typedArray.getColor(R.styleable.IntervalGauge_interval_dialColor,
                ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.RangeSliderFill));
        handleFillPaint.setColor(typedArray.getColor(
                R.styleable.IntervalGauge_interval_handleColor,
                ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.RangeSliderKnobBg)));
        handleStrokePaint.setColor(typedArray.getColor(
                R.styleable.IntervalGauge_interval_handleStrokeColor,
                ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.RangeSliderKnobBorder)));
        outerBackgroundPaint.setColor(typedArray.getColor(
                R.styleable.IntervalGauge_interval_outerBackgroundColor,
                ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.RangeSliderBg)));
        innerBackgroundPaint.setColor(typedArray.getColor(
                R.styleable.IntervalGauge_interval_innerBackgroundColor,
                ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.BgElevated)));
        // Default -90 puts the start at twelve o'clock; the level default of 0 gives a zero sweep
        // until a setter clamps it to at least 15.
        startAngle = typedArray.getInt(R.styleable.IntervalGauge_interval_startAngle, -90);
        int level = typedArray.getInt(R.styleable.IntervalGauge_interval_level, 0);
        sweepAngle = level * SINGLE_ANGLE_UNIT;
        typedArray.recycle();
        setLayerType(View.LAYER_TYPE_SOFTWARE, handleFillPaint);
        // Both handles share the same two paints, have a body radius of half the dial width, and
        // use handleMargin as stroke width.
        fromHandle = new IntervalHandle(
                dialWidth / 2,
                handleFillPaint,
                handleStrokePaint,
                handleMargin
        );
        toHandle = new IntervalHandle(
                dialWidth / 2,
                handleFillPaint,
                handleStrokePaint,
                handleMargin
        );

    }

    private void initColors(Context context) {
        if (!isInEditMode()) {
            outerBackgroundPaint.setColor(
                    ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.RangeSliderBg));
            dialColor =
                    ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.RangeSliderFill);
            innerBackgroundPaint.setColor(
                    ContextCompat.getColor(context, nl.ns.nessie.fundamentals.R.color.BgElevated));
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float x = width / 2f;
        float y = height / 2f;
        // Order matters: outer disc, then the arc as a wedge reaching the centre, then the inner
        // disc painted over the wedge so only a ring of dialWidth remains, then the handles on
        // top.
        drawOuterBackground(canvas, x, y, x - handleMargin - handleMargin);
        drawSweep(canvas, width, height);
        drawInnerBackground(canvas, x, y, x - handleMargin);
        drawHandles(canvas, width, height, sweepAngle);
    }

    private void drawOuterBackground(Canvas canvas, float x, float y, float radius) {
        canvas.drawCircle(x, y, radius, outerBackgroundPaint);
    }

    private void drawSweep(Canvas canvas, int width, int height) {
        // Inset by arcInset so the arc's rect fits the outer disc, whose radius is half the width
        // minus 2*handleMargin.
        RectF arcRect = new RectF(arcInset, arcInset,
                width - arcInset,
                height - arcInset);
        float sweep = sweepAngle;
        SweepGradient gradient = createGradient(width, height);
        arcPaint.setShader(gradient);
        // useCenter true draws a wedge; its inner part is covered by the inner background drawn
        // next.
        canvas.drawArc(arcRect, startAngle, sweep, true, arcPaint);
    }

    private void drawInnerBackground(Canvas canvas, float x, float y, float radius) {
        canvas.drawCircle(x, y, radius - dialWidth, innerBackgroundPaint);
    }

    private void drawHandles(Canvas canvas, int width, int height, float sweepAngle) {
        drawFromHandle(canvas, width, height);
        drawToHandle(canvas, width, height, sweepAngle);
    }

    private void drawToHandle(Canvas canvas, int width, int height, float sweepAngle) {
        canvas.save();
        // The handle is drawn at twelve o'clock in local coordinates, so rotating by the canvas
        // angle plus 90 puts it at the arc end; start -90 with sweep 60 rotates it 60 degrees
        // clockwise from the top.
        float rotation = startAngle + initialAngle + sweepAngle;
        float rotationX = width / 2f;
        float rotationY = height / 2f;
        canvas.rotate(rotation, rotationX, rotationY);
        canvas.translate(0f, arcInset);
        toHandleMatrix.reset();
        // Repeats the canvas transform (translate, then rotate about the centre) so the touch
        // listener can locate the handle on screen.
        toHandleMatrix.setTranslate(0f, arcInset);
        toHandleMatrix.postRotate(rotation, rotationX, rotationY);
        toHandle.draw(canvas, rotationX);
        canvas.restore();
    }

    private void drawFromHandle(Canvas canvas, int width, int height) {
        canvas.save();
        // Same placement as the to handle without the sweep, so it sits at the arc start.
        float rotation = startAngle + initialAngle;
        float rotationX = width / 2f;
        float rotationY = height / 2f;
        canvas.rotate(rotation, rotationX, rotationY);
        canvas.translate(0f, arcInset);
        fromHandleMatrix.reset();
        fromHandleMatrix.setTranslate(0f, arcInset);
        fromHandleMatrix.postRotate(rotation, rotationX, rotationY);
        fromHandle.draw(canvas, rotationX);
        canvas.restore();
    }

    private SweepGradient createGradient(int width, int height) {
        SweepGradient sweepGradient;
        // Both stops use dialColor, so the arc is one colour; the local matrix turns the gradient
        // to begin at startAngle.
        if (!isInEditMode()) {
            sweepGradient = new SweepGradient(
                    width / 2f,
                    height / 2f,
                    new int[]{dialColor, dialColor},
                    new float[]{0f, 0.25f}
            );
        } else {
            sweepGradient = new SweepGradient(
                    width / 2f,
                    height / 2f,
                    dialColor,
                    dialColor
            );
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(startAngle, width / 2f, height / 2f);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    private float snapAngleToInterval(TouchPoint touchPoint, float offset) {
        // atan2 plus pi, minus 90 in angleFromTouch, gives a clockwise angle from twelve o'clock:
        // top 0, right 90, bottom 180, left 270.
        double angle = Math.atan2((touchPoint.y - touchPoint.centerY), (touchPoint.x
                - touchPoint.centerX));
        float angleAsDegrees = this.angleFromTouch(angle + Math.PI, offset);
        // Doubling, rounding up to a multiple of SNAP_INTERVAL_MINUTES and halving snaps up to the
        // next 2.5 degrees: 37 gives 74, remainder 4, 75, then 37.5. Exact multiples come back
        // unchanged.
        float result = angleAsDegrees * 2f;
        float remainder = result % SNAP_INTERVAL_MINUTES;
        if (remainder != 0) {
            result = result + SNAP_INTERVAL_MINUTES - remainder;
            result = result / 2f;
        } else {
            result = angleAsDegrees;
        }
        return result;
    }

    public void setInterval(Interval interval) {
        this.setInterval(interval, null);
    }

    public void setInterval(Interval interval, TouchPoint touchPoint) {
        // The from angle is measured from twelve o'clock, so 90 is subtracted to get a canvas
        // angle; the converter's level is passed as the sweep argument and clamped by applyAngles.
        // Outside a drag, with a null touchPoint, dayTime keeps the interval's value.
        dayTime = interval.isDayTime();
        applyAngles(angleConverter.toAngle(interval.getFrom()) % FULL_CIRCLE_ANGLE - 90,
                levelConverter.toLevel(interval.getFrom(), interval.getTo()), touchPoint);
    }

    private void notifyIntervalChanged() {
        final Interval interval =
                intervalConverter.fromAngleAndLevel(startAngle, sweepAngle, dayTime);
        if (intervalListener != null) {
            intervalListener.intervalChanged(interval);
        }
    }

    public void setNewStartAngleButKeepLevelAtCurrentValue(float newStartAngle,
                                                           TouchPoint touchPoint) {
        // Works in level units (degrees / 3.6). The arc end, start level plus current level, stays
        // fixed, and the new sweep is that end minus the new start. Start at the top (canvas -90),
        // sweep 36 (level 10), new start 18 degrees (level 5): sweep becomes 5 levels, 18 degrees.
        final float currentLevel = sweepAngle / SINGLE_ANGLE_UNIT;
        float sweepMove =
                (((startAngle + initialAngle) / SINGLE_ANGLE_UNIT) + currentLevel - newStartAngle / SINGLE_ANGLE_UNIT);

        // A new start past the end wraps around: -5 levels becomes 95, which applyAngles then
        // clamps to 90 degrees.
        if (sweepMove < 0) {
            sweepMove = 100f - Math.abs(sweepMove);
        }

        if (sweepMove > 100f) {
            sweepMove -= 100f;
        }
        // newStartAngle is measured from twelve o'clock, so it is turned into a canvas angle here.
        applyAngles(newStartAngle % FULL_CIRCLE_ANGLE - 90, sweepMove * SINGLE_ANGLE_UNIT, touchPoint);
    }

    private void updateStartAngleFromTouch(TouchPoint touchPoint) {
        // Subtracting touchOffset keeps the grabbed point under the finger while the sweep is
        // unchanged. Start 30 grabbed at 50 (offset 20) with the finger moved to 80 gives a new
        // start of 60.
        float endAngle = this.snapAngleToInterval(touchPoint, touchOffset);
        setStartAngle(endAngle);
    }

    private float angleFromTouch(double angle, float offset) {
        // Converts radians to degrees, moves zero from nine o'clock to twelve, removes the offset,
        // and wraps a negative result once by adding 360.
        float gradientAngle = (float) (angle * (180.0D / Math.PI)) - 90;
        //noinspection SuspiciousNameCombination
        gradientAngle = gradientAngle - offset;
        if (gradientAngle < 0) {
            gradientAngle += FULL_CIRCLE_ANGLE;
        }

        return gradientAngle;
    }

    private void applyArcDrag(float touchOffset, TouchPoint touchPoint) {
        // The touchOffset argument is the snapped touch angle of the to handle; the new sweep is
        // its clockwise distance from the start, in levels.
        final float oldValue = (startAngle + initialAngle) / SINGLE_ANGLE_UNIT;
        final float newValue = touchOffset / SINGLE_ANGLE_UNIT;
        float delta = newValue - oldValue;

        // A touch before the start wraps by 100 levels, and the int cast truncates, so -10.4
        // becomes 89 levels (320.4 degrees).
        if (delta < 0) {
            delta = (int) (100f - Math.abs(delta));
        }
        float startAngle = this.startAngle;
        applyAngles(startAngle, delta * SINGLE_ANGLE_UNIT, touchPoint);

    }

    public void setStartAngle(float startAngle) {
        // Takes an angle from twelve o'clock, unlike applyAngles, which takes a canvas angle. The
        // sweep is kept, and the wrap check runs even without a touch.
        startAngle = startAngle % FULL_CIRCLE_ANGLE;

        this.startAngle = startAngle - 90;
        this.toggleDayTimeOnWrap();
        lastStartAngle = this.startAngle;
        notifyIntervalChanged();
        invalidate();
    }


    private void toggleDayTimeOnWrap() {
        if (isWrappingForward() || isWrappingBackward()) {
            dayTime = !dayTime;
        }
    }

    private boolean isWrappingForward() {
        // Forward wrap: the previous start was past three o'clock (canvas > 0) and the new one is
        // within 45 degrees after twelve (canvas <= -45), a clockwise crossing of the top; for
        // example canvas 250 to -80.
        return lastStartAngle != null && lastStartAngle > 0 && startAngle <= -45;
    }

    private boolean isWrappingBackward() {
        // Backward wrap: the previous start was at or before three o'clock and the new one is past
        // six o'clock (canvas > 90), a counter-clockwise crossing of the top.
        return lastStartAngle != null && lastStartAngle <= 0 && startAngle > 90;
    }

    private void applyAngles(float startAngle, float sweep, TouchPoint touchPoint) {
        // Clamp the sweep between 15 and 90 degrees
        int endAngle = Math.round(sweep);
        if (endAngle > 90) {
            endAngle = 90;
            sweepAngle = 90f;
        } else if (endAngle < 15) {
            endAngle = 15;
            sweepAngle = 15f;
        } else {
            sweepAngle = sweep;
        }
        // When a to-handle drag lands on a bound (rounded sweep 90 or 15), the start moves so the
        // end follows the finger. With start 0 and the touch snapped to 120, sweep is 90 and the
        // start becomes 120 - 90 = 30. The touch is re-read here, and a TO drag always supplies
        // one.
        if ((endAngle == 90 && DragTarget.TO == dragTarget)) {
            float newStartAngle = this.snapAngleToInterval(touchPoint, 0);
            // The int cast drops the half degree left by snapping, so 37.5 becomes 37.
            int tempStartAngle = (int) newStartAngle - endAngle;
            if (tempStartAngle < 0) {
                tempStartAngle = FULL_CIRCLE_ANGLE - Math.abs(tempStartAngle);
            }
            setStartAngle(tempStartAngle);
        } else if ((endAngle == 15 && DragTarget.TO == dragTarget)) {
            float newStartAngle = this.snapAngleToInterval(touchPoint, 0);
            int tempStartAngle = (int) newStartAngle - endAngle;
            if (tempStartAngle < 0) {
                tempStartAngle = FULL_CIRCLE_ANGLE - Math.abs(tempStartAngle);
            }
            setStartAngle(tempStartAngle);
        } else {
            // Here startAngle is already a canvas angle. Without a touch point the day-time flag
            // is not flipped, but lastStartAngle is still updated so later drags compare against
            // it.
            this.startAngle = startAngle;
            if (touchPoint != null) {
                toggleDayTimeOnWrap();
            }
            lastStartAngle = startAngle;
            notifyIntervalChanged();
            invalidate();
        }
    }

    public void setOnInteractionFeedbackListener(
            OnInteractionFeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    public void setOnIntervalChangedListener(OnIntervalChangedListener listener) {
        intervalListener = listener;
    }

    private static final class TouchPoint {
        private final float x;
        private final float y;
        private final int centerX;
        private final int centerY;

        private TouchPoint(float x, float y, int centerX, int centerY) {
            this.x = x;
            this.y = y;
            this.centerX = centerX;
            this.centerY = centerY;
        }
    }

    private enum DragTarget {
        FROM,
        TO
    }

    public interface OnInteractionFeedbackListener {

        void onActionDown(boolean withLightHaptics);

        void onActionUp();
    }

    public interface OnIntervalChangedListener {

        /**
         * The interval has changed.
         *
         * @param newInterval the new interval of the time gauge.
         */
        void intervalChanged(Interval newInterval);
    }

    private final class TouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            int centerX = IntervalGauge.this.getWidth() / 2;
            int centerY = IntervalGauge.this.getHeight() / 2;
            TouchPoint touchPoint = new TouchPoint(x, y, centerX, centerY);

            float[] fromHandleTouchPoints = new float[2];
            // Maps the handle's local position recorded at draw time through its draw matrix to
            // screen coordinates.
            fromHandleMatrix.mapPoints(fromHandleTouchPoints,
                    new float[]{fromHandle.getX(), fromHandle.getY()});

            // Handle hits only start on ACTION_DOWN. The from handle is checked first, so it wins
            // where the two overlap, and the early return skips the feedback call for that down
            // event.
            if (isTouchingFromHandle(event, x, y, fromHandleTouchPoints)) {
                dragging = true;
                dragTarget = DragTarget.FROM;
                return true;
            }

            float[] toHandleTouchPoints = new float[2];
            toHandleMatrix.mapPoints(toHandleTouchPoints,
                    new float[]{toHandle.getX(), toHandle.getY()});

            if (isTouchingToHandle(event, x, y, toHandleTouchPoints)) {
                dragging = true;
                dragTarget = DragTarget.TO;
                return true;
            }

            if (!dragging && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                double angle = Math.atan2((y - centerY), (x - centerX));
                float angleAsDegrees = angleFromTouch(angle + Math.PI, 0f);

                double distance = Math.sqrt(Math.pow((y - centerY), 2) + Math.pow((x - centerX), 2));

                float startAngleInOuterCircleCordinates = startAngle + initialAngle;
                float endAngle = startAngleInOuterCircleCordinates + sweepAngle;
                // If the arc crosses twelve o'clock, touches just past the top are shifted by 360
                // to fall in range: start 330 with sweep 60 ends at 390, so a touch at 10 becomes
                // 370.
                if (startAngleInOuterCircleCordinates < FULL_CIRCLE_ANGLE && endAngle > FULL_CIRCLE_ANGLE && angleAsDegrees < endAngle - FULL_CIRCLE_ANGLE) {
                    angleAsDegrees += FULL_CIRCLE_ANGLE;
                }

                if (isInsideArc(centerX, angleAsDegrees, distance, startAngleInOuterCircleCordinates, endAngle)) {
                    arcDragging = true;
                    // Touch angle minus the start measured from twelve o'clock;
                    // updateStartAngleFromTouch subtracts it on each move.
                    touchOffset = angleAsDegrees + -90 - startAngle;
                    return true;
                } else {
                    arcDragging = false;
                }
            }

            // Down events that grabbed something returned above, so this in practice fires on each
            // MOVE of an active drag.
            if ((arcDragging || dragging) && (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE)) {
                feedbackListener.onActionDown(true);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    arcDragging = false;
                    dragTarget = null;
                    return true;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    arcDragging = false;
                    dragTarget = null;
                    feedbackListener.onActionUp();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // FROM keeps the arc end fixed; TO changes the sweep from the current
                        // start.
                        switch (dragTarget) {
                            case FROM:
                                float newStartAngle = snapAngleToInterval(touchPoint, 0);
                                setNewStartAngleButKeepLevelAtCurrentValue(newStartAngle, touchPoint);
                                break;
                            case TO:
                                newStartAngle = snapAngleToInterval(touchPoint, 0);
                                applyArcDrag(newStartAngle, touchPoint);
                                break;
                            default:
                                break;
                        }
                    } else if (arcDragging) {
                        updateStartAngleFromTouch(touchPoint);
                    }
                    return true;
            }

            // A down that hits nothing, and actions other than move, up and cancel, are not
            // consumed.
            return false;
        }

        private boolean isTouchingFromHandle(MotionEvent event, float x, float y, float[] fromHandleTouchPoints) {
            // The hit area is a square whose half-width is the handle's getRadius, not a circle.
            return Math.abs(x - fromHandleTouchPoints[0]) < fromHandle.getRadius()
                    && Math.abs(y - fromHandleTouchPoints[1]) < fromHandle.getRadius()
                    && event.getAction() == MotionEvent.ACTION_DOWN;
        }

        private boolean isTouchingToHandle(MotionEvent event, float x, float y, float[] toHandleTouchPoints) {
            return Math.abs(x - toHandleTouchPoints[0]) < toHandle.getRadius()
                    && Math.abs(y - toHandleTouchPoints[1]) < toHandle.getRadius()
                    && event.getAction() == MotionEvent.ACTION_DOWN;
        }

        private boolean isInsideArc(int centerX, float angleAsDegrees, double distance, float startAngle, float endAngle) {
            // Angle bounds are exclusive, and only an inner distance bound is checked, against the
            // dial's inner edge.
            return angleAsDegrees > startAngle
                    && angleAsDegrees < endAngle
                    && (distance - handleMargin) > centerX - dialWidth - arcInset - arcInset;
        }
    }
}
