/*
 * Suspending use case that takes no arguments and yields a MivaTecResult.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.MivaTecResult

interface OptionallyRefreshMivaTec {
    suspend operator fun invoke(): MivaTecResult
}
