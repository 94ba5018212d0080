/*
 * Wraps an optional description, which stays null when the field is absent.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class EticketNotBuyableReasonResponse(val description: String? = null)
