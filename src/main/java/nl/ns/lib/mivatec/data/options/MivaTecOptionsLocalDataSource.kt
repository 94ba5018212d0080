/*
 * Keeps the current options in memory in one state flow, which starts at null and is handed out
 * writable.
 */
package nl.ns.lib.mivatec.data.options

import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.lib.mivatec.domain.options.MivaTecOptions

internal class MivaTecOptionsLocalDataSource {
    private val optionsState: MutableStateFlow<MivaTecOptions?> = MutableStateFlow(value = null)
    val options: MutableStateFlow<MivaTecOptions?> get() = optionsState
}
