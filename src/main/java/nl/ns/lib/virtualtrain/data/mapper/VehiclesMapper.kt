@file:JvmName("VehiclesMapper")

package nl.ns.lib.virtualtrain.data.mapper

import nl.ns.lib.virtualtrain.data.model.vehicle.VehicleResponse
import nl.ns.lib.virtualtrain.data.model.vehicle.VehiclesResponse
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.lib.virtualtrain.model.vehicle.VehicleType

/**
 * Used to map [VehiclesResponse] to [Vehicle].
 */
internal fun VehiclesResponse.toVehicles(): List<Vehicle> {
    // A null vehicle list gives an empty list, and entries without coordinates are dropped.
    return vehicles?.mapNotNull { it.toVehicle() } ?: emptyList()
}

/**
 * Tries to map [this] to a [Vehicle]. Returns null if the [VehicleResponse] does not contain the expected properties.
 */
private fun VehicleResponse.toVehicle(): Vehicle? {
    // Both coordinates are required; speed and direction fall back to zero in the response.
    if (lat != null && lng != null) {
        return Vehicle(
            identifier = getIdentifier(),
            tripId = tripId,
            type = type?.toVehicleType() ?: VehicleType.UNKNOWN,
            direction = direction,
            speed = speed,
            lng = lng,
            lat = lat,
        )
    }
    return null
}

private fun String.toVehicleType(): VehicleType {
    return VehicleType.fromCode(code = this)
}
