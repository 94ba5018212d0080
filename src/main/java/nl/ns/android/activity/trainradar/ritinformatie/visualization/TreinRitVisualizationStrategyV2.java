/*
 * Draws one row per stop: a vertical line segment from the stop down toward the next row, a
 * progress overlay, a dot for the train's current position between a passed stop and the next, and
 * a ring or short dash marking the stop. Rows are stacked by adding their heights to a field that
 * the first stop of each pass resets, so stops must be drawn in order starting at index 0. A stop
 * gets a ring when its UIC code was registered through setUicCodes or when its kind is departure,
 * transfer or arrival.
 */
package nl.ns.android.activity.trainradar.ritinformatie.visualization;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView;
import nl.ns.android.activity.trainradar.ritinformatie.TrainStopsTimelineView;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.lib.departures.domain.trainjourney.DepartureArrival;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopKind;
import nl.ns.nessie.components.R;

public final class TreinRitVisualizationStrategyV2 extends BaseTreinRitVisualizationStrategyV2 {

    /**
     * Kinds that always get a ring rather than a dash, whatever setUicCodes registered.
     */
    private final Set<JourneyStopKind> importantStops = EnumSet.of(JourneyStopKind.DEPARTURE, JourneyStopKind.TRANSFER,
            JourneyStopKind.ARRIVAL);

    private final int passedCircleRadius;
    private final List<TrainDetailsStopView> stopViews;
    private final Context context;
    /**
     * Filled only by setUicCodes and never cleared, so codes from repeated calls accumulate.
     */
    private final Set<String> uicCodes = new HashSet<>(4);
    private final int rowHeight;
    /**
     * Fills the inside of stop rings with the background colour so the timeline line does not show
     * through.
     */
    private final Paint innerCirclePaint;
    /**
     * Running y offset, grown by each drawn row; it is reset at the first stop of each draw pass.
     */
    private int height;

    public TreinRitVisualizationStrategyV2(final Context context, final List<JourneyStop> stops,
                                           final boolean showPassedStops, final List<TrainDetailsStopView> stopViews,
                                           final int rowHeight) {
        super(context, stops, showPassedStops);
        this.context = context;
        this.stopViews = stopViews;
        this.rowHeight = rowHeight;

        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setColor(ContextCompat.getColor(context, R.color.BgElevated));

        // Radius of the current-position dot, 5dp against the ring's 6dp.
        passedCircleRadius = DensityExtensionsKt.getDp(5);
    }

    /**
     * Places the current position between the departure of the passed stop and the arrival at the next stop,
     * assuming an even spread over that interval, measured upwards from yEnd over rowHeightPx.
     */
    private int determineYPositionOfCurrentProgress(JourneyStop currentStop, DateTime now, JourneyStop nextStop, float rowHeightPx, int yEnd) {
        // Worked example: departure 10:00, next arrival 10:10 and now 10:04 give 10 and 4 minutes.
        // With rowHeightPx 100 and yEnd 500, the dot sits at 500 - round(6 * 10) = 440; at 10:00
        // it would be at 400 and at 10:10 at exactly 500.
        Optional<DepartureArrival> currentDeparture = currentStop.getDeparture();
        if (currentDeparture.isPresent()) {
            DateTime passedDepartureDate = currentDeparture.get().getDateTime().orElse(null);
            if (passedDepartureDate != null) {
                // Stays 0 when the next stop or its arrival time is absent; minute counts are
                // truncated by the integer division.
                long nextArrivalInMin = 0L;
                if (nextStop != null && nextStop.getArrival().isPresent() && nextStop.getArrival().get().getDateTime().isPresent()) {
                    DateTime nextArrivalDate = nextStop.getArrival().get().getDateTime().get();
                    nextArrivalInMin = passedDepartureDate.numSecondsFrom(nextArrivalDate) / 60;
                }
                long passedDepartureInMin = passedDepartureDate.numSecondsFrom(now) / 60;
                int yPosition = yEnd - Math.round((nextArrivalInMin - passedDepartureInMin) * (rowHeightPx / nextArrivalInMin));
                return yPosition;
            }
        }
        // Without a departure time, the position falls back to yEnd minus one row height, the
        // start of the interval.
        return (int) (yEnd - rowHeightPx);
    }

    private void drawProgressLine(final Canvas canvas, final JourneyStop currentStop, final DateTime now,
                                  final JourneyStop nextStop, final int yStart, final int yEnd) {
        // Drawn over the base line with getRectPaint, so the segment takes the passed colour once
        // the stop is passed, and it ends at the current position when doDrawStop has moved yEnd
        // there.
        canvas.drawLine(0, yStart, 0, yEnd, getRectPaint(currentStop, nextStop, now));
    }

    private void drawStopAsCircle(final Canvas g2d, final JourneyStop stop, final DateTime now, final int heightSoFar) {
        // The ring centre sits half a radius below the row's text position; for example, radius 18
        // and heightSoFar 40 put it at y 49.
        int circleTopTop = heightSoFar + (circleRadius / 2);
        // The filled inner disc is painted first and the coloured ring on top, so the outline
        // stays visible over the fill.
        g2d.drawCircle(0, circleTopTop, circleRadius, innerCirclePaint);
        g2d.drawCircle(0, circleTopTop, circleRadius, getOpenCirclePaint(stop, now));
    }

    private void drawStopAsDash(final Canvas g2d, final JourneyStop stop, final DateTime now, final int heightSoFar) {
        // With a null next stop, only the stop's own cancellation and passed state choose the
        // colour.
        final Paint rectPaint = getRectPaint(stop, null, now);
        // With lineWidthPx 9, the dash spans x -4 to 27 and y heightSoFar to heightSoFar + 9, so
        // it sticks out to the right of the line.
        int dashLeft = (lineWidthPx / 2) * -1;
        int dashRight = lineWidthPx * 3;
        int dashTop = heightSoFar;
        int dashBottom = heightSoFar + lineWidthPx;
        g2d.drawRect(dashLeft, dashTop, dashRight, dashBottom, rectPaint);
    }

    private void drawStopIndicator(final Canvas canvas, final JourneyStop stop, final DateTime now, final int heightSoFar) {
        if (uicCodes.contains(stop.getStop().getUicCode()) || importantStops.contains(stop.getKind())) {
            drawStopAsCircle(canvas, stop, now, heightSoFar);
        } else {
            drawStopAsDash(canvas, stop, now, heightSoFar);
        }
    }

    /**
     * For the first row, the line starts at the top of the canvas unless passed stops are shown or
     * the stop is a departure; in those cases it starts at the stop's text position, like every
     * later row.
     */
    private int getStartOfLine(final int i, final List<JourneyStop> stopsToDraw) {
        int startOfLine;
        if (isFirstStop(i)) {
            if (shouldDrawLineFromMidPointOfRow() || stopsToDraw.get(i).getKind() == JourneyStopKind.DEPARTURE) {
                startOfLine = stopViews.get(0).getTextPosition() + height;
            } else {
                startOfLine = 0;
            }
        } else {
            startOfLine = stopViews.get(0).getTextPosition() + height;
        }
        return startOfLine;
    }

    private boolean isFirstStop(int i) {
        return i == 0;
    }

    /**
     * Reference comparison with the last filtered stop, unlike notLastStop, which checks the full
     * list.
     */
    private boolean isLastStop(final JourneyStop stop, List<JourneyStop> stopsToDraw) {
        return stop == stopsToDraw.get(stopsToDraw.size() - 1);
    }

    private boolean shouldDrawLineFromMidPointOfRow() {
        return isShowPassedStops();
    }

    @Override
    protected void doDrawStop(final Canvas canvas, final int xOfLine, final int i,
                              final JourneyStop stop, final List<JourneyStop> stopsToDraw,
                              final DateTime now) {
        // A next stop is taken from the filtered list whenever this stop is not the last of the
        // full list.
        JourneyStop nextStop = notLastStop(stop) ? stopsToDraw.get(i + 1) : null;
        // Rows whose status is in INCREASED_HEIGHT use the expanded row dimension; the chosen
        // height also feeds the progress calculation and the running offset.
        int rowHeightPx = TrainStopsTimelineView.INCREASED_HEIGHT.contains(stop.getStatus()) ? context.getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.journey_info_expanded_row_height) : rowHeight;

        canvas.save();
        // Shifting the canvas makes x 0 the timeline line; the restore at the end undoes it so
        // shifts do not add up across rows.
        canvas.translate(xOfLine, 0);

        // The strategy keeps height between passes, so it must restart at the first row or each
        // redraw would push rows further down.
        if (isFirstStop(i)) {
            height = 0;
        }
        // Every row is placed from the text position of the first stop view plus the heights of
        // the rows drawn before it.
        int heightSoFar = stopViews.get(0).getTextPosition() + height;
        int yStart = getStartOfLine(i, stopsToDraw);
        // The segment runs one row height plus half the line width below the stop; the last row's
        // line instead ends at its own indicator.
        int yEndOfLine = (lineWidthPx / 2) + rowHeightPx + heightSoFar;
        if (isLastStop(stop, stopsToDraw)) {
            yEndOfLine = heightSoFar;
        }

        // The base line covers the whole segment in the normal or cancelled colour; the progress
        // overlay drawn next paints over part of it.
        canvas.drawLine(0, yStart, 0, yEndOfLine, getCancelledOrNormalRectPaint(stop, nextStop));

        // Only when the train is between this passed stop and an unpassed next stop with a known
        // arrival time is the overlay cut short at the current position and the dot drawn.
        if (stopPassedAndNextStopPresent(stop, now, nextStop)) {
            int yPositionOfCurrentProgress = determineYPositionOfCurrentProgress(stop, now, nextStop, rowHeightPx, yEndOfLine);
            yEndOfLine = yPositionOfCurrentProgress;

            canvas.drawCircle(0, yEndOfLine, passedCircleRadius, getCancelledOrPassedRectPaint(stop, nextStop));
        }

        drawProgressLine(canvas, stop, now, nextStop, yStart, yEndOfLine);

        // Drawn last so the ring or dash covers the line ends.
        drawStopIndicator(canvas, stop, now, heightSoFar);

        // Adds this row's height so the next call places its row below this one.
        height += rowHeightPx;

        canvas.restore();
    }

    private boolean stopPassedAndNextStopPresent(JourneyStop currentStop, DateTime now, JourneyStop nextStop) {
        if (nextStop == null) {
            return false;
        } else {
            Optional<DepartureArrival> nextStopArrivalOpt = nextStop.getArrival();
            // True only while the train has passed this stop but not the next one, and the next
            // arrival time is known.
            return currentStop.isPassed(now) && nextStopArrivalOpt.isPresent() && nextStopArrivalOpt.get().getDateTime().isPresent() && !nextStop.isPassed(now);
        }
    }

    /**
     * A null set is ignored; otherwise its codes are added to those already registered.
     */
    public void setUicCodes(final Set<String> importantVertrekStops) {
        if (importantVertrekStops != null) {
            this.uicCodes.addAll(importantVertrekStops);
        }
    }
}
