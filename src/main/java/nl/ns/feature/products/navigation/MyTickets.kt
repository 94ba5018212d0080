/*
 * Argument-free singleton ExternalDestination; as a data object, its toString prints its name.
 */
package nl.ns.feature.products.navigation

data object MyTickets : ExternalDestination
