@file:JvmName("TicketPriceSpecificationKt")

package nl.ns.lib.buytickets.legacy.domain.model

/**
 * Extension function for Prices
 * */
fun TicketPriceSpecification.getSelectedTicketPrice(): TicketPrice = prices.first { it.discountType == selectedDiscount }
