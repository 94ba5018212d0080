/*
 * Enumerates the two restitution indicator values a claim carries: PEAK or OFF_PEAK.
 */
package nl.ns.framework.authentication.network.request

import nl.ns.framework.json.JsonClass

@JsonClass
enum class RestitutionIndicator {
    PEAK,
    OFF_PEAK,
}
