/*
 * Holds fixed layout sizes as raw floats behind one shared instance: a start padding of 16 for
 * text and 6 for an icon, and a vertical padding of 8. Each getter returns its value unchanged.
 */
package nl.ns.component.planner.trip.list.item.more;

import androidx.compose.ui.unit.Dp;

final class TripItemMoreDimensions {

    public static final TripItemMoreDimensions INSTANCE = new TripItemMoreDimensions();

    private static final float textStartPadding = 16f;

    private static final float iconStartPadding = 6f;

    private static final float verticalPadding = 8f;

    private TripItemMoreDimensions() {
    }

    public final float getTextStartPadding() {
        return TripItemMoreDimensions.textStartPadding;
    }

    public final float getIconStartPadding() {
        return TripItemMoreDimensions.iconStartPadding;
    }

    public final float getVerticalPadding() {
        return TripItemMoreDimensions.verticalPadding;
    }
}
