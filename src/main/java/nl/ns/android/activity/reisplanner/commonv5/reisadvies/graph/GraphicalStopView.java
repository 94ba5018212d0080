/*
 * Renders a trip as a vertical timeline of stop circles joined by solid or dashed lines. Over that
 * it draws a progress overlay in the passed color, which grows between stops according to a time
 * position, and icon bitmaps go on top. onDraw runs these three passes in order, so each layer
 * paints over the one before. The passes share and change the same paint objects, so each pass
 * resets the style and color it needs. setTimePosition stores the time and redraws, and
 * animateTimeLine drives it from the first leg's departure up to now.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.commonandroid.util.MoreObjects;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * Draws a vertical timeline with stops on it.
 */
public class GraphicalStopView extends View {

    /**
     * Icon resource id with the vertical pixel center it is drawn at.
     */
    private static class IconInfo {
        private final int icon;
        private final int y;

        private IconInfo(final int icon, final int y) {
            this.icon = icon;
            this.y = y;
        }
    }

    /**
     * Diameter of a stop circle in dp, from which circleRadius is derived.
     */
    private static final int CIRCLE_WIDTH_DP = 14;

    private final List<GraphicalStopViewItem> items;

    private final int widthPx;
    private final int circleWidth;
    private final int lineWidthPx;
    private final Paint circlePaint = new Paint();
    private final Paint linePaint = new Paint();
    private final DashPathEffect dashPathEffect;
    private final int circleLineWidthPx;
    private final Paint currentLocationPaint;
    private final Trip trip;
    private final List<IconInfo> iconsToDraw = new ArrayList<>();
    /**
     * Stays null until setTimePosition is called, and no progress overlay is drawn while it is
     * null.
     */
    private DateTime timePosition;
    private final int timeLineColor;
    private final int passedColor;
    private final CurrentLocationIndicator currentLocationIndicator;
    private final int circleRadius;

    /**
     * Creates a vertical timeline.
     *
     * @param context the context.
     * @param items   the stops.
     * @param trip    the trip.
     */
    public GraphicalStopView(final Context context, final List<GraphicalStopViewItem> items, final Trip trip) {
        super(context);

        // A null list is treated as empty, so the drawing loops and onMeasure see zero items.
        this.items = MoreObjects.firstNonNull(items, Collections.<GraphicalStopViewItem>emptyList());
        this.trip = trip;

        widthPx = getResources().getDimensionPixelSize(R.dimen.graphical_stop_view_width);
        circleWidth = ScreenDensityUtil.convertToPixels(CIRCLE_WIDTH_DP, context);
        lineWidthPx = ScreenDensityUtil.convertToPixels(3, context);
        circleLineWidthPx = ScreenDensityUtil.convertToPixels(2, context);

        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(circleLineWidthPx);
        circlePaint.setStyle(Paint.Style.STROKE);

        linePaint.setStrokeWidth(lineWidthPx);
        linePaint.setStyle(Paint.Style.STROKE);

        currentLocationPaint = new Paint(circlePaint);
        currentLocationPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        timeLineColor = getResources().getColor(R.color.ns_geel);
        // Both colors resolve the same resource. timeLineColor goes to currentLocationPaint, while
        // passedColor is used for the progress overlay and the marker's circle.
        passedColor = ContextCompat.getColor(context, R.color.ns_geel);

        currentLocationPaint.setColor(timeLineColor);

        // Puts the view on a software layer before anything is drawn. The dash pattern is 12 px on
        // and 12 px off, starting at phase 0.
        setLayerTypeSoftwareForDashedLineToWork();
        this.dashPathEffect = new DashPathEffect(new float[]{ 12, 12 }, 0);

        // Icons and their y positions are captured once here, so changes made to items' points
        // later do not move the icons.
        for (final GraphicalStopViewItem item : this.items) {
            if (item.getCenterPoint().getIcon().isPresent()) {
                this.iconsToDraw.add(new IconInfo(item.getCenterPoint().getIcon().get(), item.getCenterPoint().getPoint().y));
            }
        }

        // Subtracting the line width keeps the stroked circle inside circleWidth. At density 2,
        // (28 - 6) / 2 gives a radius of 11 px.
        circleRadius = (circleWidth - lineWidthPx) / 2;
        // The marker halves the 11 dp given here, which makes its circle radius 5.5 dp. It gets 4
        // dp as its arrow half width, a fill in the passed color and a white arrow.
        currentLocationIndicator = new CurrentLocationIndicator(context, ScreenDensityUtil.convertToPixels(11, context),
            passedColor, ContextCompat.getColor(context, R.color.ns_wit), ScreenDensityUtil.convertToPixels(4,
            context));
    }

    /**
     * Animates the time position from the departure time towards the current time.
     */
    public void animateTimeLine() {
        // Animates epoch seconds held as ints, from the first leg's departure up to the current
        // time.
        final ValueAnimator timeLineAnimator = ObjectAnimator.ofInt(
            new int[] {
                getVertrekTijdInSeconds(trip),
                (int) (new Date().getTime() / 1000)
            }
        );
        // Each frame turns the current value into a DateTime and calls setTimePosition, which
        // redraws the view.
        timeLineAnimator.addUpdateListener(animator -> updateTimePosition(animator));
        timeLineAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        timeLineAnimator.setDuration(4000);
        timeLineAnimator.setStartDelay(0);
        timeLineAnimator.start();
    }

    private void updateTimePosition(final ValueAnimator animator) {
        // Multiplying by 1000L does the millisecond conversion in long arithmetic. Multiplying by
        // an int 1000 would overflow.
        setTimePosition(DateTime.forInstant(((int) animator.getAnimatedValue()) * 1000L, TimeZone.getDefault()));
    }

    private void drawIconsOnTopOfEverythingElse(final Canvas canvas) {
        for (final IconInfo info : iconsToDraw) {
            // Each icon must be a BitmapDrawable for this cast to succeed, and it is looked up on
            // every draw. The bitmap is centered vertically on y, so y 100 with a 40 px bitmap
            // puts its top at 80.
            final Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), info.icon)).getBitmap();
            canvas.drawBitmap(bitmap, 0, info.y - bitmap.getHeight() / 2, null);
        }
    }

    /**
     * The line takes the current item's color and line type, while the end circle takes the
     * previous item's color.
     */
    private void drawLineAndEndPoint(Canvas canvas, Point previousPoint, Point currentPoint, int previousColor,
                                     GraphicalStopViewItem item, int circleRadius) {
        circlePaint.setColor(previousColor);
        linePaint.setColor(item.getLineColor());
        if (item.getLineType() == LineType.DASHED) {
            linePaint.setPathEffect(dashPathEffect);
        } else {
            linePaint.setPathEffect(null);
        }

        // The line runs from the bottom edge of the previous circle to the top edge of the current
        // one, so it does not cross either circle.
        canvas.drawLine(widthPx / 2, previousPoint.y + circleRadius, widthPx / 2,
            currentPoint.y - circleRadius, linePaint);
        canvas.drawCircle((widthPx / 2), currentPoint.y, circleRadius, circlePaint);
    }

    private void drawStopsAndLines(final Canvas canvas) {
        // drawTimeLine leaves circlePaint in FILL_AND_STROKE, so the outline style is restored at
        // the start of each frame.
        circlePaint.setStyle(Paint.Style.STROKE);
        Point previousPoint = null;
        int previousColor = 0;

        for (GraphicalStopViewItem item : items) {
            // Items without a center point are skipped, and the line joins the neighbouring points
            // that do exist.
            if (!item.getCenterPoint().exists()) {
                continue;
            }

            Point currentPoint;
            int currentColor;
            // The first existing point gets only a circle in its own color. Every later circle is
            // drawn by the helper in the color of the point before it.
            if (previousPoint == null) {
                currentPoint = item.getCenterPoint().getPoint();
                currentColor = item.getCenterPoint().getColor();
                circlePaint.setColor(currentColor);
                canvas.drawCircle((widthPx / 2), currentPoint.y, circleRadius, circlePaint);

            } else {
                currentPoint = item.getCenterPoint().getPoint();
                currentColor = item.getCenterPoint().getColor();

                drawLineAndEndPoint(canvas, previousPoint, currentPoint, previousColor, item, circleRadius);
            }

            previousColor = currentColor;
            previousPoint = currentPoint;
        }
    }

    private void drawTimeLine(final Canvas canvas) {
        // The paint is set before the early return, so it stays in fill style even when no overlay
        // is drawn.
        circlePaint.setColor(passedColor);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // No overlay is drawn for cancelled trips, for trips with null messages, or before a time
        // position is set.
        if (!shouldRenderTimeLine(trip) || timePosition == null) {
            return;
        }

        CenterPoint previousCenterPoint = null;
        for (GraphicalStopViewItem item : items) {
            if (!item.getCenterPoint().exists()) {
                continue;
            }

            // The first existing point becomes the anchor even without a time value. Its circle is
            // filled only when it has a value that the time position has reached.
            if (previousCenterPoint == null) {
                previousCenterPoint = item.getCenterPoint();
                if (previousCenterPoint.getValue().isPresent()
                    && timePosition.gteq(previousCenterPoint.getValue().get())) {

                    canvas.drawCircle((widthPx / 2), previousCenterPoint.getPoint().y, circleRadius, circlePaint);
                }
            } else {
                CenterPoint currentCenterPoint = item.getCenterPoint();
                // Points without a time value never become the anchor, so each progress segment
                // spans from one timed point to the next.
                if (currentCenterPoint.getValue().isPresent()) {
                    drawTimeLineAndEndPoint(canvas, previousCenterPoint, currentCenterPoint, item, circleRadius);
                    previousCenterPoint = currentCenterPoint;
                }
            }
        }
    }

    private void drawTimeLineAndEndPoint(Canvas canvas,
                                         CenterPoint previousCenterPoint, CenterPoint currentCenterPoint,
                                         GraphicalStopViewItem item, int circleRadius) {
        circlePaint.setColor(passedColor);
        linePaint.setColor(passedColor);
        if (item.getLineType() == LineType.DASHED) {
            linePaint.setPathEffect(dashPathEffect);
        } else {
            linePaint.setPathEffect(null);
        }

        int top = previousCenterPoint.getPoint().y;
        int bottom = currentCenterPoint.getPoint().y;
        // The height is the distance between the two centers minus one radius. With top 100,
        // bottom 200 and radius 11, the height is 89.
        int height = bottom - top - circleRadius;
        if (previousCenterPoint.getValue().isPresent()) {
            // Continuing that example with 600 seconds between the stops gives about 0.148 px per
            // second. At 300 seconds past the first stop, grow is 44 and to is 144, so a line is
            // drawn from 111 to 144 and the marker sits at 144.
            float pixelsPerSecond = height / (float) previousCenterPoint
                .getValue().get().numSecondsFrom(currentCenterPoint.getValue().get());
            long seconds = previousCenterPoint.getValue().get().numSecondsFrom(timePosition);

            if (seconds > 0) {
                // The cap keeps the segment from running past the next circle's top edge: at most
                // 100 + 89 = 189.
                int grow = Math.min((int) (pixelsPerSecond * seconds), height);
                int from = previousCenterPoint.getPoint().y + circleRadius;
                int to = previousCenterPoint.getPoint().y + grow;
                // There is no line and no marker while the growth is still inside the previous
                // circle, that is, while grow is at most the radius.
                if (from < to) {
                    canvas.drawLine(widthPx / 2, from, widthPx / 2, to, linePaint);
                    // The marker is centered with getWidth()/2 while the lines use widthPx/2.
                    // These agree because onMeasure sets the width to widthPx.
                    currentLocationIndicator.setPosition(new Point(getWidth() / 2, to));
                    currentLocationIndicator.draw(canvas, null);
                }
            }

            // The end circle is filled once the time position reaches that stop's time.
            if (timePosition.gteq(currentCenterPoint.getValue().get())) {
                canvas.drawCircle((widthPx / 2), currentCenterPoint.getPoint().y, circleRadius, circlePaint);
            }
        }
    }

    private int getVertrekTijdInSeconds(final Trip trip) {
        // The departure time of the first leg's origin, in the default time zone, converted to
        // epoch seconds and cast to int.
        return (int) (trip.getFirstLeg().getOrigin().getDateTime().getMilliseconds(TimeZone.getDefault()) / 1000);
    }

    private void setLayerTypeSoftwareForDashedLineToWork() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private boolean shouldRenderTimeLine(final Trip trip) {
        // The overlay is drawn only for trips that are not cancelled and whose messages are
        // non-null.
        return !trip.isCancelled() && trip.getMessages() != null;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // This order puts the base timeline first, then the progress overlay over it, then the
        // icons over both.
        drawStopsAndLines(canvas);
        drawTimeLine(canvas);
        drawIconsOnTopOfEverythingElse(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height comes from the first item's global rect, or is zero without items, and the
        // measure specs are ignored.
        final int height = items.isEmpty() ? 0 : items.get(0).getGlobalRect().bottom - items.get(0).getGlobalRect().top;
        setMeasuredDimension(widthPx, height);
    }

    /**
     * Draws a line, colored differently from the normal line on the timeline to indicate how much has been done.
     *
     * @param timePosition the position between source and destination.
     */
    public void setTimePosition(final DateTime timePosition) {
        this.timePosition = timePosition;
        // Every call schedules a redraw, so each animation frame repaints the whole view.
        invalidate();
    }

}
