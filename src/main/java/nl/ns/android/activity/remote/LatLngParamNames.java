/*
 * Query-parameter keys for origin and destination coordinates. Longitude has two accepted
 * spellings, and the converter tries the lng form first.
 */
package nl.ns.android.activity.remote;

public final class LatLngParamNames {

    public static final String FROM_LAT = "fromlat";
    public static final String FROM_LNG = "fromlng";
    public static final String FROM_LONG = "fromlong";
    public static final String TO_LAT = "tolat";
    public static final String TO_LNG = "tolng";
    public static final String TO_LONG = "tolong";
}
