/*
 * Pairs a planned platform with its status and an optional actual value.
 */
package nl.ns.lib.tripdetails.domain.model

data class Platform(
	val planned: String,
	val status: Status,
	val actual: String? = null,
) {
	enum class Status {
		CANCELLED,
		CHANGED,
		NORMAL,
	}
}
