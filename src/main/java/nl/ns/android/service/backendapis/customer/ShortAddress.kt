/*
 * Identifies an address by its house number and zip code alone.
 */
package nl.ns.android.service.backendapis.customer

data class ShortAddress(val number: String, val zip: String)
