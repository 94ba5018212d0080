/*
 * The two stroke styles a drawn line can use.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph;

public enum LineType {
	SOLID, DASHED;
}
