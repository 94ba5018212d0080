/*
 * Holds a required line number and two optional color strings.
 */
package nl.ns.lib.tripdetails.domain.model

data class RouteLine(
	val backgroundColor: String?,
	val color: String?,
	val number: String,
)
