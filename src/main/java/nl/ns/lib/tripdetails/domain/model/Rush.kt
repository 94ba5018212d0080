/*
 * Pairs a text with a rush type of calm, average or busy.
 */
package nl.ns.lib.tripdetails.domain.model

data class Rush(
	val text: String,
	val type: Type,
) {
	enum class Type {
		AVERAGE,
		BUSY,
		CALM,
	}
}
