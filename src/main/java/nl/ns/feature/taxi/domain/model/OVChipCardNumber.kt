package nl.ns.feature.taxi.domain.model

/**
 * Data model for an OV chip card number
 */
@JvmInline
value class OVChipCardNumber(val value: String)
