package nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph;

import android.graphics.Rect;

/**
 * One stop entry in the graph, giving its center point, rectangle and line colour.
 */
public interface GraphicalStopViewItem {
	CenterPoint getCenterPoint();
	Rect getGlobalRect();
	int getLineColor();

	/**
	 * How the line from this entry is drawn; an entry that does not say draws it solid.
	 */
	default LineType getLineType() {
		return LineType.SOLID;
	}

	/**
	 * The entry's height; by default that of its rectangle.
	 */
	default int getItemHeight() {
		return getGlobalRect().height();
	}
}
