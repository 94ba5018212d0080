/*
 * Holds fixed Compose layout sizes for modality chips as raw floats behind one shared instance:
 * horizontal padding 12, vertical padding 8 and a minimum height of 56.
 */
package nl.ns.component.planner.modality;

import androidx.compose.ui.unit.Dp;

final class ModalityChipDimensions {

    public static final ModalityChipDimensions INSTANCE = new ModalityChipDimensions();

    private static final float chipHorizontalPadding = 12f;

    private static final float chipVerticalPadding = 8f;

    private static final float chipMinHeight = 56f;

    private ModalityChipDimensions() {
    }

    public final float getChipHorizontalPadding() {
        return ModalityChipDimensions.chipHorizontalPadding;
    }

    public final float getChipVerticalPadding() {
        return ModalityChipDimensions.chipVerticalPadding;
    }

    public final float getChipMinHeight() {
        return ModalityChipDimensions.chipMinHeight;
    }
}
