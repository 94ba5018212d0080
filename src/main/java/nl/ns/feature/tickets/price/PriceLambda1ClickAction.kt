/*
 * No-op click handler that PriceLambda1 passes as the onClick of its Price, so taps do nothing.
 */
package nl.ns.feature.tickets.price

internal val PriceLambda1ClickAction: () -> Unit = {}
