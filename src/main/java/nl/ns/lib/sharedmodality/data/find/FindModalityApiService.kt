/*
 * Retrofit endpoints that fetch shared modality details, either from scanned QR text plus a
 * location or from an id and type.
 */
package nl.ns.lib.sharedmodality.data.find

import retrofit2.http.GET
import retrofit2.http.Query

interface FindModalityApiService {

    /**
     * The coordinates and raw scanned text are sent as query parameters alongside each other.
     */
    @GET("v2/modality-details/fromQrCode")
    suspend fun getSharedModalityDetailsFromQrCode(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("qrCodeText") qrCodeText: String,
    ): SharedModalityDetailsFromQrCodeResponse

    @GET("v5/modality-details")
    suspend fun getSharedModalityDetails(
        @Query("id") id: String,
        @Query("type") type: String,
    ): SharedModalityDetailsResponse
}
