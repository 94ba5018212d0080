/*
 * Wraps the list of zone collections as a single value.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

data class ZonesSpecificationV3(
    val zoneCollections: List<ZoneCollectionV3>,
)
