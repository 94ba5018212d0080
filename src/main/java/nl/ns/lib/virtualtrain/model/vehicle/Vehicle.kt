/*
 * Holds one vehicle's identity, type, heading, speed and coordinates; speed alone decides moving
 * or still.
 */
package nl.ns.lib.virtualtrain.model.vehicle

data class Vehicle(
    val identifier: String,
    val tripId: String?,
    val type: VehicleType,
    var direction: Float,
    var speed: Float,
    var lng: Float,
    var lat: Float
) {

    /**
     * The threshold is inclusive, so speed 5 counts as moving and 4.9 as standing still.
     */
    val isMoving: Boolean
        get() = speed >= 5

    val isStandingStill: Boolean
        get() = !this.isMoving
}
