/*
 * Drives a QR code scanning screen for shared vehicles. A scanned code and the user's last known
 * location are passed to the details lookup, and the result either navigates to the details screen
 * or shows an error dialog. Two state flows are exposed, one for navigation and one for error
 * dialog content, and scans are dropped while dialog content is set. Confirming the dialog either
 * navigates back or clears the content so scanning resumes. Screen views and some error causes are
 * reported to the analytics tracker as legacy screen names.
 */
package nl.ns.feature.sharedmodality.qrcodesharedmodality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.update
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.find.ErrorCause
import nl.ns.lib.sharedmodality.domain.find.ErrorMessage
import nl.ns.lib.sharedmodality.domain.find.GetSharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.QRCodeResult
import nl.ns.lib.userlocation.domain.GetLastUserLocation

class QrCodeSharedModalityViewModel(
    private val getSharedModalityDetails: GetSharedModalityDetails,
    private val getLastUserLocation: GetLastUserLocation,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Converts server error messages into dialog content for showServerError.
     */
    private val errorMapper = QrCodeScanningServerErrorDialogContentMapper()

    /**
     * Starts on the scanner. It becomes BACK on a back press or a Dismiss confirmation, and
     * QR_CODE_DETAILS after a successful lookup.
     */
    private val mutableNavigationState = MutableStateFlow(NavigationState.QR_CODE_SCANNER)
    val navigationState: StateFlow<NavigationState> = mutableNavigationState

    /**
     * A null errorContent means no dialog is shown and scans are accepted.
     */
    private val mutableErrorState = MutableStateFlow(ErrorState())
    val errorState: StateFlow<ErrorState> = mutableErrorState

    fun onBackClicked() {
        mutableNavigationState.value = NavigationState.BACK
    }

    /**
     * Any confirm action other than Dismiss or Retry is ignored.
     */
    fun onErrorDialogConfirmed(confirmAction: ConfirmAction) {
        when (confirmAction) {
            ConfirmAction.Dismiss -> {
                mutableNavigationState.value = NavigationState.BACK
            }

            // Clearing the content hides the dialog and lets onQrCodeScanned handle scans again,
            // while navigation stays unchanged.
            ConfirmAction.Retry -> {
                clearErrorDialog()
            }

            else -> {}
        }
    }

    fun onQrCodeScanned(barcode: String) {
        val currentState = mutableErrorState.value
        val erd = currentState.errorContent
        // Scans are ignored while an error dialog is shown
        val shouldHandleScan = erd == null
        if (shouldHandleScan) {
            // Runs in viewModelScope, so a lookup still pending when the ViewModel is cleared is
            // cancelled.
            viewModelScope.launch {
                val userLocation = getLastUserLocation()
                // Without a last known location, no lookup is made, and the null result falls
                // through to the generic error below.
                val qrCodeResult =
                    if (userLocation == null) {
                        null
                    } else {
                        getSharedModalityDetails.getDetailsFromQrCode(
                            userLocation.latitude,
                            userLocation.longitude,
                            barcode,
                        )
                    }
                when (qrCodeResult) {
                    is QRCodeResult.Success -> {
                        mutableNavigationState.value = NavigationState.QR_CODE_DETAILS
                    }

                    is QRCodeResult.Failure.ServerError -> {
                        showServerError(qrCodeResult.message)
                        trackErrorCause(ErrorCause.UNKNOWN)
                    }

                    is QRCodeResult.Failure.OtherError,
                    null,
                    -> {
                        showGenericError()
                    }
                }
            }
        }
    }

    fun trackScreen() {
        // Only the scanner and details states have screen names, so BACK or any other state sends
        // nothing.
        when (mutableNavigationState.value) {
            NavigationState.QR_CODE_SCANNER -> "welnetia_qrcode_scanner"
            NavigationState.QR_CODE_DETAILS -> "welnetia_qrcode_details"
            else -> null
        }?.let { screenName -> analyticsTracker.trackLegacyScreenView(screenName) }
    }

    /**
     * Only UNAVAILABLE and UNKNOWN_QR_CODE map to a screen name, and every other cause leads to no
     * tracking call.
     */
    private fun trackErrorCause(errorCause: ErrorCause) {
        when (errorCause) {
            ErrorCause.UNAVAILABLE -> "welnetia_qrcode_scanner_error_vehicle_not_available"
            ErrorCause.UNKNOWN_QR_CODE -> "welnetia_qrcode_scanner_error_invalid_code"
            else -> null
        }?.let {
            analyticsTracker.trackLegacyScreenView(it)
        }
    }

    private fun clearErrorDialog() {
        mutableErrorState.update { clearErrorDialogState() }
    }

    private fun ErrorState.clearErrorDialogState(): ErrorState = copy(
        errorContent = null,
    )

    private fun showServerError(message: ErrorMessage) {
        mutableErrorState.update { serverErrorState(message) }
    }

    private fun ErrorState.serverErrorState(message: ErrorMessage): ErrorState = copy(
        errorContent = errorMapper.map(message),
    )

    private fun showGenericError() {
        mutableErrorState.update { genericErrorState() }
    }

    /**
     * The generic dialog confirms with Dismiss, so accepting it navigates back rather than
     * retrying.
     */
    private fun ErrorState.genericErrorState(): ErrorState = copy(
        errorContent = ErrorDialogContent(
            titleId = ResString.ResId(R.string.welnetia_error_generic_title),
            messageId = ResString.ResId(R.string.welnetia_error_generic_message),
            showConfirmButtonIcon = false,
            confirmAction = ConfirmAction.Dismiss,
        ),
    )

    /**
     * Changed only through copy in the helpers above, which replace errorContent and keep any
     * other fields.
     */
    data class ErrorState(
        val errorContent: ErrorDialogContent? = null,
    )
}
