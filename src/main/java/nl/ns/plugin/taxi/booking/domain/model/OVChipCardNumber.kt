/*
 * Inline value class wrapping a String, so no separate wrapper object usually exists at runtime.
 */
package nl.ns.plugin.taxi.booking.domain.model

@JvmInline
value class OVChipCardNumber(
    val value: String,
)
