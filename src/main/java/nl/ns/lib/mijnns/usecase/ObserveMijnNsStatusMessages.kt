/*
 * Exposes the current list of status messages as a Flow that collectors observe for updates.
 */
package nl.ns.lib.mijnns.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mijnns.model.StatusMessage

interface ObserveMijnNsStatusMessages {
    operator fun invoke(): Flow<List<StatusMessage>>
}
