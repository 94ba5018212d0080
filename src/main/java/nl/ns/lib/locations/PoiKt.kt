/*
 * Sample POI whose description is built from TEST_ADDRESS fields and whose copied address takes
 * the POI's own coordinates.
 */
@file:JvmName("PoiKt")

package nl.ns.lib.locations

public val TEST_POI: Poi = Poi(
    name = "Snackbar de Hondekop",
    description = "${TEST_ADDRESS.street} ${TEST_ADDRESS.houseNumber}, ${TEST_ADDRESS.city}",
    address = TEST_ADDRESS.copy(latitude = 52.092411, longitude = 5.1193827),
    latitude = 52.092411,
    longitude = 5.1193827
)
