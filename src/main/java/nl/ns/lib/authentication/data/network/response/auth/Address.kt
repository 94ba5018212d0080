/*
 * Address from a response, with every field nullable, so readers must handle missing values.
 */
package nl.ns.lib.authentication.data.network.response.auth

data class Address(
    val city: String?,
    val name: String?,
    val number: String?,
    val street: String?,
    val zip: String?
)
