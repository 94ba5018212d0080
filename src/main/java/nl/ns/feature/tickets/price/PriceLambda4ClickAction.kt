/*
 * No-op onClick for the early-booking-discount Price rendered by PriceLambda4.
 */
package nl.ns.feature.tickets.price

internal val PriceLambda4ClickAction: () -> Unit = {}
