/*
 * Models the three outcomes of loading trip details: Content with list items, Error, or
 * Unsupported.
 */
package nl.ns.lib.tripdetails.domain.model

sealed interface TripDetailsResult {

    data class Content(val modalityCards: List<ModalityListItem>) : TripDetailsResult

    data object Error : TripDetailsResult

    data object Unsupported : TripDetailsResult
}
