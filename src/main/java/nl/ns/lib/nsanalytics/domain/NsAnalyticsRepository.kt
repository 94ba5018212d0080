/*
 * Contract for linking a LoginEvent, with success or failure reported as a Result.
 */
package nl.ns.lib.nsanalytics.domain

import nl.ns.framework.result.Result
import nl.ns.lib.nsanalytics.domain.model.LoginEvent

interface NsAnalyticsRepository {
    suspend fun linkLoginEvent(event: LoginEvent): Result<Unit>
}
