/*
 * Supplies the four companion ratings, unknown included, as preview inputs, giving one preview per
 * value.
 */
package nl.ns.nessie.components.leaf

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class NesLeafPreviewProvider : PreviewParameterProvider<NesLeafRating> {
    override val values = sequenceOf(
        NesLeafRating.one,
        NesLeafRating.two,
        NesLeafRating.three,
        NesLeafRating.unknown,
    )
}
