/*
 * Provides a fixed sample address with every field set, for use in tests.
 */
@file:JvmName("AddressKt")

package nl.ns.lib.locations

public val TEST_ADDRESS: Address = Address(
    city = "Ons Dorp",
    street = "Dorpstraat",
    houseNumber = "1-A",
    zipCode = "1234AA",
    latitude = 52.1073760,
    longitude = 5.0032464,
)
