/*
 * Holds a battery icon id with an optional icon colour.
 */
package nl.ns.lib.welnetia.domain.model

data class WelneTiaBatteryInfo(
    val iconId: String,
    val iconColor: String?,
)
