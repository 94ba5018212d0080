/*
 * Serializable filter model; subFilters falls back to an empty list when the input omits it.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class WelneTiaFilterResponse(
    val name: String,
    val filterName: String,
    val subFilters: List<SubFilterResponse> = listOf()
)
