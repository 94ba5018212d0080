package nl.ns.lib.authentication.data.network.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class ConsumerAndBusinessAuthorizationInterceptor(
    private val consumerAndBusinessAuthorizationUtil: ConsumerAndBusinessAuthorizationUtil
) : Interceptor {

    /**
     * Adds a single `Authorization` header combining, separated by ", ",
     * the consumer token when a consumer is logged in and the business token when one is available.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // OkHttp runs interceptors on a blocking thread, so the suspend call is bridged with
        // runBlocking.
        runBlocking {
            consumerAndBusinessAuthorizationUtil.addConsumerAndBusinessTokenHeaderIfApplicable(builder)
        }
        return chain.proceed(builder.build())
    }
}
