/*
 * Singleton external destination, which navigate sends on the external channel.
 */
package nl.ns.feature.buytickets.navigation

data object CoTravelDiscount : ExternalDestination
