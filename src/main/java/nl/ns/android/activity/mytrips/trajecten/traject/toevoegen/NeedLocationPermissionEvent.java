/*
 * Empty EventBus event signalling that fine location permission must be requested.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

public final class NeedLocationPermissionEvent {
}
