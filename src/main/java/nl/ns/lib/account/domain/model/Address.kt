/*
 * Holds a street and city; hasContent is true only when neither is blank.
 */
package nl.ns.lib.account.domain.model

data class Address(
    val street: String,
    val city: String,
) {
    val hasContent = street.isNotBlank() && city.isNotBlank()
}
