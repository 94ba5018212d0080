/*
 * Returns the cached advice while it is fresh and otherwise fetches new advice through getMivaTec.
 */
package nl.ns.lib.mivatec.data.usecase

import java.time.LocalDateTime
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.lib.mivatec.domain.usecase.OptionallyRefreshMivaTec

class OptionallyRefreshMivaTecImpl(
    private val getMivaTec: GetMivaTec,
    private val mivaTecRepository: MivaTecRepository,
) : OptionallyRefreshMivaTec {
    private companion object {
        @Deprecated("Pass the company on the use cases")
        const val TRAVEL_ADVICE_EXPIRE_TIME_SECONDS = 15L
    }

    /**
     * No recorded fetch time means a refresh is needed. For example, a fetch at 10:00:00 checked
     * at 10:00:16 needs a refresh, but one checked at exactly 10:00:15 does not, because isAfter
     * is strict.
     */
    private fun isRefreshNeeded(): Boolean {
        val lastFetchedDateTime = mivaTecRepository.lastFetchedDateTime

        return if (lastFetchedDateTime != null) {
            val currentDateTimeMinusExpireTime = LocalDateTime.now().minusSeconds(TRAVEL_ADVICE_EXPIRE_TIME_SECONDS)

            return currentDateTimeMinusExpireTime.isAfter(lastFetchedDateTime)
        } else {
            true
        }
    }

    override suspend operator fun invoke(): MivaTecResult {
        // With no cached advice, a fetch always happens, whatever the timestamp says.
        return mivaTecRepository.currentMivaTec?.let { mivaTec ->
            if (isRefreshNeeded()) {
                getMivaTec()
            } else {
                MivaTecResult.Success(mivaTec)
            }
        } ?: getMivaTec()
    }
}
