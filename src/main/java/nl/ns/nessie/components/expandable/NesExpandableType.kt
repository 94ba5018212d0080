package nl.ns.nessie.components.expandable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.TextStyle
import nl.ns.nessie.typography.NesTypography

/**
 * Pairs the row arrangement with the label text style so each variant sets both together.
 */
sealed class NesExpandableType(
    val horizontalArrangement: Arrangement.Horizontal,
    val textStyle: TextStyle,
) {
    /**
     * Expandable laid out with [Arrangement.SpaceBetween] and bold base text.
     */
    data object List : NesExpandableType(Arrangement.SpaceBetween, NesTypography.textBoldBase)

    /**
     * Expandable laid out with [Arrangement.Start] and demi-bold base text.
     */
    data object StandAlone : NesExpandableType(Arrangement.Start, NesTypography.textDemiBase)
}
