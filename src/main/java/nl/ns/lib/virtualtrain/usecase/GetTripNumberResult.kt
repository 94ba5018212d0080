/*
 * Outcome of a trip number lookup: a success carrying the number, or one of three failure kinds.
 */
package nl.ns.lib.virtualtrain.usecase

sealed interface GetTripNumberResult {
    data class Success(
        val tripNumber: Int
    ) : GetTripNumberResult

    sealed interface Failure : GetTripNumberResult {
        data object NotFound : Failure

        data object GenericError : Failure

        data object NetworkError : Failure
    }
}
