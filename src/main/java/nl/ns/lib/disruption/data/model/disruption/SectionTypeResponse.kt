/*
 * Serializable enum of section categories, matched by kotlinx.serialization against these constant
 * names exactly.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
enum class SectionTypeResponse {
    NL,
    NEIGHBORING_COUNTRY,
    HSL,
    INTERNATIONAL,
}
