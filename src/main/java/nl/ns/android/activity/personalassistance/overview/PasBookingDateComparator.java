package nl.ns.android.activity.personalassistance.overview;

import java.util.Comparator;

import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;

// Future bookings come first in ascending order, past bookings follow with the most recent first.
public class PasBookingDateComparator implements Comparator<PersonalAssistanceBooking> {
    @Override
    public int compare(PersonalAssistanceBooking o1, PersonalAssistanceBooking o2) {
        // Both upcoming: earliest departure first.
        if (o1.isInFuture() && o2.isInFuture()) {
            return o1.getDepartureDateTime().compareTo(o2.getDepartureDateTime());
        }

        if (o1.isInFuture() && !o2.isInFuture()) {
            return -1;
        }

        if (!o1.isInFuture() && o2.isInFuture()) {
            return 1;
        }

        // Both past: latest departure first, so the most recent past booking leads that section; a
        // booking without a departure time goes last.
        if (o1.getDepartureDateTime() == null || o2.getDepartureDateTime() == null) {
            return (o1.getDepartureDateTime() == null ? 1 : 0) - (o2.getDepartureDateTime() == null ? 1 : 0);
        }
        return o2.getDepartureDateTime().compareTo(o1.getDepartureDateTime());
    }
}
