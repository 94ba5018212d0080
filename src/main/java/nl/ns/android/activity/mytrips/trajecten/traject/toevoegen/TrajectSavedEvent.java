/*
 * Empty EventBus event signalling that a traject has been saved.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

public final class TrajectSavedEvent {
}
