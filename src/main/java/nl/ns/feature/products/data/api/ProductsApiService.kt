/*
 * Retrofit endpoint that returns the whole product catalogue in one payload.
 */
package nl.ns.feature.products.data.api

import nl.ns.feature.products.data.api.response.CataloguePayloadResponse
import retrofit2.http.GET

interface ProductsApiService {
    @GET("v1/catalogue")
    suspend fun getCatalogue(): CataloguePayloadResponse
}
