/*
 * Serializable route line in which number is required and both color fields may be null.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class RouteLineResponse(
    val backgroundColor: String?,
    val color: String?,
    val number: String,
)
