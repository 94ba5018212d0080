package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Represents a filter response model.
 */
@JsonClass
@Serializable
data class FilterResponse(
    val name: String,
    val filterName: String,
    val filterIcon: String? = null
)
