/*
 * Wraps the JSON list of catalogue items under the key items.
 */
package nl.ns.feature.products.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CatalogueItemsResponse(val items: List<CatalogueItemResponse>)
