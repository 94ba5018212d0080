/*
 * A title piece: value required, type optional and null when omitted.
 */
package nl.ns.lib.disruption.domain.model.disruption

data class TitleSectionItem(
    val type: TitleSectionType? = null,
    val value: String,
)
