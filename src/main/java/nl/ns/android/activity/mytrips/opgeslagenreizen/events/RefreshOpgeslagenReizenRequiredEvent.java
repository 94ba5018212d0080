/*
 * An empty final class whose instances carry no data and serve only as a marker.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen.events;

public final class RefreshOpgeslagenReizenRequiredEvent {
}
