/*
 * Builds a Retrofit client for TrajectBewakingRxApiService. The public create picks a base URL for
 * the given Environment and passes it, with the caller's OkHttpClient, to the private create. The
 * private create adds the shared Gson converter and an RxJava 2 call adapter.
 */
package nl.ns.android.service.backendapis.trajectbewaking

import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import nl.ns.android.trajectbewaking.service.TrajectBewakingRxApiService
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object TrajectBewakingApRxConfiguration {

    private const val ACC_URL = "https://trip-monitoring-acc.backend.example"
    private const val PRODUCTION_URL = "https://trip-monitoring.backend.example"

    private val gson = Gson()

    @JvmStatic
    internal fun create(
        environment: Environment,
        client: OkHttpClient,
    ): TrajectBewakingRxApiService {
        // Production and Acceptance use the fixed constants. A Dynamic environment builds its URL
        // from its own API base plus the /trip-monitoring/ path. The when has no else branch, so
        // any new Environment subtype must be handled here before this compiles.
        val baseUrl = when (environment) {
            Environment.Production -> PRODUCTION_URL
            Environment.Acceptance -> ACC_URL

            is Environment.Dynamic -> environment.apiBaseUrl("/trip-monitoring/")
        }

        return create(client, baseUrl)
    }

    private fun create(
        client: OkHttpClient,
        baseUrl: String,
    ): TrajectBewakingRxApiService {
        // The adapter subscribes each created call on Schedulers.io(), so network work runs off
        // the subscriber's thread unless the caller overrides it.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
            )
            .build()
            .create(TrajectBewakingRxApiService::class.java)
    }

}
