/*
 * A fixed intercity vehicle with no trip, moving at speed 120.
 */
@file:JvmName("VehicleKt")

package nl.ns.lib.virtualtrain.model.vehicle

val TEST_VEHICLE = Vehicle(
    "123",
    null,
    VehicleType.INTERCITY,
    18f,
    120f,
    7.232429f,
    53.106445f
)
