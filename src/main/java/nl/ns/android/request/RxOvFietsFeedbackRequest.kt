/*
 * Sends OV-Fiets feedback to the service as a JSON POST and reports the outcome as a Completable.
 * The URL is read from Configuration each time the request is built.
 */
package nl.ns.android.request

import com.google.gson.Gson
import io.reactivex.Completable
import nl.ns.android.activity.stations.services.detail.availability.OvFietsFeedback
import nl.ns.android.configuration.Configuration
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class RxOvFietsFeedbackRequest(
    private val okHttpClient: OkHttpClient,
) {
    fun postFeedback(feedback: OvFietsFeedback): Completable {
        return Completable
            .fromCallable {
                val feedbackJson = Gson().toJson(feedback)
                val request =
                    Request
                        .Builder()
                        .url(Configuration.getServiceApi().ovFietsFeedbackUrl)
                        .post(feedbackJson.toRequestBody("application/json".toMediaType()))
                        .build()
                val response = okHttpClient.newCall(request).execute()
                // Any non-2xx status becomes an error on the Completable, and the response body is
                // ignored.
                if (!response.isSuccessful) {
                    throw RuntimeException("Error posting OV-Fiets feedback.")
                }
            }.compose(Rx2Transformers.applyIoSchedulersCompletable())
    }
}
