/*
 * Wraps an order id string in an inline class that serializes as the bare string.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class OrderId(val value: String)
