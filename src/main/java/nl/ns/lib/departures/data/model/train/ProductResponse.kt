/*
 * Decoded train product description with codes, names, a number and a nested icon
 * NesPropertiesResponse. Every field defaults to null, so any of them may be missing from the
 * JSON.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class ProductResponse(
    val categoryCode: String? = null,
    val shortCategoryName: String? = null,
    val operatorCode: String? = null,
    val number: String? = null,
    val longCategoryName: String? = null,
    val operatorName: String? = null,
    val type: String? = null,
    val displayName: String? = null,
    val iconNesProperties: NesPropertiesResponse? = null,
)
