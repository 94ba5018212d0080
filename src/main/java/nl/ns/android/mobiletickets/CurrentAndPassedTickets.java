package nl.ns.android.mobiletickets;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.List;

import nl.ns.android.mobiletickets.domain.Ticket;

import rx.Observable;

/**
 * The {@link nl.ns.android.mobiletickets.domain.Ticket}s split into two relevant time slots.
 * 
 * 
 */
public class CurrentAndPassedTickets {

	private final List<Ticket> currentTickets;
	private final List<Ticket> passedTickets;

	/**
	 * A null list becomes an empty list, so the getters never return null.
	 */
	public CurrentAndPassedTickets(List<Ticket> currentTicketsInput, List<Ticket> passedTicketsInput) {
		this.currentTickets = currentTicketsInput == null ? Collections.<Ticket>emptyList() : currentTicketsInput;
		this.passedTickets = passedTicketsInput == null? Collections.<Ticket>emptyList() : passedTicketsInput;
	}

	/**
	 * Construct the current and passed tickets in one Observable stream.
	 *
	 * @param ticketsObservable - Downloaded tickets
	 * @param now - Current local date used to make a cut off for currentTickets and passedTickets
	 *
	 * @return observable containing a CurrentAndPassedTickets object
	 */
	public static Observable<CurrentAndPassedTickets> create(Observable<Ticket> ticketsObservable, DateTime now) {
		// The source is subscribed twice, once per filter, so a cold observable runs its work
		// twice; a ticket matching both predicates or neither lands in both lists or in none.
		return ticketsObservable
				.filter(t -> t.todayOrGreater(now))
				.toList()
				.zipWith(
						ticketsObservable
								.filter(t -> t.isInThePast(now))
								.toList(),
						(currentTickets, passedTickets) -> new CurrentAndPassedTickets(currentTickets, passedTickets));
	}

	public List<Ticket> getCurrentTickets() {
		return currentTickets;
	}

	public List<Ticket> getPassedTickets() {
		return passedTickets;
	}
}
