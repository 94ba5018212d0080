/*
 * Adds a stop type to a graphical stop item, used to mark selected, departure and arrival stops.
 */
package nl.ns.android.activity.publictransport.rit;

import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.GraphicalStopViewItem;
import nl.ns.android.activity.ritinformatie.v5.routeinfo.StopType;

public interface RitGraphicalStopItem extends GraphicalStopViewItem {
    StopType getStopType();
}
