/*
 * Outcome of adding an OV-pass card: Success holds a coupling id, and Error cases split those
 * wrapping an exception from data-free rejection reasons.
 */
package nl.ns.lib.mijnns.ovpas

sealed interface AddOvPasCardResult {
    data class Success(val couplingId: String) : AddOvPasCardResult

    /**
     * Sealed, so an exhaustive when over Error must handle all seven cases.
     */
    sealed interface Error : AddOvPasCardResult {
        data class NetworkError(val exception: Exception) : Error
        data class UnknownError(val exception: Exception) : Error
        data object AlreadyCoupled : Error
        data object ExistingAlias : Error
        data object UnknownCardOrCode : Error

        data object TooManyFailedAttempts : Error

        data object BadInput : Error
    }
}
