/*
 * Holds one fixed layout size, a horizontal icon padding of 4, as a raw float behind one shared
 * instance.
 */
package nl.ns.component.planner.times;

import androidx.compose.ui.unit.Dp;

final class TimesDimensions {

    public static final TimesDimensions INSTANCE = new TimesDimensions();

    private static final float iconHorizontalPadding = 4f;

    private TimesDimensions() {
    }

    public final float getIconHorizontalPadding() {
        return TimesDimensions.iconHorizontalPadding;
    }
}
