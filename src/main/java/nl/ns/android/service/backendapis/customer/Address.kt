/*
 * Holds address parts, each nullable: city, name, number, street and zip.
 */
package nl.ns.android.service.backendapis.customer

data class Address(val city: String?,
                   val name: String?,
                   val number: String?,
                   val street: String?,
                   val zip: String?)
