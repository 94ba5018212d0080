/*
 * Wraps a string id in a serializable inline class, keeping it distinct from plain strings.
 */
package nl.ns.feature.products.domain.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class PropositionId(val value: String)
