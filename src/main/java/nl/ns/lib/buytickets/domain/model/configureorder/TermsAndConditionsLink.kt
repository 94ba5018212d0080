/*
 * Serializable pairing of a link's display text with its target URL.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsLink(
    val text: String,
    val url: String,
)
