/*
 * Sealed marker for targets the navigator sends outside the in-flow graph.
 */
package nl.ns.plugin.cotraveldiscount.navigation

sealed interface ExternalDestination : Destination
