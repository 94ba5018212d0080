/*
 * Deserialized line style holding one required dashed flag, used as ProductNesLineResponse styles.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class ProductNesLineStylesResponse(
    val dashed: Boolean,
)
