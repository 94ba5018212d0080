/*
 * A disruption title as an ordered list of station and icon items.
 */
package nl.ns.lib.disruption.domain.model.title

data class DisruptionTitle(val titleItems: List<DisruptionTitleItem>)
