/*
 * Empty click handler that PriceLambda5 passes to its Price with a separate discounted price.
 */
package nl.ns.feature.tickets.price

internal val PriceLambda5ClickAction: () -> Unit = {}
