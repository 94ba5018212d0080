/*
 * NullPointerException subtype that always carries the same fixed message and takes no arguments.
 */
package nl.ns.lib.buytickets.legacy.domain.model

class DiscountTypeNullPointerException : NullPointerException("At this point discountType should have been set")
