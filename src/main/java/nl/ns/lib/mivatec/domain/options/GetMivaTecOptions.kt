/*
 * Turns the repository's options flow into a flow of short option lists.
 */
package nl.ns.lib.mivatec.domain.options

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetMivaTecOptions(
    private val mivaTecOptionsRepository: MivaTecOptionsRepository,
) {
    operator fun invoke(): Flow<List<MivaTecOption>> {
        return mivaTecOptionsRepository.options.map { storedOptions ->
            storedOptions?.getOptions(3) ?: emptyList()
        }
    }
}
