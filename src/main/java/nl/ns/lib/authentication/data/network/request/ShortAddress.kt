/*
 * Identifies an address by house number and postcode alone, both kept as strings.
 */
package nl.ns.lib.authentication.data.network.request

internal data class ShortAddress(
    val number: String,
    val zip: String,
)
