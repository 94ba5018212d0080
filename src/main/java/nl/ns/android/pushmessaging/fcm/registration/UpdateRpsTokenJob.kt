/*
 * Re-registers this device's push identity with the travel-transaction push API for each stored OV
 * chip card that has a UUID. onRun blocks on coroutine calls, resolves the push id once, then
 * sends one token update per card in list order. The first unsuccessful HTTP response stops the
 * loop and is thrown as a NetworkException. shouldReRunOnThrowable then decides between
 * exponential backoff and cancelling the job.
 */
package nl.ns.android.pushmessaging.fcm.registration

import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import kotlinx.coroutines.runBlocking
import nl.ns.android.activity.mijnns.cards.OvChipCardsPreferences
import nl.ns.android.util.job.BaseNetworkGsonJob
import nl.ns.android.util.job.NetworkException
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushApiService
import nl.ns.lib.mijnns.data.rps.model.UpdateTokenServiceBody
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UpdateRpsTokenJob(
    private val token: String,
) : BaseNetworkGsonJob(Params(1).requireNetwork().addTags(jobname)), KoinComponent {

    private val pushId by inject<GetPushId>()
    private val apiService by inject<ReistransactiesPushApiService>()

    override fun onAdded() {
    }

    override fun onRun() =
        runBlocking {
            Timber.i("onRun: UpdateRegistration token to $token")

            // update the registration for all Mijn OV cards
            val cards = OvChipCardsPreferences.getMyOvChipCards()
            Timber.i("Found ${cards.size} to update token")

            // Resolved once before the loop, so every card in this run gets the same kind of body.
            val cardPushId = pushId()

            // Stops at the first non-null value, which is a failed response; cards without a UUID
            // return null and are passed over. For cards A (ok), B (HTTP 500) and C, C is not sent
            // in this run and failed holds B's response.
            val failed = cards.firstNotNullOfOrNull { chipcard ->
                val uuid = chipcard.uuid
                if (uuid == null) {
                    Timber.i("Ignore card ${chipcard.cardNumber}, no UUID known")
                    return@firstNotNullOfOrNull null
                }

                // A known push id is sent with type "push-api"; otherwise the token passed to the
                // constructor is sent with type "android".
                val body = if (cardPushId != null) {
                    UpdateTokenServiceBody("push-api", cardPushId)
                } else {
                    UpdateTokenServiceBody("android", token)
                }

                Timber.i("Updating card $uuid with $body")
                val response = apiService.updateToken(uuid = uuid, body = body)

                if (response.isSuccessful) {
                    Timber.i("Card updated successfully")
                    null
                } else {
                    response
                }
            }

            // Throwing hands the HTTP code to the job queue, which then asks
            // shouldReRunOnThrowable whether to retry.
            if (failed != null) {
                Timber.w("Error while updating token: http code: %d, message: %s", failed.code(), failed.message())
                throw NetworkException(failed.code())
            }

            Timber.i("Job run successfully")
        }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int,
    ): RetryConstraint {
        return if (shouldRetry(throwable)) {
            // The delay grows with runCount from a 1000 ms base, and setApplyNewDelayToGroup
            // extends it to the other jobs in the same group.
            val retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 1000)
            retryConstraint.setApplyNewDelayToGroup(true)
            retryConstraint
        } else {
            // Throwables that shouldRetry rejects end the job without another run.
            RetryConstraint.CANCEL
        }
    }

    override fun onCancel(
        cancelReason: Int,
        throwable: Throwable?,
    ) {
    }

    companion object {
        /**
         * Used as the job's tag in Params.
         */
        const val jobname = "update_token_rps"
    }
}
