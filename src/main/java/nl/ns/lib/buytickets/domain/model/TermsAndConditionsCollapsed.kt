/*
 * Serializable holder for the single text string of the collapsed terms form.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsCollapsed(
    val text: String,
)
