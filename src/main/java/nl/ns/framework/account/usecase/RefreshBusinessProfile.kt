/*
 * Contract for refreshing the business profile, reporting only success or failure.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.result.Result

interface RefreshBusinessProfile {
    suspend operator fun invoke(): Result<Unit>
}
