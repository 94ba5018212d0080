/*
 * Wraps the single required dashed boolean that is nested under a line's optional styles.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class ProductNesLineStylesResponse(
    val dashed: Boolean
)
