/*
 * Closed set of four kinds of section a publication can name.
 */
package nl.ns.lib.disruption.domain.model.disruption

enum class SectionType {
    NL,
    NEIGHBORING_COUNTRY,
    HSL,
    INTERNATIONAL,
}
