/*
 * Narrows one fixed list of booking summaries to match the selected tab and hands the result to
 * the mediator view. Tab 0 passes the whole list, tab 1 keeps future bookings departing within the
 * next seven days, and tab 2 keeps bookings reported as past. Each filter builds a new list, so
 * the stored list is never changed.
 */
package nl.ns.feature.travelassistance.overview;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary;

public class OnFilterTabSelectorListener implements TabLayout.OnTabSelectedListener {

	private final TravelAssistanceOverviewPhoneMediatorView mediatorView;
	private final List bookings;

	OnFilterTabSelectorListener(TravelAssistanceOverviewPhoneMediatorView mediatorView, List bookings) {
		this.mediatorView = mediatorView;
		this.bookings = bookings;
	}

	private List filterUpcoming(List bookings) {
		List upcoming = new ArrayList();
		for (TravelAssistanceBookingSummary booking : (List<TravelAssistanceBookingSummary>) bookings) {
			final LocalDateTime departureDateTime = booking.getDepartureDateTime();
			// A booking is kept only if it has a departure time, reports itself in the future, and
			// departs less than seven days from now: a departure in 3 days minus 7 days lies 4
			// days ago, so it is kept, while one in 10 days minus 7 lies 3 days ahead and is
			// dropped.
			if (departureDateTime != null &&
					booking.isInFuture() &&
					departureDateTime.minusDays(7).isBefore(LocalDateTime.now())) {
				upcoming.add(booking);
			}
		}

		return upcoming;
	}

	private List filterPast(List bookings) {
		List past = new ArrayList();
		for (TravelAssistanceBookingSummary booking : (List<TravelAssistanceBookingSummary>) bookings) {
			if (booking.isInPast()) {
				past.add(booking);
			}
		}

		return past;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Tab positions above 2 match no case and leave the shown list as it was.
		switch (tab.getPosition()) {
			case 0:// ALL
				mediatorView.setFilteredList(bookings);
				break;
			case 1:// Upcoming
				mediatorView.setFilteredList(bookings);
				mediatorView.setFilteredList(filterUpcoming(bookings));
				break;
			case 2:// Past
				mediatorView.setFilteredList(filterPast(bookings));
				break;
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		//no implementation needed
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		//no implementation needed
	}
}
