/*
 * Pairs a provider name with an id type string, compared by data-class value equality.
 */
package nl.ns.lib.map.domain

data class ZoneProviderInfo(
    val name: String,
    val idType: String,
)
