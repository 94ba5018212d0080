/*
 * Deserialized line data: color is required, and styles becomes null when the field is absent.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class ProductNesLineResponse(
    val color: String,
    val styles: ProductNesLineStylesResponse? = null,
)
