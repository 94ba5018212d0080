/*
 * Deserialized icon data: color and icon are required, and backgroundColor becomes null when the
 * field is absent.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class ProductNesIconResponse(
    val color: String,
    val icon: String,
    val backgroundColor: String? = null,
)
