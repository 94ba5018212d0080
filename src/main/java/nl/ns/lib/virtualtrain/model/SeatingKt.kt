/*
 * Provides a fixed sample Seating whose total seating capacity is 216.
 */
@file:JvmName("SeatingKt")

package nl.ns.lib.virtualtrain.model

val TEST_SEATING = Seating(0, 170, 40, 144, 0, 32, 3)
