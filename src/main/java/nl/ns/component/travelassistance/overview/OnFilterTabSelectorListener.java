/*
 * Filters a list of travel assistance bookings by the selected tab and passes the result to a
 * TravelAssistanceOverviewPhoneMediatorView through setFilteredList. Each filter starts again from
 * the list given to the constructor, not from the previous tab's result. Only selection triggers
 * filtering; unselecting or reselecting a tab changes nothing on screen.
 */
package nl.ns.component.travelassistance.overview;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary;

public class OnFilterTabSelectorListener implements TabLayout.OnTabSelectedListener {

    private final TravelAssistanceOverviewPhoneMediatorView mediatorView;
    /**
     * Source for every filter; nothing here modifies it, and each filter builds a new ArrayList.
     */
    private final List<TravelAssistanceBookingSummary> bookings;

    OnFilterTabSelectorListener(final TravelAssistanceOverviewPhoneMediatorView mediatorView, final List<TravelAssistanceBookingSummary> bookings){
        this.mediatorView = mediatorView;
        this.bookings = bookings;
    }

    /**
     * Keeps bookings that have a departure time, are in the future and depart less than seven days
     * from now. A departure three days ahead shifts back to four days ago, which is before now, so
     * it is kept. A departure ten days ahead shifts to three days ahead and is dropped. Bookings
     * without a departure time are always dropped.
     */
    private List<TravelAssistanceBookingSummary> filterUpcomingWeek(final List<TravelAssistanceBookingSummary> items) {
        final List<TravelAssistanceBookingSummary> filteredBookings = new ArrayList<>();
        for (final TravelAssistanceBookingSummary booking : items) {
            final LocalDateTime departureDateTime = booking.getDepartureDateTime();
            if (departureDateTime != null && booking.isInFuture() && departureDateTime.minusDays(7).isBefore(LocalDateTime.now())) {
                filteredBookings.add(booking);
            }
        }
        return filteredBookings;
    }

    private List<TravelAssistanceBookingSummary> filterPast(final List<TravelAssistanceBookingSummary> items) {
        final List<TravelAssistanceBookingSummary> filteredBookings = new ArrayList<>();
        for (final TravelAssistanceBookingSummary booking : items) {
            if (booking.isInPast()) {
                filteredBookings.add(booking);
            }
        }
        return filteredBookings;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows the whole list, 1 the coming week and 2 past bookings; any other
        // position leaves the shown list as it is.
        switch (tab.getPosition()) {
            case 0:
                mediatorView.setFilteredList(bookings);
                break;
            case 1:
            {
                mediatorView.setFilteredList(bookings);
                mediatorView.setFilteredList(filterUpcomingWeek(bookings));
                break;
            }
            case 2:
                mediatorView.setFilteredList(filterPast(bookings));
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
