/*
 * Holds one supplement section's display text plus a departure option with its selection state,
 * and optionally the same pair for the return.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.HighlightBox

/**
 * The nullable return fields have no defaults, so decoding still requires them to be present,
 * though they may be null.
 */
@Serializable
data class SupplementSection(
    val title: String,
    val text: String,
    val explainer: Explainer,
    val highlightBox: HighlightBox?,
    val isDepartureSupplementSelected: Boolean,
    val isReturnSupplementSelected: Boolean?,
    val departureSelectable: SupplementSelectable,
    val returnSelectable: SupplementSelectable?
)
