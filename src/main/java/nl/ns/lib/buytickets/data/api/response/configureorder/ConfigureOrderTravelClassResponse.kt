/*
 * Sealed travel class response that is decoded only through its own custom serializer.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable

@Serializable(with = ConfigureOrderTravelClassResponseSerializer::class)
sealed interface ConfigureOrderTravelClassResponse
