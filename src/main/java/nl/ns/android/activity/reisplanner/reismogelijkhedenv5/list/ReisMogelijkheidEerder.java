package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list;

import nl.ns.commonandroid.reisplanner.ReisMogelijkheidListItem;

/**
 * Used by the RecyclerView in {@link nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkhedenRecyclerAdapter}
 * to show the 'Earlier' button
 *
 */
public final class ReisMogelijkheidEerder implements ReisMogelijkheidListItem {
}
