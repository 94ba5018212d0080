/*
 * Defines the two crowd levels, busy and extra busy, as a JSON-mapped enum.
 */
package nl.ns.lib.departures.domain.trainjourney

import nl.ns.framework.json.JsonClass

@JsonClass
enum class CrowdClassification {
    BUSY, EXTRA_BUSY
}
