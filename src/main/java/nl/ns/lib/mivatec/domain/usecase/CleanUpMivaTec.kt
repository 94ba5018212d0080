/*
 * Clears stored MivaTec state by writing null as both the last fetch time and the active MivaTec.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.MivaTecRepository

class CleanUpMivaTec internal constructor(
    private val mivaTecRepository: MivaTecRepository
) {

    operator fun invoke() {
        mivaTecRepository.storeLastFetchedDateTime(null)
        mivaTecRepository.storeActiveMivaTec(null)
    }

}
