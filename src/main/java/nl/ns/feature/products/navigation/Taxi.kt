/*
 * Singleton external navigation destination for taxi, carrying no arguments.
 */
package nl.ns.feature.products.navigation

data object Taxi : ExternalDestination
