/*
 * Shows the stops of one train journey, with a button that expands or collapses the stops already
 * passed. setJourney stores the journey and renders it: from the current time it decides whether
 * passed stops start expanded and whether the toggle is shown, then passes the flag and journey to
 * the stops view. The expanded flag is shared by rendering and the click handler, and once true it
 * stays true across later setJourney calls until the user collapses it. getDestinationStop reads
 * the stored journey and is empty until setJourney has run.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.List;

import nl.ns.component.common.util.Constants;
import nl.ns.lib.departures.domain.trainjourney.DepartureArrival;
import nl.ns.lib.departures.domain.trainjourney.Journey;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.nessie.icons.R;
import nl.ns.spaghetti.databinding.TrainRouteViewBinding;

@kotlin.Deprecated(message = "Replace with TrainJourneyLegsView")
public final class TrainRouteView extends FrameLayout {

    /**
     * Journeys with fewer non-passing stops than this always show every stop and never show the
     * toggle.
     */
    public static final int SHOW_OPEN_CLOSE_THRESHOLD = 5;
    @Nullable private Journey journey;
    private boolean showPassedStops;

    private final TrainRouteViewBinding binding;

    public TrainRouteView(Context context) {
        this(context, null);
    }

    public TrainRouteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.binding = TrainRouteViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.toggleCompleteRouteButton.setOnClickListener((v) -> {

            // The icon and accessibility description follow the new flag: plus while passed stops
            // are hidden, minus while they are shown.
            showPassedStops = !showPassedStops;
            if (!showPassedStops) {
                binding.toggleCompleteRouteButton.setIconResource(R.drawable.ic_nes_32x32_plus);
                binding.toggleCompleteRouteHolder.setContentDescription(getResources().getString(nl.ns.framework.localization.content.legacy.R.string.treinradar_openDienstregeling_blind));
            } else {
                binding.toggleCompleteRouteButton.setIconResource(R.drawable.ic_nes_32x32_minus);
                binding.toggleCompleteRouteHolder.setContentDescription(getResources().getString(nl.ns.framework.localization.content.legacy.R.string.treinradar_sluitDienstregeling_blind));
            }

            binding.stopsView.update(showPassedStops);
        });
    }

    private void renderJourneyStops(Journey journey) {
        this.journey = journey;

        DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE);

        // The OR keeps an expanded state from the user or an earlier render, so a new journey can
        // expand the stops but never collapse them.
        showPassedStops = showPassedStops || shouldShowPassedStops(journey.getStopsExcludingPassing(), now);
        boolean shouldShowCompleteRouteToggle = shouldShowCompleteRouteToggle(journey.getStopsExcludingPassing(), now);

        // The holder is hidden when the helper returns true, so the toggle is visible only with at
        // least 5 stops, both end times known and now between first departure and last arrival;
        // e.g. departure 10:00, arrival 11:00, now 10:30 gives false and a visible toggle.
        binding.toggleCompleteRouteHolder.setVisibility(shouldShowCompleteRouteToggle ? GONE : VISIBLE);
        binding.stopsView.update(showPassedStops, journey);
        binding.stopsView.setVisibility(VISIBLE);
    }

    private boolean shouldShowCompleteRouteToggle(List<JourneyStop> stops, DateTime now) {
        if (stops.size() < SHOW_OPEN_CLOSE_THRESHOLD) {
            return true;
        }

        List<DepartureArrival> departures = stops.get(0).getDepartures();
        if (departures.isEmpty()) {
            return true;
        }

        List<DepartureArrival> arrivals = stops.get(stops.size() - 1).getArrivals();
        if (arrivals.isEmpty()) {
            return true;
        }

        DepartureArrival firstDeparture = departures.get(0);
        DepartureArrival lastArrival = arrivals.get(arrivals.size() - 1);

        if (!firstDeparture.getDateTime().isPresent() || !lastArrival.getDateTime().isPresent()) {
            return true;
        }

        // Bounds are inclusive: at exactly the first departure or last arrival time the result is
        // false.
        return now.lt(firstDeparture.getDateTime().get()) || now.gt(lastArrival.getDateTime().get());
    }

    private boolean shouldShowPassedStops(List<JourneyStop> stops, DateTime now) {
        if (stops.size() < SHOW_OPEN_CLOSE_THRESHOLD) {
            return true;
        }

        List<DepartureArrival> arrivals = stops.get(stops.size() - 1).getArrivals();
        if (arrivals.isEmpty()) {
            return true;
        }

        DepartureArrival lastArrival = arrivals.get(arrivals.size() - 1);
        if (lastArrival.getDateTime().isPresent()) {
            // Expanded once the last arrival is reached: arrival 10:30 with now 10:29 gives false,
            // while 10:30 or later gives true. Missing data falls back to true, which shows all
            // stops.
            return !now.lt(lastArrival.getDateTime().get());
        }

        return true;
    }

    public Optional<JourneyStop> getDestinationStop() {
        // Empty Optional while no journey has been set.
        return Optional.ofNullable(journey).map(new DestinationStopMapper());
    }

    public void setJourney(Journey journey){
        renderJourneyStops(journey);
    }
}
