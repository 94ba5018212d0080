/*
 * Builds the TransactionsBusinessService client for the Customer API. It first makes a dedicated
 * Gson instance, then a copy of the given OkHttp client with an extra interceptor, and passes both
 * into a Retrofit instance that creates the service proxy. The JvmName annotation fixes the class
 * name that Java callers see.
 */
@file:JvmName("TransactionsBusinessServiceKt")

package nl.ns.feature.mijnns.customerapi

import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction
import nl.ns.framework.datetime.legacy.impl.adapters.registerLegacyDateTimeAdapter
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.okhttp.addLoggableInterceptors
import nl.ns.lib.mijnns.data.customerapi.interceptor.CustomerApiErrorInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun createTransactionsBusinessService(
    environment: Environment,
    client: OkHttpClient
): TransactionsBusinessService {
    // The deserializer registered for OvcpTransactionType replaces Gson's default handling for
    // that type in every response this service parses.
    val gson = GsonBuilder()
        .registerLegacyDateTimeAdapter()
        .registerTypeAdapter(
            CardTransaction.OvcpTransactionType::class.java,
            CardTransaction.OvCpTransactioTypeDeserializer()
        )
        .create()

    // newBuilder copies the caller's client configuration and shares its connection pool. The
    // interceptor is therefore added only to this service's client, and the original client stays
    // unchanged.
    val retrofitClient = client.newBuilder()
        .addLoggableInterceptors(CustomerApiErrorInterceptor())

    // The call adapter subscribes each returned Single on the io scheduler, so callers don't need
    // subscribeOn to keep the network work off their thread.
    return Retrofit.Builder()
        .baseUrl(environment.baseUrl(Api.Customer))
        .client(retrofitClient.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(TransactionsBusinessService::class.java)
}
