/*
 * Singleton external navigation destination for season tickets, carrying no arguments.
 */
package nl.ns.feature.products.navigation

data object SeasonTickets : ExternalDestination
