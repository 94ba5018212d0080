/*
 * Describes a calamity's button block as a list of positions and a list of button items.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ButtonsResponse(
    @SerialName ("position") val buttonPosition: List<ButtonPositionResponse>,
    val items: List<ButtonResponse>,
)
