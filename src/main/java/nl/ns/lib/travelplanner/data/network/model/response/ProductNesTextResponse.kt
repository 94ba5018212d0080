/*
 * Product text as received over the network; color, text and accessibility text are required,
 * while background and styles may be absent.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class ProductNesTextResponse(
    val color: String,
    val text: String,
    val accessibilityText: String,
    val backgroundColor: String? = null,
    val styles: ProductNesTextStylesResponse? = null,
)
