/*
 * Lists the urgency levels an in-app alert can carry, matched in JSON by each constant's exact
 * name.
 */
package nl.ns.lib.inappalerting.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class InAppAlertUrgency {
    URGENT,
    WARNING,
    INFO,
}
