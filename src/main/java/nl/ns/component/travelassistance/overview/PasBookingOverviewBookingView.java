/*
 * Renders one travel assistance booking as a row: the formatted departure date, departure and
 * arrival times with their stations, a status label and an optional separator. bind fills every
 * field from a TravelAssistanceBookingSummary and greys the text of cancelled bookings. A click on
 * the row goes to that booking's details through a lazily injected
 * TravelAssistanceNavigationManager. Because the view is reused for different bookings, bind sets
 * each of these fields on every call, the click listener included.
 */
package nl.ns.component.travelassistance.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Lazy;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.navigation.destinations.TravelAssistanceDestination;
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager;
import nl.ns.feature.travelassistance.databinding.ViewPersonalassistanceOverviewBookingBinding;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public class PasBookingOverviewBookingView extends FrameLayout {

    private final ViewPersonalassistanceOverviewBookingBinding binding;
    /**
     * Resolved through Koin on the first getValue, which is the first click, with this view's
     * context passed as the injection parameter.
     */
    private final Lazy<TravelAssistanceNavigationManager> navigationManager=KoinJavaComponent.inject(TravelAssistanceNavigationManager.class, null, () -> createParameters());

    public PasBookingOverviewBookingView(@NonNull Context context) {
        super(context);
        binding = ViewPersonalassistanceOverviewBookingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Builds the date line from the departure in the default locale: full weekday name, day, month
     * name and year, with the first character upper-cased. It then adds the localized pas_at
     * string and the time as 24-hour HH:mm. Returns an empty string when there is no departure
     * time, so the date line is blank.
     */
    private String formatDeparture(TravelAssistanceBookingSummary booking) {
        final LocalDateTime departureDateTime = booking.getDepartureDateTime();
        if (departureDateTime == null) {
            return "";
        }
        return StringUtil.upperCaseFirstCharacter(departureDateTime.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy")))
                + " " + getContext().getString(R.string.pas_at) + " "
                + departureDateTime.format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private ParametersHolder createParameters() {
        return ParametersHolderKt.parametersOf(getContext());
    }

    private void navigateToDetails(TravelAssistanceBookingSummary booking, View bookingView) {
        final TravelAssistanceDestination travelAssistanceDestination = new TravelAssistanceDestination.BookingDetailsOverview(booking.getBookingId());
        navigationManager.getValue().navigateTo(travelAssistanceDestination);
    }

    /**
     * Cancelled bookings get the ghost text color and all others the default color. The date,
     * times and stations are greyed together.
     */
    private void applyStatusColor(TravelAssistanceBookingSummary booking, TextView text) {
        final int colorId = booking.getCancelled() ? nl.ns.nessie.components.R.color.TextGhost : nl.ns.nessie.components.R.color.TextDefault;
        text.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * The label is visible for past or cancelled bookings. Cancelled wins over past: it gets the
     * cancelled text in the alert color. A past booking that is not cancelled gets the completed
     * text in the success color. Text and color are set even when the label is hidden.
     */
    private void updateStatus(boolean isInPast, boolean isCancelled) {
        binding.status.setVisibility(isInPast || isCancelled ? VISIBLE : GONE);
        binding.status.setText(isCancelled ? nl.ns.framework.localization.content.R.string.travel_assistance_journey_cancelled : nl.ns.framework.localization.content.R.string.travel_assistance_journey_completed);
        final int colorId = isCancelled ? nl.ns.nessie.components.R.color.TextAlert : nl.ns.nessie.components.R.color.TextSuccess;
        binding.status.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * Renders the given TravelAssistanceBookingSummary on a default booking.
     *
     * @param booking booking to render.
     */
    void bind(TravelAssistanceBookingSummary booking, boolean showSeparator) {
        binding.date.setText(formatDeparture(booking));

        if (booking.getDepartureDateTime() != null) {
            binding.fromTime.setText(booking.getDepartureDateTime().format(DateTimeFormatter.ofPattern("HH:mm")));
        } else {
            // A missing time shows as --:-- so a reused view does not keep the previous booking's
            // time.
            binding.fromTime.setText("--:--");
        }
        binding.fromStation.setText(booking.getDepartureStation());
        // Reads the text already set on fromTime and fromStation, so both must be filled before
        // this line for the accessibility description to match. The same holds for toTime and
        // toStation below.
        binding.fromTime.setContentDescription(getResources().getString(R.string.reisadvies_vertrek_voortraject_blind, binding.fromTime.getText(), binding.fromStation.getText()));

        if (booking.getArrivalDateTime() != null) {
            binding.toTime.setText(booking.getArrivalDateTime().format(DateTimeFormatter.ofPattern("HH:mm")));
        } else {
            binding.toTime.setText("--:--");
        }
        binding.toStation.setText(booking.getArrivalStation());
        binding.toTime.setContentDescription(getResources().getString(R.string.reisadvies_aankomst_natraject_blind, binding.toTime.getText(), binding.toStation.getText()));

        binding.separatorText.setVisibility(showSeparator ? VISIBLE : GONE);

        updateStatus(booking.isInPast(), booking.getCancelled());
        applyStatusColor(booking, binding.date);
        applyStatusColor(booking, binding.fromTime);
        applyStatusColor(booking, binding.fromStation);
        applyStatusColor(booking, binding.toTime);
        applyStatusColor(booking, binding.toStation);

        // Replaced on every bind, so a recycled row opens the booking it currently shows.
        setOnClickListener(view -> navigateToDetails(booking, view));
    }
}
