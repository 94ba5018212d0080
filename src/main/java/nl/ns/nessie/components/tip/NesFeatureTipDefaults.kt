/*
 * Holds the fixed dimensions shared by the balloon shape, the label padding and the position
 * provider's pixel math.
 */
package nl.ns.nessie.components.tip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object NesFeatureTipDefaults {

    val arrowHeight: Dp = 8.dp
    val arrowWidth: Dp = 16.dp
    val arrowOffset: Dp = 5.dp
    val arrowRadius: Dp = 4.dp
    val anchorOffset: Dp = 8.dp

    val horizontalPadding: Dp = 16.dp
    val verticalPadding: Dp = 12.dp

    val cornerRadius: Dp = 6.dp

}
