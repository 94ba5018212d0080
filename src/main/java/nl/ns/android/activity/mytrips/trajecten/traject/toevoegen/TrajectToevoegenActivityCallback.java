/*
 * Calls a mediator view makes back into its host activity: closing it and requesting location
 * permission.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

public interface TrajectToevoegenActivityCallback {
    void finishActivity();

    void needLocationPermission();
}
