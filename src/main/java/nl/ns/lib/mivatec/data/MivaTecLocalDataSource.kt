/*
 * Holds the active MivaTec in memory as an observable state flow, along with the time it was last
 * fetched.
 */
package nl.ns.lib.mivatec.data

import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.lib.mivatec.domain.model.MivaTec

internal class MivaTecLocalDataSource {
    val activeMivaTec = MutableStateFlow<MivaTec?>(null)

    var lastFetchedDateTime: LocalDateTime? = null

}
