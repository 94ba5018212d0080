package nl.ns.component.planner.modality;

import androidx.compose.ui.unit.Dp;

/**
 * Single shared spacing value for modality layouts, held in dp.
 */
final class ModalitySpacingDimensions {

    public static final ModalitySpacingDimensions INSTANCE = new ModalitySpacingDimensions();

    private static final float spacing = 12f;

    private ModalitySpacingDimensions() {
    }

    /**
     * Returns the Dp value unboxed as a raw float (12).
     */
    public final float getSpacing() {
        return ModalitySpacingDimensions.spacing;
    }
}
