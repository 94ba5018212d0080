/*
 * Sealed root of every navigation target this feature can request.
 */
package nl.ns.feature.products.navigation

sealed interface Destination
