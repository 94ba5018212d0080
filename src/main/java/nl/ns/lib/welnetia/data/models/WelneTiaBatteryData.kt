/*
 * Serializable battery model; icon color and percentage default to null when missing from the
 * input.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class WelneTiaBatteryData(
    val text: String,
    val level: String,
    val iconId: String,
    val iconColor: String? = null,
    val percentage: Int? = null
)
