/*
 * Builds Retrofit clients for the push service. create picks a base URL from the environment,
 * createRetrofit adds Gson conversion and RxJava calls on the IO scheduler, and getHttpClient
 * builds the OkHttp interceptor chain. A 400 reply is turned into an RpsApiException that carries
 * the most specific ErrorType found in its body, so callers get a typed error instead of the raw
 * response. The second create overload adds consumer authorization and the first leaves it out.
 */
package nl.ns.android.service.backendapis.rps

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import nl.ns.android.commonandroid.extentions.TAG
import nl.ns.android.configuration.environments.Environment
import nl.ns.android.util.network.UrlLoggingInterceptor
import nl.ns.android.util.network.UserAgent
import nl.ns.android.util.network.UserAgentAndRequestIdInterceptor
import nl.ns.lib.authentication.data.AuthorizationAuthenticator
import nl.ns.lib.authentication.data.network.interceptor.ConsumerAuthorizationInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

object ReistransactiesPushServiceApiConfig {

    private const val PROD_URL = "https://push-service.example"
    private const val TST_URL = "https://push-service-t.example"
    private const val ACC_URL = "https://push-service-a.example"

    @JvmStatic
    fun create(environment: Environment): ReistransactiesPushApiService =
        createRetrofit(environment).create(ReistransactiesPushApiService::class.java)

    /**
     * Uses the same base setup as the plain client, plus the authorization interceptor and
     * authenticator needed for the consumer-authorized registration call.
     */
    @JvmStatic
    fun create(
        environment: Environment,
        interceptor: ConsumerAuthorizationInterceptor,
        authenticator: AuthorizationAuthenticator
    ): TravelRegistrationPushConsumerAuthApiService =
        createRetrofit(environment, interceptor, authenticator)
            .create(TravelRegistrationPushConsumerAuthApiService::class.java)

    private fun createRetrofit(
        environment: Environment,
        authorizationInterceptor: ConsumerAuthorizationInterceptor? = null,
        authorizationAuthenticator: AuthorizationAuthenticator? = null
    ): Retrofit {
        // Only TEST and ACCEPTANCE get their own host, and every other environment uses
        // production.
        val url = when (environment) {
            Environment.TEST -> TST_URL
            Environment.ACCEPTANCE -> ACC_URL
            else -> PROD_URL
        }
        return Retrofit.Builder()
            .baseUrl(url)
            .client(getHttpClient(authorizationInterceptor, authorizationAuthenticator))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    @Suppress("UNNECESSARY_SAFE_CALL")
    private fun getHttpClient(
        authorizationInterceptor: ConsumerAuthorizationInterceptor?,
        authorizationAuthenticator: AuthorizationAuthenticator?
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(UserAgentAndRequestIdInterceptor(UserAgent.getUserAgent()))
            .addInterceptor(UrlLoggingInterceptor())
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val response = chain.proceed(chain.request())
                    val body = response.body()

                    // Error code
                    if (400 == response.code()) {
                        body?.string()?.let { string ->
                            val res = Gson().fromJson(string, ErrorResponse::class.java)
                            Log.d(this@ReistransactiesPushServiceApiConfig.TAG, "errors received")
                            // Maps each code and keeps the first known one, so the codes ["x",
                            // "ovcp.incorrect"] yield OVCHIPCARD_NUMBER_INCORRECT. An empty or
                            // all-unknown list yields UNKNOWN.
                            throw RpsApiException(
                                res.errors.map {
                                    ErrorType.create(it.code)
                                }.firstOrNull {
                                    it != ErrorType.UNKNOWN
                                } ?: ErrorType.UNKNOWN
                            )
                        }
                    }
                    return response
                }
            })
            .readTimeout(30, TimeUnit.SECONDS)
        // This interceptor is added after the error interceptor, so it runs later in the chain and
        // nearer the network. The authenticator is what OkHttp calls when a server answers with an
        // authentication challenge.
        authorizationInterceptor?.let { builder.addInterceptor(it) }
        authorizationAuthenticator?.let { builder.authenticator(it) }

        return builder.build()
    }
}
