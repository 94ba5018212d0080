package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Three optional text fields for a vehicle, each null when its JSON key is absent.
 */
@Serializable
@JsonClass
data class VehicleDetails(
    val title: String? = null,
    val subTitle: String? = null,
    val rightSideText: String? = null
)
