/*
 * Lists seven named providers plus UNKNOWN, in a fixed declaration order.
 */
package nl.ns.lib.sharedmodality.domain.find

enum class ProviderEnum {
    CHECK,
    TIER,
    DOTT,
    OV_FIETS,
    DEELFIETS,
    GREENWHEELS,
    MOVEYOU,
    UNKNOWN,
}
