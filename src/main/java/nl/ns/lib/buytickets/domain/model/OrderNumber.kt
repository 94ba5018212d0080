/*
 * Wraps an order number string in a serializable inline value class.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class OrderNumber(val value: String)
