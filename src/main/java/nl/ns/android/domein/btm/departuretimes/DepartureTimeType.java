/*
 * A marker type with no members, implemented by DepartureTime.
 */
package nl.ns.android.domein.btm.departuretimes;

public interface DepartureTimeType {
}
