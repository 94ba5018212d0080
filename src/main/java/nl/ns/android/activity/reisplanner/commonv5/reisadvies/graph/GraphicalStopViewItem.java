package nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph;

import android.graphics.Rect;

/**
 * One stop entry in the graph, giving its center point, rectangle and line colour.
 */
public interface GraphicalStopViewItem {
	CenterPoint getCenterPoint();
	Rect getGlobalRect();
	int getLineColor();
}
