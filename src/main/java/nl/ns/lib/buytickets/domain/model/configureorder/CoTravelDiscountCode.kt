/*
 * Serializable inline wrapper around a discount code string; kotlinx serialization encodes it as
 * the bare string.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class CoTravelDiscountCode(val value: String)
