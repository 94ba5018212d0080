/*
 * Marker interface with no members, so implementing it only adds the type.
 */
package nl.ns.commonandroid.reisplanner;

public interface ReisMogelijkheidListItem {

}
