/*
 * Sealed Destination subtype; CoTravelDiscount, MyTickets, WelneTia and ConfigurePropositionOrder
 * implement it.
 */
package nl.ns.feature.products.navigation

sealed interface ExternalDestination : Destination
