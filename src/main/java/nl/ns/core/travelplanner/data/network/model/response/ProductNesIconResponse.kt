/*
 * Serializable product icon data: required color and icon strings, plus a backgroundColor
 * defaulting to null when absent.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class ProductNesIconResponse(
    val color: String,
    val icon: String,
    val backgroundColor: String? = null
)
