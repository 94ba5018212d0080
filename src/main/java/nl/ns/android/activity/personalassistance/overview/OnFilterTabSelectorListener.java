/*
 * Filters the booking overview by tab: position 0 shows every booking, position 1 shows those
 * departing within the next seven days, and position 2 shows those that have already departed.
 * Each selection logs an analytics event and hands the resulting list to the mediator view through
 * setFilteredList. The list being filtered is always the one passed at construction. The filters
 * build new lists and leave that list unchanged.
 */
package nl.ns.android.activity.personalassistance.overview;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class OnFilterTabSelectorListener implements TabLayout.OnTabSelectedListener {

    private final List<PersonalAssistanceBooking> bookings;

    private final PasBookingOverviewPhoneMediatorView pasBookingOverviewPhoneMediatorView;

    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

    OnFilterTabSelectorListener(PasBookingOverviewPhoneMediatorView pasBookingOverviewPhoneMediatorView, List<PersonalAssistanceBooking> bookings) {
        this.pasBookingOverviewPhoneMediatorView = pasBookingOverviewPhoneMediatorView;
        this.bookings = bookings;

    }

    /**
     * Keeps bookings whose departure is still ahead but less than nndays away, with both checks in
     * the default time zone. For nndays 7, a departure in 3 days minus 7 lands 4 days ago, which
     * is past, so it is kept. A departure in 10 days minus 7 is still 3 days ahead, so it is
     * dropped. Each booking must have a departure time here.
     */
    private List<PersonalAssistanceBooking> filterNextDays(List<PersonalAssistanceBooking> bookings, int nndays) {
        List<PersonalAssistanceBooking> filteredBookings = new ArrayList();

        for (PersonalAssistanceBooking booking : bookings) {
            if (booking.getDepartureDateTime().isInTheFuture(TimeZone.getDefault()) && booking.getDepartureDateTime()
                    .minusDays(nndays).isInThePast(TimeZone.getDefault())) {
                filteredBookings.add(booking);
            }
        }

        return filteredBookings;
    }

    /**
     * Keeps departures before now in the default time zone; each booking must have a departure
     * time here.
     */
    private List<PersonalAssistanceBooking> filterPast(List<PersonalAssistanceBooking> bookings) {
        List<PersonalAssistanceBooking> filteredBookings = new ArrayList();

        for (PersonalAssistanceBooking booking : bookings) {
            if (booking.getDepartureDateTime().isInThePast(TimeZone.getDefault())) {
                filteredBookings.add(booking);
            }
        }

        return filteredBookings;
    }

    /**
     * Tapping the active tab again does nothing, so the list shown is not filtered again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Positions outside 0 to 2 match no case and leave the shown list as it was.
        switch (tab.getPosition()) {

            case 0:
                analyticsTracker.trackLegacyEvent("TravelAssistance", "bookingOverviewFilter", "all", 0L);
                pasBookingOverviewPhoneMediatorView.setFilteredList(bookings);
                break;
            case 1:
                analyticsTracker.trackLegacyEvent("TravelAssistance", "bookingOverviewFilter", "week", 0L);
                pasBookingOverviewPhoneMediatorView.setFilteredList(bookings);
                pasBookingOverviewPhoneMediatorView.setFilteredList(filterNextDays(bookings, 7));
                break;
            case 2:
                analyticsTracker.trackLegacyEvent("TravelAssistance", "bookingOverviewFilter", "past", 0L);
                pasBookingOverviewPhoneMediatorView.setFilteredList(filterPast(bookings));
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
