/*
 * Describes one tip anchor; its fields are mutable so a registered target can be overwritten in
 * place.
 */
package nl.ns.nessie.components.tip

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp

public data class NesFeatureTipTarget(
    var key: String,
    var coordinates: LayoutCoordinates,
    var position: NesFeatureTipPosition,
    var label: String,
    var width: Dp,
    var offset: Dp
)
