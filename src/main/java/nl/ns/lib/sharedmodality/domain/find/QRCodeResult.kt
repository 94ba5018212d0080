/*
 * Models a QR-code lookup outcome; being sealed, a when over it covers Success, ServerError and
 * OtherError without an else branch.
 */
package nl.ns.lib.sharedmodality.domain.find

sealed interface QRCodeResult {
    data class Success(val details: SharedModalityDetails) : QRCodeResult

    sealed interface Failure : QRCodeResult {
        data class ServerError(val message: ErrorMessage) : Failure
        object OtherError : Failure
    }
}
