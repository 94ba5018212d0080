/*
 * Serializable expanded terms: text plus a list of Link entries.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsExpanded(
    val text: String,
    val links: List<Link>,
)
