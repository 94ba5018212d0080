/*
 * Two sample service points with different leg indexes, station codes and names, so they compare
 * unequal.
 */
@file:JvmName("AssistanceServicePointKt")

package nl.ns.lib.travelassistance.booking.model

val TEST_ASSISTANCE_SERVICE_POINT =
    AssistanceServicePoint("1", "A1", "Utrecht Centraal", listOf(), true, false, null)

val TEST_ASSISTANCE_SERVICE_POINT_ROTTERDAM =
    AssistanceServicePoint("2", "R2", "Rotterdam Centraal", listOf(), false, false, null)
