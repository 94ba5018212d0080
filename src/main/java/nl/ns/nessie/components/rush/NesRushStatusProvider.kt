/*
 * Supplies all four shared rush statuses in calm, average, busy, unknown order, so a preview using
 * this provider renders each.
 */
package nl.ns.nessie.components.rush

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class NesRushStatusProvider : PreviewParameterProvider<NesRushStatus> {
    override val values: Sequence<NesRushStatus>
        get() = sequenceOf(
            NesRushStatus.calm,
            NesRushStatus.average,
            NesRushStatus.busy,
            NesRushStatus.unknown
        )
}
