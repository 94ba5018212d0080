/*
 * Defines the closed set of error kinds for this domain, each carrying a message and usable
 * wherever an ErrorEntity is expected.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.framework.result.ErrorEntity

sealed class MivaTecError(open val message: String) : ErrorEntity {

    data class IdenticalOriginDestination(override val message: String) :
        MivaTecError(message)

    data class InvalidDate(override val message: String) : MivaTecError(message)

    data class Generic(override val message: String) : MivaTecError(message)
}
