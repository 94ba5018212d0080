/*
 * Fills one clickable row from a booking summary: a date heading, departure and arrival times with
 * their stations, spoken descriptions for accessibility, a status label, an optional separator,
 * and grey text when the booking is cancelled. Rows are reused, so bind sets every field,
 * visibility and colour again each time. The navigation manager is injected lazily through Koin,
 * with the view's context as its parameter, and is resolved on the first tap, when the booking
 * details screen is opened by booking id.
 */
package nl.ns.feature.travelassistance.overview;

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

	/**
	 * createParameters runs only when getValue is first called in openBookingDetails, so the
	 * context is read at that point and not during construction.
	 */
	private final Lazy navigationManager = KoinJavaComponent.inject(TravelAssistanceNavigationManager.class, null, () -> createParameters());
	private final ViewPersonalassistanceOverviewBookingBinding binding;

	public PasBookingOverviewBookingView(@NonNull Context context) {
		super(context);

		// Inflating with attachToParent true adds the layout as a child of this FrameLayout.
		binding = ViewPersonalassistanceOverviewBookingBinding.inflate(LayoutInflater.from(context), this, true);
	}

	/**
	 * Returns an empty string when there is no departure time; otherwise gives the weekday, day,
	 * month name and year in the default locale with the first letter capitalized, then the
	 * localized pas_at word, then the 24-hour time, such as 09:05.
	 */
	private String formatDepartureTitle(final TravelAssistanceBookingSummary bookingData) {
		String text = "";
		final LocalDateTime departureDateTime = bookingData.getDepartureDateTime();

		if (departureDateTime == null) {
			return text;
		}

		String prettyDateTime = StringUtil.upperCaseFirstCharacter(departureDateTime.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy")))
						+ " " + getContext().getString(R.string.pas_at) + " "
						+ departureDateTime.format(DateTimeFormatter.ofPattern("HH:mm"));
		text = prettyDateTime;
		return text;
	}

	private ParametersHolder createParameters() {
		return ParametersHolderKt.parametersOf(getContext());
	}

	private void openBookingDetails(TravelAssistanceBookingSummary bookingData, View view) {
		((TravelAssistanceNavigationManager) navigationManager.getValue()).navigateTo(new TravelAssistanceDestination.BookingDetailsOverview(bookingData.getBookingId()));
	}

	/**
	 * Cancelled bookings get the ghost text colour and others the default colour, so a reused row
	 * loses the grey when it is bound to an active booking.
	 */
	private void applyCancelledColor(TravelAssistanceBookingSummary bookingData, TextView textView) {
		int textColor = bookingData.getCancelled() ? nl.ns.nessie.components.R.color.TextGhost : nl.ns.nessie.components.R.color.TextDefault;
		textView.setTextColor(ContextCompat.getColor(getContext(), textColor));
	}

	/**
	 * Cancelled takes precedence over past: a cancelled booking shows the cancelled text in the
	 * alert colour, a past one shows the completed text in the success colour, and a booking that
	 * is neither hides the label even though its text is still set.
	 */
	private void updateStatus(boolean isInPast, boolean isCancelled) {
		binding.status.setVisibility(isInPast || isCancelled ? View.VISIBLE : View.GONE);
		binding.status.setText(isCancelled ? nl.ns.framework.localization.content.R.string.travel_assistance_journey_cancelled : nl.ns.framework.localization.content.R.string.travel_assistance_journey_completed);
		final int statusColor = isCancelled ? nl.ns.nessie.components.R.color.TextAlert : nl.ns.nessie.components.R.color.TextSuccess;
		binding.status.setTextColor(ContextCompat.getColor(getContext(), statusColor));
	}

	/**
	 * The adapter passes true as isFirstInPast only for the row where future bookings give way to
	 * past ones.
	 */
	void bind(TravelAssistanceBookingSummary bookingData, boolean isFirstInPast) {
		binding.date.setText(formatDepartureTitle(bookingData));

		if (bookingData.getDepartureDateTime() != null) {
			// A missing departure or arrival time is shown as "--:--" instead.
			binding.fromTime.setText(bookingData.getDepartureDateTime().format(DateTimeFormatter.ofPattern("HH:mm")));
		} else {
			binding.fromTime.setText("--:--");
		}

		binding.fromStation.setText(bookingData.getDepartureStation());
		// The spoken description reads the time and station text already set, so it must come
		// after both setText calls.
		binding.fromTime.setContentDescription(getResources().getString(
						R.string.reisadvies_vertrek_voortraject_blind,
						binding.fromTime.getText(),
						binding.fromStation.getText()));

		if (bookingData.getArrivalDateTime() != null) {
			binding.toTime.setText(bookingData.getArrivalDateTime().format(DateTimeFormatter.ofPattern("HH:mm")));
		} else {
			binding.toTime.setText("--:--");
		}

		binding.toStation.setText(bookingData.getArrivalStation());
		binding.toTime.setContentDescription(getResources().getString(
						R.string.reisadvies_aankomst_natraject_blind,
						binding.toTime.getText(),
						binding.toStation.getText()));

		// The separator is set on every bind so a reused row does not keep it from an earlier
		// booking.
		binding.separatorText.setVisibility(isFirstInPast ? View.VISIBLE : View.GONE);
		updateStatus(bookingData.isInPast(), bookingData.getCancelled());

		applyCancelledColor(bookingData, binding.date);
		applyCancelledColor(bookingData, binding.fromTime);
		applyCancelledColor(bookingData, binding.fromStation);
		applyCancelledColor(bookingData, binding.toTime);
		applyCancelledColor(bookingData, binding.toStation);

		// The listener is replaced on each bind and captures the current booking, so a reused row
		// opens the booking it now shows.
		setOnClickListener(view -> openBookingDetails(bookingData, view));
	}
}
