/*
 * Pairs a zone provider's name with its id type, compared by value.
 */
package nl.ns.component.map.model

public data class ZoneProviderInfo(
    val name: String,
    val idType: String
)
