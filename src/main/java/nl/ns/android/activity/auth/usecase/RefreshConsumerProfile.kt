/*
 * A suspendable use case that refreshes the consumer profile and returns a Result.
 */
package nl.ns.android.activity.auth.usecase

import nl.ns.lib.domain_common.Result

interface RefreshConsumerProfile {
    suspend operator fun invoke(): Result<Unit>
}
