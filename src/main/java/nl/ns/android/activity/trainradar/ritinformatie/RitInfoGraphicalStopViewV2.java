/*
 * Measures and draws the graphical line of stops that sits beside a trip's stop rows. The drawing
 * is delegated to a TreinRitVisualizationStrategyV2 built from the stops, row views, theme, row
 * height and UIC codes. Measuring sums row heights over the stops that StopVisibility selects for
 * the current time. When the passed-stops setting changes, the strategy is rebuilt and layout and
 * redraw are requested, so height and drawing stay in step.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import nl.ns.android.activity.trainradar.ritinformatie.visualization.TreinRitVisualizationStrategyV2;
import nl.ns.android.activity.trainradar.ritinformatie.visualization.VisualizationStrategyV2;
import nl.ns.android.commonandroid.util.functional.FArrayList;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStop;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStopStatus;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.util.Constants;

/**
 * Only constructors that take trip data exist, so there is no constructor for inflating this view
 * from XML.
 */
@SuppressLint("ViewConstructor")
public class RitInfoGraphicalStopViewV2 extends View {

    /**
     * Stops with these statuses get the expanded row height in calculateHeight; all others get
     * rowHeight.
     */
    public static final Set<JourneyStopStatus> INCREASED_HEIGHT = EnumSet.of(JourneyStopStatus.SPLIT, JourneyStopStatus.COMBINE);

    private final List<JourneyStop> stops;
    private final int widthPx;
    /**
     * Row views built by the caller; they are handed to each strategy instance that is created.
     */
    private final List<TrainDetailsStopView> stopViews;
    /**
     * Passed to every strategy instance; the short constructor supplies an empty set.
     */
    private final Set<String> uicCodes;
    private final int rowHeight;
    private final boolean darkTheme;

    private VisualizationStrategyV2 visualizationStrategy;
    private boolean showPassedStops;

    public RitInfoGraphicalStopViewV2(Context context,
                                      List<JourneyStop> stops,
                                      boolean showPassedStops,
                                      List<TrainDetailsStopView> stopViews,
                                      boolean darkTheme) {
        // Uses the collapsed row height dimension and no UIC codes.
        this(context, stops, showPassedStops, stopViews, darkTheme, context.getResources().getDimensionPixelOffset(R.dimen.ritinfo_collapsed_row_height), Collections.emptySet());
    }

    public RitInfoGraphicalStopViewV2(Context context,
                                      List<JourneyStop> stops,
                                      boolean showPassedStops,
                                      List<TrainDetailsStopView> stopViews,
                                      boolean darkTheme,
                                      int rowHeight,
                                      Set<String> uicCodes) {
        super(context);
        this.rowHeight = rowHeight;
        this.darkTheme = darkTheme;

        this.showPassedStops = showPassedStops;
        this.uicCodes = uicCodes;
        // The strategy receives all constructor inputs directly. It is replaced rather than
        // mutated whenever showPassedStops changes.
        this.visualizationStrategy = createVisualization(
                stops,
                showPassedStops,
                stopViews,
                darkTheme,
                rowHeight,
                uicCodes
        );
        this.stops = stops;

        this.widthPx = getResources().getDimensionPixelSize(nl.ns.feature.planner.trip.R.dimen.ritinfo_graphical_stop_view_width);
        // Draws this view on a software layer instead of through hardware acceleration.
        setLayerTypeSoftwareForDashedLineToWork();

        this.stopViews = stopViews;
    }


    /**
     * Sums one height per stop. For example, three stops with the middle one SPLIT, with a row
     * height of 40 and an expanded height of 80, give 40 + 80 + 40 = 160 px. An empty list yields
     * the reduce seed 0.
     */
    private int calculateHeight(List<JourneyStop> stopsToDraw) {
        FArrayList<JourneyStop> stopsFArray = new FArrayList<>(stopsToDraw);

        // Split and combine stops take an expanded row, all others the regular row height
        return (Integer) stopsFArray
                .map(journeyStop -> INCREASED_HEIGHT.contains(journeyStop.getStatus())
                        ? getContext().getResources().getDimensionPixelOffset(R.dimen.ritinfo_expanded_row_height)
                        : rowHeight)
                .reduce((Integer integer, Integer integer1) -> integer + integer1, 0);
    }

    private VisualizationStrategyV2 createVisualization(List<JourneyStop> stops,
                                                        boolean showPassedStops,
                                                        List<TrainDetailsStopView> stopViews,
                                                        boolean darkTheme,
                                                        int rowHeight,
                                                        Set<String> uicCodes) {
        TreinRitVisualizationStrategyV2 visualizationStrategy = new TreinRitVisualizationStrategyV2(getContext(),
                stops,
                showPassedStops,
                stopViews,
                darkTheme,
                rowHeight
        );
        visualizationStrategy.setUicCodes(uicCodes);
        return visualizationStrategy;
    }

    private void setLayerTypeSoftwareForDashedLineToWork() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super draws the background; the strategy then draws the line and stop markers over it.
        visualizationStrategy.draw(getContext(), canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Which stops are drawn depends on the current time, so the measured height can change
        // between layout passes as stops become passed.
        List<JourneyStop> stopsToDraw = StopVisibility.determineStopsToDraw(stops,
                showPassedStops,
                DateTime.now(Constants.DEFAULT_TIMEZONE));

        // The incoming specs are not interpreted. Width is the fixed dimension, and height is the
        // summed rows; when stops is empty, the incoming height value is kept as is.
        widthMeasureSpec = widthPx;
        heightMeasureSpec = stops.isEmpty() ? heightMeasureSpec : calculateHeight(stopsToDraw);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * A new strategy is built with the new flag. requestLayout is needed because the measured
     * height depends on which stops are shown, and invalidate triggers the redraw.
     */
    public void setShowPassedStops(boolean showPassedStops) {
        this.showPassedStops = showPassedStops;
        this.visualizationStrategy = createVisualization(stops,
                showPassedStops,
                stopViews,
                darkTheme,
                rowHeight,
                uicCodes);
        requestLayout();
        invalidate();
    }
}
