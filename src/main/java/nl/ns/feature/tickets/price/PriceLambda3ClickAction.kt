/*
 * Does nothing when invoked; PriceLambda3 wires it as onClick for its price-time-deal Price.
 */
package nl.ns.feature.tickets.price

internal val PriceLambda3ClickAction: () -> Unit = {}
