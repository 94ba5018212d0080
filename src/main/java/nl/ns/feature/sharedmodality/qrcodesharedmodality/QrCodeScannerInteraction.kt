/*
 * Callbacks from the QR scanner screen: a scanned value, a back press, and an error-dialog
 * confirmation with its ConfirmAction.
 */
package nl.ns.feature.sharedmodality.qrcodesharedmodality

import nl.ns.feature.sharedmodality.use.model.ConfirmAction

interface QrCodeScannerInteraction {
    fun onQrCodeScanned(value: String)

    fun onBackClick()

    fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction)
}
