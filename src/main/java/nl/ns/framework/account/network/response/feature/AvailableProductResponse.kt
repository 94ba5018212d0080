/*
 * Serializable enum naming four products; with no custom serial names, constants serialize as
 * written.
 */
package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.Serializable

@Serializable
enum class AvailableProductResponse {
    TAXI,
    CLASS_SWITCH,
    GREENWHEELS,
    Q_PARK
}
