/*
 * Defines a fixed sample carriage whose seating reuses the shared TEST_SEATING value.
 */
@file:JvmName("CarriageKt")

package nl.ns.lib.virtualtrain.model

val TEST_CARRIAGE = Carriage(
    type = "SLT 4",
    number = "2430",
    image = "https://cdn.example/v1/images/slt_4.png",
    facilityNames = listOf("FIETS", "TOILET", "TOEGANKELIJK"),
    seating = TEST_SEATING
)
