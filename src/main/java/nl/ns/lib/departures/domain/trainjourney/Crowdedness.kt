/*
 * Crowdedness levels LOW to HIGH, plus UNKNOWN, which comes first in ordinal order.
 */
package nl.ns.lib.departures.domain.trainjourney

import nl.ns.framework.json.JsonClass

@JsonClass
enum class Crowdedness {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH,
}
