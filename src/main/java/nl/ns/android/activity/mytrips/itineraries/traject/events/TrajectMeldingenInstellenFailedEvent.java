package nl.ns.android.activity.mytrips.itineraries.traject.events;

/**
 * Event that will be fired if the setup of notifications has failed.
 */
public final class TrajectMeldingenInstellenFailedEvent {
}
