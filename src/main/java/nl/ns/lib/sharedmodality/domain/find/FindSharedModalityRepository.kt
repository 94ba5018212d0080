/*
 * Suspending lookup contract that fetches modality details by id and type, or resolves scanned QR
 * text at a coordinate.
 */
package nl.ns.lib.sharedmodality.domain.find

interface FindSharedModalityRepository {
    suspend fun getModalityDetails(
        id: String,
        type: String,
    ): SharedModalityDetails

    suspend fun getModalityDetailsFromQrCode(
        lat: Double,
        lng: Double,
        qrCodeText: String,
    ): QRCodeResult
}
