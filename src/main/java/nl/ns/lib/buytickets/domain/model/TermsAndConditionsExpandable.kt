/*
 * Bundles the expanded and collapsed terms variants; kotlinx serialization requires both fields
 * present.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsExpandable(
    val expanded: TermsAndConditionsExpanded,
    val collapsed: TermsAndConditionsCollapsed,
)
