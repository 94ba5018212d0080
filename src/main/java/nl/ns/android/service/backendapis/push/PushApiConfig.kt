/*
 * Builds the Retrofit client for the push backend. The public create picks the base URL by
 * environment and uses the RxJava io scheduler. The private overload then combines a Gson that has
 * a UTC DateTime adapter with an OkHttp client that carries the user-agent/request-id, URL-logging
 * and consumer authorization interceptors plus the authenticator. Nothing is cached, so each
 * create call builds a new client and service instance.
 */
package nl.ns.android.service.backendapis.push

import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import java.util.concurrent.TimeUnit
import nl.ns.android.configuration.environments.Environment
import nl.ns.android.util.gson.DateTimeUtcTypeAdapter
import nl.ns.android.util.network.UrlLoggingInterceptor
import nl.ns.android.util.network.UserAgent
import nl.ns.android.util.network.UserAgentAndRequestIdInterceptor
import nl.ns.lib.authentication.data.AuthorizationAuthenticator
import nl.ns.lib.authentication.data.network.interceptor.ConsumerAuthorizationInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Scheduler
import rx.schedulers.Schedulers

object PushApiConfig {

    const val ACC_URL = "https://push-acc.rail-lab.example"

    const val PROD_URL = "https://push.rail-lab.example"

    private fun getEndpoint(environment: Environment): String {
        return when (environment) {
            // Only ACCEPTANCE selects ACC_URL; every other environment falls through to PROD_URL.
            Environment.ACCEPTANCE -> ACC_URL
            else -> PROD_URL
        }
    }

    private fun getHttpClient(interceptor: ConsumerAuthorizationInterceptor, authenticator: AuthorizationAuthenticator): OkHttpClient {
        // Interceptors run in the order added, so the authorization interceptor sees each request
        // after the user-agent and logging ones. OkHttp consults the authenticator when a response
        // is 401, and only the read timeout is changed, to 10 seconds.
        return OkHttpClient.Builder()
                .addInterceptor(UserAgentAndRequestIdInterceptor(UserAgent.getUserAgent()))
                .addInterceptor(UrlLoggingInterceptor())
                .addInterceptor(interceptor)
                .authenticator(authenticator)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Creates the authorized push api for the given environment, running its calls on the io scheduler.
     */
    fun create(environment: Environment, interceptor: ConsumerAuthorizationInterceptor, authenticator: AuthorizationAuthenticator): PushConsumerAuthApiService {
        val endpoint = getEndpoint(environment)
        // With createWithScheduler, every returned Observable subscribes on this io scheduler, so
        // callers need not choose one for the network call.
        val scheduler = Schedulers.io()
        return create(endpoint, interceptor, authenticator, scheduler)
    }

    private fun create(url: String, interceptor: ConsumerAuthorizationInterceptor, authenticator: AuthorizationAuthenticator, scheduler: Scheduler): PushConsumerAuthApiService {
        // Without this adapter, DateTime fields in request and response bodies would not go
        // through DateTimeUtcTypeAdapter.
        val gson = GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, DateTimeUtcTypeAdapter())
                .create()

        return Retrofit.Builder()
                .baseUrl(url)
                .client(getHttpClient(interceptor, authenticator))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(scheduler))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(PushConsumerAuthApiService::class.java)
    }
}
