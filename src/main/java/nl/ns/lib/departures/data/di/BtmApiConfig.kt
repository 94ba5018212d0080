/*
 * Builds the Retrofit clients for the Btm API base URL of the given environment. Both factories
 * share one default Gson and use the caller's OkHttp client; they differ only in how calls are
 * run.
 */
package nl.ns.lib.departures.data.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.departures.data.api.btm.BtmApiServiceRx
import nl.ns.lib.departures.data.api.btm.BtmApiSuspend
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object BtmApiConfig {

    /**
     * Plain Gson with no custom adapters, so response fields map by name onto the model classes.
     */
    private val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun createRx(environment: Environment, client: OkHttpClient): BtmApiServiceRx {
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Btm))
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BtmApiServiceRx::class.java)
    }

    /**
     * No call adapter is added here, because Retrofit runs suspend methods without one.
     */
    @JvmStatic
    fun createSuspend(environment: Environment, client: OkHttpClient): BtmApiSuspend {
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Btm))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BtmApiSuspend::class.java)
    }
}
