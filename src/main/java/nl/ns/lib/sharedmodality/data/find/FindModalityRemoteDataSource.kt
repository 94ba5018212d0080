/*
 * Internal interface over the two remote lookups, which the repository depends on instead of the
 * Retrofit service.
 */
package nl.ns.lib.sharedmodality.data.find

internal interface FindModalityRemoteDataSource {
    suspend fun getModalityDetailsFromQrCode(lat: Double, lng: Double, qrCodeText: String): SharedModalityDetailsFromQrCodeResponse
    suspend fun getModalityDetails(id: String, type: String): SharedModalityDetailsResponse
}
