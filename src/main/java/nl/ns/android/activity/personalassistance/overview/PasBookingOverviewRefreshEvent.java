package nl.ns.android.activity.personalassistance.overview;

/**
 * Empty marker event, posted on swipe-to-refresh to request bookings again.
 */
public class PasBookingOverviewRefreshEvent {
    public PasBookingOverviewRefreshEvent() {

    }
}
