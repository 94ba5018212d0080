/*
 * Empty handler given to the disclaimer-less Price in PriceLambda2; clicking it has no effect.
 */
package nl.ns.feature.tickets.price

internal val PriceLambda2ClickAction: () -> Unit = {}
