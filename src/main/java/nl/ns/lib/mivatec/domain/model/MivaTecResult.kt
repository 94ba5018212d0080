/*
 * Models a MivaTec request outcome as either Success wrapping the data or one of several Error
 * cases, so a when over it can be exhaustive.
 */
package nl.ns.lib.mivatec.domain.model

sealed interface MivaTecResult {
    data class Success(val data: MivaTec) : MivaTecResult

    sealed interface Error : MivaTecResult {
        data class IdenticalOriginDestination(val message: String) : Error
        data class InvalidConfiguration(val message: String) : Error
        data class ServerMessage(val message: String) : Error
        /**
         * Generic and NoInternet carry no message, so each is a single object.
         */
        data object Generic : Error
        data object NoInternet : Error
        data class InvalidDate(val message: String) : Error
    }
}
