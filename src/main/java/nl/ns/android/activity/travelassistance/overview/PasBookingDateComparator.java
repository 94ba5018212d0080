package nl.ns.android.activity.travelassistance.overview;

import java.util.Comparator;

import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBookingSummary;

/**
 * Assumes departure times are non-null when both bookings are in the future, since
 * compareTo is called on them.
 */
public class PasBookingDateComparator implements Comparator<PersonalAssistanceBookingSummary> {

    /**
     * Order in this compare method is: future bookings (nearest first, derived from departure date time) followed by past bookings (most recent first, derived from departure date time).
     * @return A negative number if o1 needs to be placed before o2, a positive number if o2 needs to be placed before o1, zero if ordering should stay unchanged.
     */
    @Override
    public int compare(PersonalAssistanceBookingSummary o1, PersonalAssistanceBookingSummary o2) {
        int result;

        // If both are in the future, determine order in time between the two: the nearest booking first.
        if (o1.isInFuture() && o2.isInFuture()) {
            result = o1.getDepartureDateTime().compareTo(o2.getDepartureDateTime());
        // If only o1 is in the future, it should come before o2 in the ordered list.
        } else if (o1.isInFuture() && !o2.isInFuture()) {
            result = -1;
        // If only o2 is in the future, o2 should come before o1 in the ordered list.
        } else if (!o1.isInFuture() && o2.isInFuture()) {
            result = 1;

        // If both are in the past, order the most recent past booking before the older ones.
        // If both are in the past and either has no departure time, place those without one last.
        } else if (o1.getDepartureDateTime() == null || o2.getDepartureDateTime() == null) {
            result = (o1.getDepartureDateTime() == null ? 1 : 0) - (o2.getDepartureDateTime() == null ? 1 : 0);
        } else {
            result = o2.getDepartureDateTime().compareTo(o1.getDepartureDateTime());
        }

        return result;
    }
}
