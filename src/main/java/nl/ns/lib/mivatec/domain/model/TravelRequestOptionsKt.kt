/*
 * Test fixture with every option off, zero extra transfer time and no equipment.
 */
@file:JvmName("TravelRequestOptionsKt")

package nl.ns.lib.mivatec.domain.model

val TEST_TRAVEL_REQUEST_OPTIONS = TravelRequestOptions(false, false, false, false, 0, null, null)
