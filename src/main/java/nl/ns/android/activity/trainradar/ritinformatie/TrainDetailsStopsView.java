/*
 * Builds the stop list for a journey: one TrainDetailsStopView per stop, stacked in binding.stops,
 * with a TrainStopsTimelineView drawn in binding.graphicalLine beside them. The two-argument
 * update rebuilds everything, while the one-argument update only changes passed-stop visibility on
 * the existing rows and the timeline. The view also listens to every row's toggle. A toggle stores
 * the chosen UIC code, status and toggle and then rebuilds, and those choices stay in place across
 * later rebuilds until the next toggle.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.lib.departures.domain.JourneyStopHelper;
import nl.ns.lib.departures.domain.trainjourney.Journey;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopStatus;
import nl.ns.spaghetti.databinding.TrainDetailsStopsViewBinding;

public final class TrainDetailsStopsView extends FrameLayout implements JourneyDetailsToggle.OnToggleSelectedListener {

    private final TrainDetailsStopsViewBinding binding;
    private TrainStopsTimelineView graphicalStopView;
    private Journey journey;
    private boolean showPassedStops;
    /**
     * Branch selection state. It stays null until the first rebuild fills in defaults from the
     * journey, or until a toggle sets it.
     */
    private String uicCode;
    private JourneyStopStatus status;
    private JourneyDetailsToggle.SelectedToggle selectedToggle;

    public TrainDetailsStopsView(final Context context) {
        this(context, null);
    }

    public TrainDetailsStopsView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = TrainDetailsStopsViewBinding.inflate(inflater, this, true);

    }

    @Override
    public void onToggleSelected(
            final String uicCode,
            final JourneyStopStatus status,
            final JourneyDetailsToggle.SelectedToggle selectedToggle) {

        this.uicCode = uicCode;
        this.status = status;
        this.selectedToggle = selectedToggle;

        // Rebuilds from the stored journey; this depends on a full update having set journey
        // first.
        update(showPassedStops, journey);
    }

    public void update(final boolean showPassedStops) {
        this.showPassedStops = showPassedStops;
        // Casts each child to a stop row, which holds because the rebuild below adds nothing else
        // to binding.stops.
        for (int i = 0; i < binding.stops.getChildCount(); ++i) {
            final TrainDetailsStopView stopView = (TrainDetailsStopView) binding.stops.getChildAt(i);
            stopView.setShowPassedStop(showPassedStops);
        }
        // Stays null until the first full update creates the timeline.
        if (graphicalStopView != null) {
            graphicalStopView.setShowPassedStops(showPassedStops);
        }
    }

    public void update(final boolean showPassedStops, final Journey journey) {
        this.journey = journey;
        this.showPassedStops = showPassedStops;

        // Rows are discarded and recreated on every full update, not reused.
        binding.stops.removeAllViews();

        // determine the margin for the left side of the line
        final int lineTextPaddingLeftBig = getResources().getDimensionPixelSize(R.dimen.stoptimes_line_margin_left_delay);
        final int lineTextPaddingLeftSmall = getResources().getDimensionPixelSize(R.dimen.stoptimes_line_margin_left_nodelay);
        // Uses the same hasDelays choice that each row uses for its time-column width, so the line
        // stays aligned with the rows.
        final int lineTextPaddingLeft = journey.hasDelays() ? lineTextPaddingLeftBig : lineTextPaddingLeftSmall;
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.stoptimes_line_width),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.leftMargin = lineTextPaddingLeft;
        binding.graphicalLine.setLayoutParams(params);

        // Defaults are filled only when unset, so a branch picked by a toggle survives rebuilds,
        // including rebuilds for a new journey.
        if (StringUtil.isNullOrEmpty(uicCode)) {
            uicCode = journey.getStopsUicCode();
        }

        if (status == null) {
            status = journey.getStopStatus();
        }

        if (selectedToggle == null) {
            selectedToggle = JourneyDetailsToggle.SelectedToggle.TOGGLE_1;
        }

        // Which stops are listed depends on the current uicCode and status, so a toggle can change
        // the set of rows.
        final List<JourneyStop> stops = JourneyStopHelper.getStops(journey, uicCode, status);
        final List<nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView> stopViews = new ArrayList<>(stops.size());

        for (int i = 0; i < stops.size(); ++i) {
            final JourneyStop stop = stops.get(i);
            // Only the final stop gets true, which hides its separator.
            final boolean lastStop = i == stops.size() - 1;
            final boolean showPassedStop = showPassedStops;
            final boolean hasDelays = journey.hasDelays();
            final nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView stopView =
                    new nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopView(getContext());
            stopView.update(
                    stop,
                    showPassedStop,
                    hasDelays,
                    selectedToggle,
                    lastStop,
                    this
            );

            stopViews.add(stopView);
            binding.stops.addView(stopView);
        }

        binding.graphicalLine.removeAllViews();
        // Built after the rows so it receives the full list of row views; the previous timeline is
        // removed and replaced on each rebuild.
        graphicalStopView = new TrainStopsTimelineView(getContext(), stops, showPassedStops, stopViews);
        binding.graphicalLine.addView(graphicalStopView);
    }
}
