/*
 * Pairs a display label with a date value kept as a plain serializable string.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Date(
	val label: String,
	val value: String
)
