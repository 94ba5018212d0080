/*
 * Wraps a proposition id string; kotlinx serializes it as the bare string.
 */
package nl.ns.lib.buytickets.domain.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class PropositionId(
    val value: String,
)
