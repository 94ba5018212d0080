/*
 * Provides a fixed sample station with no synonyms and zero radii, which Java reaches as
 * StationKt.getTEST_STATION().
 */
@file:JvmName("StationKt")

package nl.ns.lib.locations

val TEST_STATION = Station(
    emptySet(),
    Station.Names("London St. Pancras Int.", "London St. P Int", "London StP"),
    Station.StationType.MEGA_STATION,
    StationCode("STP"),
    UicCode(7015400),
    0.0,
    0.0,
    "GB",
    false,
    Station.WelneTiaLocationId("STP", "stationV2"),
    51.531437,
    -0.126136
)
