/*
 * Typed wrapper for a cart's string identifier, which kotlinx.serialization encodes as the bare
 * string.
 */
package nl.ns.lib.buytickets.domain.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class CartId(val value: String)
