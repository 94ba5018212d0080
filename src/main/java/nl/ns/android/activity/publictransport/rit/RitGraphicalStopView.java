package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.List;

import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.CenterPoint;
import nl.ns.android.activity.ritinformatie.v5.routeinfo.StopType;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.feature.planner.trip.R;

/**
 * Draws the stops of a trip as circles on a vertical line, with the part already passed at
 * timePosition drawn over in the passed colour.
 */
public final class RitGraphicalStopView extends View {
    private static final int CIRCLE_DIAMETER_DP = 12;

    private final Paint strokeCirclePaint = new Paint();
    private final Paint fillCirclePaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint passedLinePaint = new Paint();

    private final List<RitGraphicalStopItem> items;

    private final int widthPx;
    private final int passedColor;
    private final float circleRadius;

    private DateTime timePosition;

    public RitGraphicalStopView(Context context, List<RitGraphicalStopItem> items) {
        super(context);
        this.items = items;
        widthPx = getResources().getDimensionPixelSize(R.dimen.graphical_stop_view_width);

        // The diameter constant is converted here; the radius then takes off
        // the line width, e.g. a 36 px diameter and 9 px line give (36 - 9) / 2 = 13.5 px.
        final int circleDiameterPx = DensityExtensionsKt.getDp(CIRCLE_DIAMETER_DP);
        final int lineWidthPx = DensityExtensionsKt.getDp(3);
        final int circleStrokeWidthPx = DensityExtensionsKt.getDp(2);

        strokeCirclePaint.setAntiAlias(true);
        strokeCirclePaint.setStrokeWidth(circleStrokeWidthPx);
        strokeCirclePaint.setStyle(Paint.Style.STROKE);
        fillCirclePaint.setAntiAlias(true);
        fillCirclePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidthPx);
        linePaint.setStyle(Paint.Style.STROKE);
        circleRadius = (circleDiameterPx - lineWidthPx) / 2f;

        passedColor = ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextBrandPrimary);
        passedLinePaint.setStrokeWidth(lineWidthPx);
        passedLinePaint.setStyle(Paint.Style.STROKE);
        passedLinePaint.setColor(passedColor);

        // Rendering is done in software for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStopsAndLines(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is taken from the first item's rect, so items must not be empty.
        final int height = items.get(0).getGlobalRect().bottom - items.get(0).getGlobalRect().top;
        setMeasuredDimension(widthPx, height);
    }

    /**
     * Draws the line and a point at the end.
     */
    private void drawLineAndEndPoint(Canvas canvas, CenterPoint prevCenterPoint,
                                     CenterPoint centerPoint, RitGraphicalStopItem prevItem,
                                     RitGraphicalStopItem nextItem,
                                     float circleRadius, boolean lastPoint) {
        this.strokeCirclePaint.setColor(getCircleColor(nextItem));

        // set the color and alpha of this line to the color and alpha of the next item, because that
        // is the color and alpha of the line leading towards it
        this.linePaint.setColor(nextItem.getLineColor());

        // compute the center of the view so we know where to draw all the elements
        final int centerX = widthPx / 2;

        final float top;
        final float bottom;

        // draw the last stop
        if (lastPoint) {
            // get the paint and set the correct color/alpha
            final Paint paint = getCirclePaint(nextItem);
            paint.setColor(getCircleColor(nextItem));

            // The last circle is drawn at the previous point, which the caller passes as this
            // item's own center.
            canvas.drawCircle(widthPx / 2f, prevCenterPoint.getPoint().y, circleRadius, paint);
        } else {

            top = prevCenterPoint.getPoint().y + circleRadius;

            // Relevant stops are hollow, so the line stops at their edge; other stops are filled
            // and the line may run to their center.
            if (isRelevant(nextItem)) {
                bottom = centerPoint.getPoint().y - circleRadius;
            } else {
                bottom = centerPoint.getPoint().y;
            }

            // draw a line
            canvas.drawLine(centerX, top, centerX, bottom, linePaint);

            // if this line is passed (partially or fully) we should draw a passed line on top
            drawTimeLinePart(canvas, prevCenterPoint, centerPoint, top, centerPoint.getPoint().y - top);

            final Paint paint = getCirclePaint(prevItem);
            paint.setColor(getCircleColor(prevItem));

            canvas.drawCircle(widthPx / 2f, prevCenterPoint.getPoint().y, circleRadius, paint);
        }
    }

    /**
     * Draws the stops of this view.
     */
    private void drawStopsAndLines(Canvas canvas) {
        CenterPoint centerPoint = null;
        RitGraphicalStopItem item = null;
        int count = 0;
        // Each pass draws the line into the current item and the circle of the previous one, so
        // circles sit on top of the line before them.
        for (RitGraphicalStopItem nextItem : items) {

            final CenterPoint prevItem;
            if (centerPoint == null) {
                prevItem = nextItem.getCenterPoint();

                // draw the first point without a line
                final Paint paint = getCirclePaint(nextItem);
                paint.setColor(getCircleColor(nextItem));
                canvas.drawCircle(widthPx / 2f, prevItem.getPoint().y, circleRadius, paint);
            } else {
                prevItem = nextItem.getCenterPoint();

                // draw the other items connected with a line to the previous one
                drawLineAndEndPoint(canvas, centerPoint, prevItem, item, nextItem, circleRadius, false);
            }

            // on the last point draw it as the last point
            count++;
            // The last item has no following line, so its circle is drawn in its own pass.
            if (items.size() == count) {

                drawLineAndEndPoint(canvas, prevItem, nextItem.getCenterPoint(), nextItem, nextItem, circleRadius, true);
            }

            item = nextItem;
            centerPoint = prevItem;
        }
    }

    private void drawTimeLinePart(Canvas canvas, CenterPoint beginCoordinates, CenterPoint endCoordinates, float top, float length) {
        if (this.timePosition == null) {
            return;
        }

        final Optional<DateTime> beginTime = beginCoordinates.getValue();
        final Optional<DateTime> endTime = endCoordinates.getValue();

        if (!beginTime.isPresent() || !endTime.isPresent()) {
            return;
        }

        // Seconds scale linearly to pixels, e.g. 100 px over 200 s gives 0.5 px per second. Equal
        // begin and end times make this a division by zero.
        final float pixelsPerSecond = length / beginTime.get().numSecondsFrom(endTime.get());
        final long amountOfSecondsPassed = beginTime.get().numSecondsFrom(this.timePosition);
        if (amountOfSecondsPassed <= 0) {
            // this line is not yet reached
            return;
        }

        final float boldStartY = top;
        final float passedLineLength = pixelsPerSecond * amountOfSecondsPassed;
        // Capped at the segment length so a fully passed segment does not run past the next stop.
        final float boldEndY = top + Math.min(passedLineLength, length);
        if (boldStartY < boldEndY) {
            // The end is pulled back by the radius so the bold line stops outside the next circle.
            canvas.drawLine(widthPx / 2f, boldStartY, widthPx / 2f, boldEndY - circleRadius, this.passedLinePaint);
        }
    }

    private int getCircleColor(RitGraphicalStopItem item) {

        if (this.timePosition == null) {
            return item.getCenterPoint().getColor();
        }

        // if we have a time position we can check if this station is passed or not
        final Optional<DateTime> value = item.getCenterPoint().getValue();
        // A stop counts as passed from its own time onward, inclusive.
        if (value.isPresent() && this.timePosition.gteq(value.get())) {
            return this.passedColor;
        }

        return item.getCenterPoint().getColor();
    }

    private Paint getCirclePaint(RitGraphicalStopItem item) {
        if (isRelevant(item)) {
            return strokeCirclePaint;
        } else {
            return fillCirclePaint;
        }
    }

    public void setTimePosition(DateTime timePosition) {
        this.timePosition = timePosition;

        // when we supply a time position the whole view will always be drawn again
        invalidate();
    }

    private boolean isRelevant(RitGraphicalStopItem item) {
        return item.getStopType() == StopType.SELECTED
            || item.getStopType() == StopType.DEPARTURE
            || item.getStopType() == StopType.ARRIVAL;
    }
}
