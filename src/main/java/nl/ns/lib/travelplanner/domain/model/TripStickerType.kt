/*
 * Wraps a String so sticker types cannot be mixed with plain strings.
 */
package nl.ns.lib.travelplanner.domain.model

import kotlin.jvm.JvmInline

@JvmInline
value class TripStickerType(val value: String)
