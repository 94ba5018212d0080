/*
 * Holds an error as a non-null message and a numeric code.
 */
package nl.ns.android.service.backendapis.customer

data class Error(
	val message: String,
	val code: Int
)
