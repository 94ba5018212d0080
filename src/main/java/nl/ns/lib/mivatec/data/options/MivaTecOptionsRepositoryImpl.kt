/*
 * Serves options from the shared in-memory flow. The flow is seeded from storage when the
 * repository is built, and each change is written to storage before it is published.
 */
package nl.ns.lib.mivatec.data.options

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mivatec.domain.options.MivaTecOptions
import nl.ns.lib.mivatec.domain.options.MivaTecOptionsRepository

internal class MivaTecOptionsRepositoryImpl(
    private val optionsLocalDataSource: MivaTecOptionsLocalDataSource,
    private val optionsStorage: MivaTecOptionsStorage,
) : MivaTecOptionsRepository {

    init {
        // Readers then start with the stored or default options instead of the flow's initial
        // null.
        optionsLocalDataSource.options.value = optionsStorage.getOptions()
    }

    override val currentOptions: MivaTecOptions?
        get() = optionsLocalDataSource.options.value

    override val options: Flow<MivaTecOptions?>
        get() = optionsLocalDataSource.options

    /**
     * A null value reaches the flow, but storage skips it and keeps the previous saved value.
     */
    override fun storeOptions(options: MivaTecOptions?) {
        optionsStorage.saveOptions(options = options)
        optionsLocalDataSource.options.value = options
    }
}
