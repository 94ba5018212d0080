/*
 * Wraps the list items that make up a trip details screen, in list order.
 */
package nl.ns.lib.tripdetails.domain.model

data class TripDetailsScreen(
    val templates: List<ModalityListItem>
)
