/*
 * Fixture zip-code location whose evaluated address copies TEST_ADDRESS, overriding its zip code
 * and coordinates to match.
 */
@file:JvmName("ZipCodeKt")

package nl.ns.lib.locations

val TEST_ZIP_CODE = ZipCode(
    zipCode = "1234AB",
    evaluatedAddress = TEST_ADDRESS.copy(
        zipCode = "1234AB",
        latitude = 52.135345,
        longitude = 5.279840
    ),
    latitude = 52.135345,
    longitude = 5.279840
)
