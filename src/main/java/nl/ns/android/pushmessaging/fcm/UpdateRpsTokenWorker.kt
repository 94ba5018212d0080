/*
 * Re-registers this device for push messages with the travel-transaction push service, once for
 * each saved OV-chip card, as a WorkManager job. createRequest stores the FCM token in the input
 * data, requires a network connection and tags the request. doWork reads the token back, looks up
 * the push id once, and calls updateToken for each card that has a UUID. The first rejected call
 * or exception stops the loop with failure, so later cards are not updated in that run.
 */
package nl.ns.android.pushmessaging.fcm

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.mijnns.cico.toXNSCardType
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushApiService
import nl.ns.lib.mijnns.data.rps.model.UpdateTokenServiceBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UpdateRpsTokenWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {
    companion object {
        fun createRequest(token: String): OneTimeWorkRequest {
            val data: Data = Data.Builder().putString("token", token).build()
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            return OneTimeWorkRequestBuilder<UpdateRpsTokenWorker>()
                .setInputData(data).setConstraints(constraints)
                .addTag(WORK_REQUEST_TAG).build()
        }

        const val WORK_REQUEST_TAG = "UpdateRpsToken"
    }

    private val getPushIdUseCase by inject<GetPushId>()
    private val apiService by inject<ReistransactiesPushApiService>()

    override suspend fun doWork(): Result {
        // A request without a token counts as finished work, so WorkManager neither retries nor
        // reports it as failed.
        val token = inputData.getString("token") ?: return Result.success()

        Timber.i("onRun: UpdateRegistration token to $token")

        val cards = OvChipCardsPreferences.myOvChipCards
        Timber.i("Found ${cards.size} to update token")
        // Fetched once before the loop, so every card in the run gets the same body.
        val pushId = getPushIdUseCase()
        for (card in cards) {
            val uuid = card.uuid
            if (uuid == null) {
                Timber.i("Ignore card ${card.cardNumber}, no UUID known")
                continue
            }
            // A known push id wins over the FCM token. For example, pushId "p1" gives ("push-api",
            // "p1"), and null gives ("android", token).
            val body: UpdateTokenServiceBody = if (pushId != null) {
                UpdateTokenServiceBody("push-api", pushId)
            } else {
                UpdateTokenServiceBody("android", token)
            }
            Timber.i("Updating card $uuid with $body")
            try {
                val response =
                    apiService.updateToken(card.cardNumber, card.cardType.toXNSCardType().name, uuid, body)

                if (!response.isSuccessful) {
                    Timber.w(
                        "Error while updating token: http code: %d, message: %s",
                        response.code(),
                        response.message(),
                    )
                    // Failure is final for this request, and cards updated earlier in the loop
                    // keep their new token.
                    return Result.failure()
                }
                Timber.i("Card updated successfully")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other error, such as a network failure, ends the whole run as a failure.
                return Result.failure()
            }
        }
        Timber.i("Job run successfully")
        return Result.success()
    }
}
