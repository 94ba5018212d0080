/*
 * A Retrofit interface with one call returning an RxJava 2 Single. create binds it to the
 * environment's ReisInformatie base URL, the given OkHttp client and a plain Gson converter.
 */
package nl.ns.android.commonandroid.spoorkaart

import com.google.gson.GsonBuilder
import io.reactivex.Single
import nl.ns.android.domein.geojson.FeatureCollection
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.model.Representation
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The whole track map as one GeoJSON feature collection.
 */
interface SpoorkaartApiServiceRx {

    /**
     * The path is relative, so it is resolved against the base URL. Retrofit accepts that URL only
     * if it ends with a slash.
     */
    @GET("api/v1/spoorkaart")
    fun getSpoorkaart(): Single<Representation<FeatureCollection>>

    companion object {
        // Builds a new Retrofit on every call. The Single sends the request only when subscribed,
        // and Gson without custom adapters parses the Representation.
        fun create(environment: Environment, client: OkHttpClient): SpoorkaartApiServiceRx =
            Retrofit.Builder()
                .baseUrl(environment.baseUrl(Api.ReisInformatie))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()
                .create(SpoorkaartApiServiceRx::class.java)
    }
}
