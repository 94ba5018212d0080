/*
 * Contract for refreshing the consumer profile, reporting only success or failure.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.result.Result

interface RefreshConsumerProfile {
    public suspend operator fun invoke(): Result<Unit>
}
