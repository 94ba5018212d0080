package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

/**
 * Route section type whose JSON is read and written by a dedicated custom serializer.
 */
@Serializable(with = ConfigurePropositionOrderScreenRouteResponseSerializer::class)
sealed interface ConfigurePropositionOrderScreenRouteResponse
