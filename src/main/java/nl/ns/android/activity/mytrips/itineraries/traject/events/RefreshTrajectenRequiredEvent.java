package nl.ns.android.activity.mytrips.itineraries.traject.events;

/**
 * Event that will be fired if the list of trajects should be refreshed.
 */
public final class RefreshTrajectenRequiredEvent {
}
