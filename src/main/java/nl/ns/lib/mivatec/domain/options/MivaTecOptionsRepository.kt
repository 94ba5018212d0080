package nl.ns.lib.mivatec.domain.options

import kotlinx.coroutines.flow.Flow

interface MivaTecOptionsRepository {
    /**
     * Null means nothing stored; GetMivaTecOptions maps that to an empty list.
     */
    val options: Flow<MivaTecOptions?>
    val currentOptions: MivaTecOptions?

    fun storeOptions(options: MivaTecOptions?)
}
