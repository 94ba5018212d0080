/*
 * Null pointer error with a fixed message for a discount type that is still unset.
 */
package nl.ns.lib.ticket.domain.model

class DiscountTypeNullPointerException : NullPointerException("At this point discountType should have been set")
