/*
 * Serializable wrapper that nests the catalogue items under a payload key.
 */
package nl.ns.feature.products.data.api.response

import kotlinx.serialization.Serializable

@Serializable
class CataloguePayloadResponse(
    val payload: CatalogueItemsResponse
)
