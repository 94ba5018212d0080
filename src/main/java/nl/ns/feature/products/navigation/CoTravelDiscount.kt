/*
 * Argument-free singleton destination of the ExternalDestination kind.
 */
package nl.ns.feature.products.navigation

data object CoTravelDiscount : ExternalDestination
