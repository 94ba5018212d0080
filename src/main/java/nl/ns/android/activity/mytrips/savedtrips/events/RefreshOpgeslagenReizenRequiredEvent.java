/*
 * Empty final class: an instance carries nothing beyond its type.
 */
package nl.ns.android.activity.mytrips.savedtrips.events;

public final class RefreshOpgeslagenReizenRequiredEvent {
}
