/*
 * Wire shape of a transfer step label; every part is optional and null when absent.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LegTransferStepLabelResponse(
    val text: String? = null,
    val color: String? = null,
    val accessibilityText: String? = null,
)
