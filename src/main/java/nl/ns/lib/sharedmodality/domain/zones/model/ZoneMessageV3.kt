/*
 * Pairs a title with a text, both required non-null strings.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

data class ZoneMessageV3(
    val title: String,
    val text: String,
)
