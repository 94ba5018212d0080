/*
 * Holds the shared paints and colour rules for drawing a train journey's stops as a vertical
 * timeline on a Canvas. The constructor builds normal, passed and cancelled variants of stroke and
 * fill paints once. draw then filters the stops through StopVisibility and hands each remaining
 * stop, with its index and the filtered list, to the subclass's doDrawStop, which picks its
 * colours through the protected paint getters.
 */
package nl.ns.android.activity.trainradar.ritinformatie.visualization;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.List;

import nl.ns.android.activity.trainradar.ritinformatie.StopVisibility;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.common.util.Constants;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.nessie.components.R;

public abstract class BaseTreinRitVisualizationStrategyV2 implements VisualizationStrategyV2 {

    /**
     * Only width and stroke style are set on this paint here; no colour is assigned to it in this
     * class.
     */
    protected final Paint linePaint = new Paint();
    protected final int lineWidthPx;
    protected int defaultLineColor;
    /**
     * Radius in pixels of the stop rings, set to 6dp during init.
     */
    protected int circleRadius;
    /**
     * Each stroke and fill paint below comes in a normal, a passed and a cancelled colour, and all
     * are built once in init.
     */
    private Paint strokePassedPaint;
    private Paint strokePaint;
    private Paint strokeCancelledPaint;
    private Paint fillPassedPaint;
    private Paint fillPaint;
    private Paint fillCancelledPaint;
    /**
     * The full, unfiltered stop list; notLastStop compares against its last element, not against
     * the filtered list used while drawing.
     */
    private final List<JourneyStop> stops;
    private final boolean showPassedStops;

    public BaseTreinRitVisualizationStrategyV2(final Context context, final List<JourneyStop> stops, final boolean showPassedStops) {
        this.stops = stops;
        this.showPassedStops = showPassedStops;
        // Assigned before init runs, because every paint created there takes this width.
        lineWidthPx = DensityExtensionsKt.getDp(3);
        init(context);
    }

    private void init(final Context context) {
        defaultLineColor = ContextCompat.getColor(context, R.color.TextInfo);
        final int colorCancelled = ContextCompat.getColor(context, R.color.TextGhost);
        final int coloPassed = ContextCompat.getColor(context, R.color.TextBrandPrimary);
        circleRadius = DensityExtensionsKt.getDp(6);

        strokePaint = createCirclePaint(lineWidthPx, defaultLineColor, Paint.Style.STROKE);
        strokePassedPaint = createCirclePaint(lineWidthPx, coloPassed, Paint.Style.STROKE);
        strokeCancelledPaint = createCirclePaint(lineWidthPx, colorCancelled, Paint.Style.STROKE);

        fillPaint = createCirclePaint(lineWidthPx, defaultLineColor, Paint.Style.FILL);
        fillPassedPaint = createCirclePaint(lineWidthPx, coloPassed, Paint.Style.FILL);
        fillCancelledPaint = createCirclePaint(lineWidthPx, colorCancelled, Paint.Style.FILL);

        final Paint dashedPaint = new Paint();
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(lineWidthPx);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        dashedPaint.setColor(ContextCompat.getColor(context, R.color.TextSubtle));

        linePaint.setStrokeWidth(lineWidthPx);
        linePaint.setStyle(Paint.Style.STROKE);

        final Paint circlePaint = new Paint(strokePaint);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.TextBrandPrimary));
    }

    /**
     * Anti-aliasing smooths the edges of circles drawn with these paints; fill paints get the same
     * width, which Android ignores for the FILL style.
     */
    protected Paint createCirclePaint(final int widthPx, final int lineColor, Paint.Style style) {
        final Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(widthPx);
        circlePaint.setColor(lineColor);
        circlePaint.setStyle(style);
        return circlePaint;
    }

    @Override
    public void draw(final Context context, final Canvas canvas) {
        final DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE);
        // Stops hidden by StopVisibility are dropped here, so the index passed on counts positions
        // in the filtered list, with 0 being the first drawn stop.
        final List<JourneyStop> stopsToDraw = StopVisibility.determineStopsToDraw(stops, showPassedStops, DateTime.now(Constants.DEFAULT_TIMEZONE));
        final int xOfLine = DensityExtensionsKt.getDp(12);
        for (int i = 0; i < stopsToDraw.size(); i++) {
            final JourneyStop stop = stopsToDraw.get(i);
            doDrawStop(canvas, xOfLine, i, stop, stopsToDraw, now);
        }
    }

    abstract protected void doDrawStop(final Canvas canvas, final int xOfLine, final int i, final JourneyStop stop,
                                       final List<JourneyStop> stopsToDraw, final DateTime now);

    /**
     * The cancelled colour wins when either this stop's arrival or the next stop's arrival is
     * cancelled; a null next stop, as for the last row, checks only the current stop.
     */
    protected Paint getCancelledOrNormalRectPaint(JourneyStop currentStop, JourneyStop nextStop) {
        if (currentStop.isArrivalCancelled() || (nextStop != null && nextStop.isArrivalCancelled())) {
            return fillCancelledPaint;
        }
        return fillPaint;
    }

    /**
     * Same cancellation check as above, but falls back to the passed colour instead of the normal
     * one.
     */
    protected Paint getCancelledOrPassedRectPaint(JourneyStop currentStop, JourneyStop nextStop) {
        if (currentStop.isArrivalCancelled() || (nextStop != null && nextStop.isArrivalCancelled())) {
            return fillCancelledPaint;
        }
        return fillPassedPaint;
    }

    /**
     * Cancellation is checked before passing, so a stop that is both cancelled and passed gets the
     * cancelled ring.
     */
    protected Paint getOpenCirclePaint(JourneyStop stop, DateTime now) {
        if (stop.isCancelled()) {
            return strokeCancelledPaint;
        } else if (stop.isPassed(now)) {
            return strokePassedPaint;
        } else {
            return strokePaint;
        }
    }

    /**
     * Unlike the two getters above, the current stop is checked with isCancelled rather than
     * isArrivalCancelled; after that comes passed, then normal.
     */
    protected Paint getRectPaint(JourneyStop stop, JourneyStop nextStop, DateTime now) {
        if (stop.isCancelled() || (nextStop != null && nextStop.isArrivalCancelled())) {
            return fillCancelledPaint;
        } else if (stop.isPassed(now)) {
            return fillPassedPaint;
        } else {
            return fillPaint;
        }
    }

    protected final boolean isShowPassedStops() {
        return showPassedStops;
    }

    /**
     * Compares by reference with the last stop of the full list, so an equal but distinct
     * JourneyStop object still counts as not last.
     */
    protected final boolean notLastStop(JourneyStop stop) {
        return stop != stops.get(stops.size() - 1);
    }
}
