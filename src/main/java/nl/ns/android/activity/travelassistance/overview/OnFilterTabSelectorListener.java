/*
 * Filters the booking overview when the user picks a tab: position 0 shows all bookings, 1 future
 * ones departing within a week, 2 past ones. Each selection logs an analytics event naming the
 * filter, then hands a list to the mediator view. The list given at construction is never changed;
 * the filters build new lists from it on every selection.
 */
package nl.ns.android.activity.travelassistance.overview;

import com.google.android.material.tabs.TabLayout;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;

import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBookingSummary;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class OnFilterTabSelectorListener implements TabLayout.OnTabSelectedListener {

    /**
     * Koin resolves the tracker lazily, on the first getValue call in onTabSelected.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    private final TravelAssistanceOverviewPhoneMediatorView travelAssistanceOverviewPhoneMediatorView;

    // Number of days ahead of now within which future bookings are shown by the week filter
    private static final int BOOKING_FILTER_PAST_DAYS = 7;

    private final List<PersonalAssistanceBookingSummary> bookings;

    OnFilterTabSelectorListener(TravelAssistanceOverviewPhoneMediatorView travelAssistanceOverviewPhoneMediatorView,
                                List<PersonalAssistanceBookingSummary> bookings) {
        this.travelAssistanceOverviewPhoneMediatorView = travelAssistanceOverviewPhoneMediatorView;
        this.bookings = bookings;
    }

    private List<PersonalAssistanceBookingSummary> filterBookingsNextWeek(List<PersonalAssistanceBookingSummary> bookingsList) {
        List<PersonalAssistanceBookingSummary> filteredBookings = new ArrayList<>();
        for (PersonalAssistanceBookingSummary booking : bookingsList) {
            DateTime departureDate = booking.getDepartureDateTime();

            // Bookings without a departure time are skipped and never appear under this filter.
            if (departureDate != null && booking.isInFuture()) {
                // A booking qualifies when its departure minus seven days is already past, i.e. it
                // departs within seven days: departing in 4 days gives a start 3 days ago and is
                // kept, departing in 10 days gives a start 3 days ahead and is dropped. The check
                // uses the device's default time zone.
                DateTime bookingFilterStart = departureDate.minusDays(BOOKING_FILTER_PAST_DAYS);
                if (bookingFilterStart.isInThePast(TimeZone.getDefault())) {
                    filteredBookings.add(booking);
                }
            }
        }

        return filteredBookings;
    }

    private List<PersonalAssistanceBookingSummary> filterPast(List<PersonalAssistanceBookingSummary> bookingsList) {
        List<PersonalAssistanceBookingSummary> filteredBookings = new ArrayList<>();
        for (PersonalAssistanceBookingSummary booking : bookingsList) {
            // Only isInPast decides here; the departure time is not looked at.
            if (booking.isInPast()) {
                filteredBookings.add(booking);
            }
        }

        return filteredBookings;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions outside 0 to 2 match no case, so nothing is logged and the list is not
        // updated.
        switch(tab.getPosition()) {
            case 0:
                analyticsTracker.getValue().trackLegacyEvent("TravelAssistance", "bookingOverviewFilter", "all", 0L);
                travelAssistanceOverviewPhoneMediatorView.setFilteredList(this.bookings);
                break;
            case 1:
                analyticsTracker.getValue().trackLegacyEvent("TravelAssistance", "bookingOverviewFilter", "week", 0L);
                travelAssistanceOverviewPhoneMediatorView.setFilteredList(this.bookings);
                travelAssistanceOverviewPhoneMediatorView.setFilteredList(filterBookingsNextWeek(this.bookings));
                break;
            case 2:
                analyticsTracker.getValue().trackLegacyEvent("TravelAssistance", "bookingOverviewFilter", "past", 0L);
                travelAssistanceOverviewPhoneMediatorView.setFilteredList(this.filterPast(bookings));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Do nothing
    }

    /**
     * Reselecting the current tab does not rerun the filter, so the list stays as last filtered
     * even if time has moved past a boundary.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Do nothing
    }
}
