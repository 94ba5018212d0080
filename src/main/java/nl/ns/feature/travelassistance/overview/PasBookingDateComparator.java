package nl.ns.feature.travelassistance.overview;

import java.time.LocalDateTime;
import java.util.Objects;

import java.util.Comparator;

import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary;

public class PasBookingDateComparator implements Comparator<TravelAssistanceBookingSummary> {

	@Override
	public int compare(TravelAssistanceBookingSummary a, TravelAssistanceBookingSummary b) {
		// Future bookings come first with the earliest departure on top. The others follow with
		// the latest departure on top. A booking without a departure time goes after the others.
		if (a.isInFuture() && b.isInFuture()) {
			return Objects.requireNonNull(a.getDepartureDateTime())
					.compareTo(b.getDepartureDateTime());
		} else if (a.isInFuture() && !b.isInFuture()) {
			// A future booking always sorts before a booking that is not in the future.
			return -1;
		} else if (!a.isInFuture() && b.isInFuture()) {
			return 1;
		} else if (a.getDepartureDateTime() == null || b.getDepartureDateTime() == null) {
			return (a.getDepartureDateTime() == null ? 1 : 0) - (b.getDepartureDateTime() == null ? 1 : 0);
		} else {
			return Objects.requireNonNull(b.getDepartureDateTime())
					.compareTo(a.getDepartureDateTime());
		}
	}
}
