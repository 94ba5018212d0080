/*
 * Draws the vertical timeline graphic beside the stop rows and hands all painting to a
 * TreinRitVisualizationStrategyV2 built from the stops, row views, passed-stop flag, row height
 * and UIC codes. Its measured height is the sum of the row heights of the stops StopVisibility
 * says to draw. Split and combine stops count as expanded rows, matching the heights
 * TrainDetailsStopView gives its rows. Changing the passed-stop flag rebuilds the strategy and
 * requests a new measure and draw.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import nl.ns.android.activity.trainradar.ritinformatie.visualization.TreinRitVisualizationStrategyV2;
import nl.ns.android.activity.trainradar.ritinformatie.visualization.VisualizationStrategyV2;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.util.Constants;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopStatus;

/**
 * Only programmatic constructors exist, so the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class TrainStopsTimelineView extends View {

    /**
     * Statuses whose rows use the expanded height. These are the same SPLIT and COMBINE cases for
     * which TrainDetailsStopView shows its info line.
     */
    public static final Set<JourneyStopStatus> INCREASED_HEIGHT =
            EnumSet.of(JourneyStopStatus.SPLIT, JourneyStopStatus.COMBINE);
    private final List<JourneyStop> stops;
    private final List<nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView> stopViews;
    private VisualizationStrategyV2 visualizationStrategy;
    private boolean showPassedStops;
    private final int rowHeight;
    private final Set<String> uicCodes;

    public TrainStopsTimelineView(Context context, List<JourneyStop> stops, boolean showPassedStops, List<nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView> stopViews) {
        // The short form uses the collapsed row height and an empty UIC code set.
        this(context, stops, showPassedStops, stopViews,
                context.getResources().getDimensionPixelOffset(R.dimen.journey_info_collapsed_row_height),
                Collections.emptySet()
        );
    }

    /**
     * A fixed width from resources. onMeasure always uses it, whatever width the parent offers.
     */
    private final int widthPx;

    public TrainStopsTimelineView(
            Context context,
            List<JourneyStop> stops,
            boolean showPassedStops,
            List<nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView> stopViews,
            int rowHeight,
            Set<String> uicCodes) {

        super(context);

        this.rowHeight = rowHeight;
        this.showPassedStops = showPassedStops;
        this.uicCodes = uicCodes;
        visualizationStrategy = createVisualization(
                stops,
                showPassedStops,
                stopViews,
                rowHeight,
                uicCodes
        );
        this.stops = stops;
        widthPx = getResources().getDimensionPixelSize(nl.ns.feature.planner.trip.R.dimen.ritinfo_graphical_stop_view_width);
        // Forces a software layer, so this view's drawing does not use hardware acceleration.
        setLayerTypeSoftwareForDashedLineToWork();
        this.stopViews = stopViews;
    }

    /**
     * A new strategy is built each time, carrying the current flag; it is never updated in place.
     */
    private VisualizationStrategyV2 createVisualization(
            final List<JourneyStop> stops,
            final boolean showPassedStops,
            final List<nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView> stopViews,
            int rowHeight,
            Set<String> uicCodes) {

        final TreinRitVisualizationStrategyV2 strategy = new TreinRitVisualizationStrategyV2(
                getContext(),
                stops,
                showPassedStops,
                stopViews,
                rowHeight);

        strategy.setUicCodes(uicCodes);

        return strategy;
    }

    private int stopHeight(final JourneyStop stop) {
        if (INCREASED_HEIGHT.contains(stop.getStatus())) {
            return getContext().getResources().getDimensionPixelOffset(R.dimen.journey_info_expanded_row_height);
        } else {
            return rowHeight;
        }
    }

    /**
     * For example, five drawn stops with one SPLIT give four collapsed heights plus one expanded
     * height.
     */
    private int calculateHeight(final List<JourneyStop> stops) {
        return stops.stream().mapToInt(this::stopHeight).sum();
    }

    private void setLayerTypeSoftwareForDashedLineToWork() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);

        // All timeline painting is done by the strategy on the given canvas.
        visualizationStrategy.draw(getContext(), canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Stops that StopVisibility would hide are left out of the height, checked against the
        // current time.
        final List<JourneyStop> stopsToDraw =
                StopVisibility.determineStopsToDraw(stops, showPassedStops, DateTime.now(Constants.DEFAULT_TIMEZONE));
        // The non-empty check looks at all stops, while the sum covers only the stops to draw. An
        // empty stop list passes heightMeasureSpec through unchanged.
        final int height = !stops.isEmpty() ? calculateHeight(stopsToDraw) : heightMeasureSpec;
        setMeasuredDimension(widthPx, height);
    }

    /**
     * Replaces the strategy because the flag is fixed at construction. requestLayout is needed
     * because the set of drawn stops, and so the height, may change; invalidate redraws with the
     * new strategy.
     */
    public void setShowPassedStops(final boolean b) {
        showPassedStops = b;
        visualizationStrategy =
                createVisualization(
                        stops,
                        showPassedStops,
                        stopViews,
                        rowHeight,
                        uicCodes
                );

        requestLayout();
        invalidate();
    }

}
