/*
 * Inside a NesChipScope, renders a NesBadge given 2 and text describing two filtered modalities.
 */
package nl.ns.nessie.components.chip.samples

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.chip.NesChipScope

object NesChipFilterBadgeLambda {
    @Composable
    operator fun NesChipScope.invoke() {
        NesBadge(2, "2 filtered modalities")
    }
}
