/*
 * Fetches the SDK's feature percentages over HTTP and turns the JSON body into feature names with
 * whole-number percentages.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.net.http.send
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The SDK's own feature switches from the form server.
 */
interface FeaturebillaService {
    /**
     * Each feature by name, with the percentage of devices (0 to 100) that have it on.
     */
    fun getFeatures(): Flow<Map<String, Int>>
}

internal class FeaturebillaServiceImpl(
    private val httpClient: LorroviaHttpClient,
    private val requestBuilder: RequestBuilderInterface,
    private val moshi: Moshi
) : FeaturebillaService {

    override fun getFeatures(): Flow<Map<String, Int>> {
        // Values are read untyped, so an entry that is not a number can be dropped below and does
        // not fail the whole parse.
        val adapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        // Moshi reads JSON numbers as Double, so 12.7 becomes 12 through toInt, while strings,
        // booleans and nulls are left out of the map.
        return httpClient.send(requestBuilder.requestGetFeatures()).map { response ->
            adapter.fromJson(response.body.orEmpty()).orEmpty()
                .mapNotNull { (name, percentage) -> (percentage as? Number)?.let { name to it.toInt() } }
                .toMap()
        }
    }
}
