/*
 * Lists the five kinds of stop a route row can show.
 */
package nl.ns.android.activity.ritinformatie.v5.routeinfo;

public enum StopType {
    DEPARTURE, ARRIVAL, PASSING, REGULAR, SELECTED
}
