/*
 * Wraps an Int as a distinct type for trip request identifiers.
 */
package nl.ns.lib.travelplanner.domain.model

import kotlin.jvm.JvmInline

@JvmInline
value class TripRequestId(
    val value: Int,
)
