/*
 * Refreshes the consumer's cards by fetching them and passing them to the OV-chipcard syncer,
 * reusing a successful result for five minutes per consumer NSR. invoke holds its own mutex for
 * the whole call: it looks up the NSR, clears that NSR's cache entry when forced, then runs
 * perform through the cache.
 */
package nl.ns.lib.mijnns.data.sync

import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.FetchConsumerCards
import nl.ns.framework.account.usecase.RefreshConsumerCards
import timber.log.Timber

internal class RefreshConsumerCardsImpl(
    private val fetchConsumerCards: FetchConsumerCards,
    private val ovChipCardSyncer: OvChipCardSyncer,
    private val getNSR: GetNSR,
    private val cache: ResultCache<Unit> = ResultCache(5.minutes),
) : RefreshConsumerCards {

    private val mutex = Mutex()

    private fun consumerNsr(): String? = getNSR(AccountType.CONSUMER)?.toString()

    private suspend fun perform() : Result<Unit> =
        try {
            // map calls the syncer only when the fetch succeeded; a failed fetch result passes
            // through unchanged.
            fetchConsumerCards().map { ovChipCardSyncer.syncConsumerCards(it) }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of becoming a failure
            // Result.
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Result.failure(e)
        }

    override suspend fun invoke(forceNoCache: Boolean): Result<Unit> =
        mutex.withLock {
            val nsr = consumerNsr() ?: return@withLock Result.failure(IllegalStateException("No consumer NSR found"))
            if (forceNoCache) cache.expire(nsr)
            // Passing true stores only successes, so a failed refresh is retried on the next call.
            return@withLock cache(nsr, true) { perform() }
        }
}
