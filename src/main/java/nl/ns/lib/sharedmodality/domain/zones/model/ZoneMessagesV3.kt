/*
 * Bundles two required ZoneMessageV3 values with an integer orderOfImportance.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

data class ZoneMessagesV3(
    val zoneInteraction: ZoneMessageV3,
    val locationAware: ZoneMessageV3,
    val orderOfImportance: Int
)
