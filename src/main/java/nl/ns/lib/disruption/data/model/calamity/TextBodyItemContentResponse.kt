/*
 * Serializable holder of one optional text, null when the field is absent.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.Serializable

@Serializable
data class TextBodyItemContentResponse(
    val text: String? = null
)
