/*
 * Serializable sub-filter with a name, a type and filter values, which default to empty when
 * absent from input.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class SubFilterResponse(
    val subFilterName: String,
    val subFilterType: String,
    val filterValues: List<FilterResponse> = emptyList(),
)
