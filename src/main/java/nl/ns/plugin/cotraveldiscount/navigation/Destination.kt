/*
 * Sealed root type accepted by the navigator's navigate function.
 */
package nl.ns.plugin.cotraveldiscount.navigation

sealed interface Destination
