package nl.ns.nessie.components.sheet

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Contains the default values used by [NesStickyFooter].
 */
object NesStickyFooterDefaults {

    /**
     * The default horizontal padding of the sticky footer.
     */
    val horizontalPadding: Dp = 16.dp

    /**
     * The default vertical padding of the sticky footer.
     */
    val verticalPadding: Dp = 12.dp

    /**
     * The default elevation used by [NesStickyFooter].
     */
    val elevation: Dp = 0.dp

    /**
     * The default distance used by the sticky footer.
     */
    val distance: Dp = 48.dp
}
