/*
 * Wraps a card number string in an inline type, adding no validation.
 */
package nl.ns.lib.cotraveldiscount.domain.model

@JvmInline
value class OVChipCardNumber(val value: String)
