/*
 * JSON shape of a single calamity button; every field is optional and defaults to null when
 * absent.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.Serializable

@Serializable
internal data class ButtonResponse(
    val label: String? = null,
    val type: ButtonTypeResponse? = null,
    val accessibilityLabel: String? = null,
    val url: String? = null,
)
