/*
 * Wrapper for the vehicle list; toVehicles turns a missing list into an empty one.
 */
package nl.ns.lib.virtualtrain.data.model.vehicle

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

@JsonClass
internal data class VehiclesResponse(
    @SerializedName("treinen")
    val vehicles: List<VehicleResponse>? = null,
)
