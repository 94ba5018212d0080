/*
 * A titled message with disruption ids and optional NesProperties.
 */
package nl.ns.lib.mivatec.domain.model

import nl.ns.framework.nessiex.api.NesProperties

data class MivaTecMessage(
    val title: String,
    val disruptionIds: List<String>,
    val nesProperties: NesProperties?,
)
