/*
 * Use case that delegates both lookups to the repository; only getDetails wraps its outcome in
 * Result, while the QR lookup returns QRCodeResult as is and lets exceptions propagate.
 */
package nl.ns.lib.sharedmodality.domain.find

class GetSharedModalityDetails(
    private val findSharedModalityRepository: FindSharedModalityRepository,
) {
    suspend fun getDetails(
        id: String,
        type: String,
    ): Result<SharedModalityDetails> =
        try {
            Result.success(findSharedModalityRepository.getModalityDetails(id, type))
        } catch (t: Throwable) {
            // Every Throwable, not only Exception, becomes a failure value, so getDetails itself
            // does not throw.
            Result.failure(t)
        }

    suspend fun getDetailsFromQrCode(
        lat: Double,
        lng: Double,
        qrCodeText: String,
    ): QRCodeResult = findSharedModalityRepository.getModalityDetailsFromQrCode(lat, lng, qrCodeText)
}
