/*
 * Contract for refreshing consumer cards; the caller passes forceNoCache and receives a Unit
 * result.
 */
package nl.ns.framework.account.usecase

interface RefreshConsumerCards {
    suspend operator fun invoke(forceNoCache: Boolean): Result<Unit>
}
