/*
 * Delegates each lookup unchanged to the Retrofit service, adding no handling, so any network,
 * HTTP or parsing exception reaches the caller.
 */
package nl.ns.lib.sharedmodality.data.find

internal class FindModalityRemoteDataSourceImpl(
    private val findModalityApiService: FindModalityApiService,
) : FindModalityRemoteDataSource {

    override suspend fun getModalityDetailsFromQrCode(lat: Double, lng: Double, qrCodeText: String) =
        findModalityApiService.getSharedModalityDetailsFromQrCode(lat, lng, qrCodeText)

    override suspend fun getModalityDetails(id: String, type: String) =
        findModalityApiService.getSharedModalityDetails(id, type)
}
