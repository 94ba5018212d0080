/*
 * Shows a stop's arrival time above its departure time, each in an AbsoluteTimeView that gets the
 * planned time and delay. Each time is shown only when its event exists and has a planned time.
 * The layout gravity depends on whether both events exist, the styles depend on the stop kind, and
 * whole-view visibility uses the same StopVisibility rule as the stop row.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import hirondelle.date4j.DateTime;

import java.time.Duration;
import java.util.Optional;

import java.util.EnumSet;
import java.util.Set;

import nl.ns.android.util.DateTimeUtil;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.common.util.Constants;
import nl.ns.component.time.AbsoluteTimeView;
import nl.ns.lib.departures.domain.trainjourney.DepartureArrival;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopKind;
import nl.ns.spaghetti.databinding.TrainDetailsTimeViewBinding;

public final class TrainDetailsTimeView extends LinearLayoutCompat {

    /**
     * Same set as in TrainDetailsStopView. Kinds in it get the Primary style for both times.
     */
    private static final Set<JourneyStopKind> RENDER_BOLD =
            EnumSet.of(
                    JourneyStopKind.DEPARTURE,
                    JourneyStopKind.TRANSFER,
                    JourneyStopKind.ARRIVAL
            );
    private final TrainDetailsTimeViewBinding binding;

    public TrainDetailsTimeView(final Context context) {
        this(context, null);
    }

    public TrainDetailsTimeView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // Vertical so that the arrival time sits above the departure time.
        setOrientation(VERTICAL);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = TrainDetailsTimeViewBinding.inflate(layoutInflater, this);
    }

    /**
     * Evaluated against the current time on each call, so the result can change between calls with
     * the same arguments.
     */
    public void setShowPassedStop(final boolean showPassedStop, final JourneyStop journeyStop) {
        final int visibility = StopVisibility.getVisibility(
                showPassedStop,
                journeyStop,
                DateTime.now(Constants.DEFAULT_TIMEZONE)
        );
        setVisibility(visibility);
    }

    public void update(final JourneyStop stop, final boolean showPassedStop) {

        final Optional<DepartureArrival> optionalArrival = stop.getArrival();
        // Both the event and its planned time are required. A missing delay becomes zero minutes,
        // so a planned 10:02 with no delay is passed as 10:02 with Duration.ZERO.
        if (optionalArrival.isPresent() && optionalArrival.get().getPlannedTime().isPresent()) {
            binding.arrivalTime.setVisibility(View.VISIBLE);

            final DepartureArrival arrival = optionalArrival.get();
            binding.arrivalTime.update(
                    DateTimeUtil.toZonedDateTime(arrival.getPlannedTime().get()),
                    Duration.ofMinutes(arrival.getDelayInMinutes().orElse(0)),
                    true,
                    arrival.isCancelled()
            );

        } else {
            binding.arrivalTime.setVisibility(View.GONE);
        }

        final Optional<DepartureArrival> optionalDeparture = stop.getDeparture();
        if (optionalDeparture.isPresent() && optionalDeparture.get().getPlannedTime().isPresent()) {
            binding.departureTime.setVisibility(View.VISIBLE);

            final DepartureArrival departure = optionalDeparture.get();
            binding.departureTime.update(
                    DateTimeUtil.toZonedDateTime(departure.getPlannedTime().get()),
                    Duration.ofMinutes(departure.getDelayInMinutes().orElse(0)),
                    false,
                    departure.isCancelled()
            );
        } else {
            binding.departureTime.setVisibility(View.GONE);
        }

        // Checks only that both events exist, not that they have planned times.
        if (optionalArrival.isPresent() && optionalDeparture.isPresent()) {
            // Both times present: stack arrival above departure from the top
            setGravity(Gravity.TOP);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.departureTime.getLayoutParams();
            // Adds a 3 dp gap between the stacked arrival and departure times.
            layoutParams.topMargin = DensityExtensionsKt.getDp(3);
            binding.departureTime.setLayoutParams(layoutParams);
        } else {
            // Otherwise center vertically
            setGravity(Gravity.CENTER_VERTICAL);
        }

        setShowPassedStop(showPassedStop, stop);

        // Kinds outside the set use Tertiary for arrival and Secondary for departure, so the two
        // times look different on ordinary stops.
        if (RENDER_BOLD.contains(stop.getKind())) {
            binding.arrivalTime.setStyle(AbsoluteTimeView.Style.Primary);
            binding.departureTime.setStyle(AbsoluteTimeView.Style.Primary);
        } else {
            binding.arrivalTime.setStyle(AbsoluteTimeView.Style.Tertiary);
            binding.departureTime.setStyle(AbsoluteTimeView.Style.Secondary);
        }

    }

}
