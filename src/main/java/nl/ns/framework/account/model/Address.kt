/*
 * Holds a street and city; hasContent is fixed at construction and true only when both are
 * non-blank.
 */
package nl.ns.framework.account.model

data class Address(val street: String, val city: String) {
    val hasContent: Boolean = street.isNotBlank() && city.isNotBlank()
}
