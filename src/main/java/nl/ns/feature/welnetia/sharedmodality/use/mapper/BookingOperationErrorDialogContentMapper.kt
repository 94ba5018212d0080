/*
 * Builds the error dialog shown when an operation on an active booking fails. map starts from a
 * provider-specific fallback message and replaces it with a message derived from the throwable
 * when one exists. It picks the confirm action from the throwable type, while the caller supplies
 * the title and whether the dialog is dismissible. Location and connectivity failures get a
 * localized message followed by an error code that depends on both the exception and the
 * BookingOperation. API errors carry their own message text.
 */
package nl.ns.feature.welnetia.sharedmodality.use.mapper

import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.welnetia.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.common.NoConnectivityException
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.use.exception.SharedModalityApiException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.userlocation.domain.exception.LocationServiceDisabledException
import nl.ns.lib.userlocation.domain.exception.NoLocationPermissionException
import nl.ns.lib.userlocation.domain.exception.UnknownLocationException

class BookingOperationErrorDialogContentMapper() {
    fun map(
        provider: SharedModalityProvider,
        throwable: Throwable,
        title: ResString,
        isDismissible: Boolean,
        operation: BookingOperation,
    ): ErrorDialogContent {
        val message = provider.fallbackMessage()
            .applyThrowable(throwable, operation)

        // Only the two location-settings exceptions and an API error with a user action lead
        // anywhere but Dismiss; an API exception without userAction falls back to Dismiss.
        val confirmAction = when {
            throwable is NoLocationPermissionException -> ConfirmAction.OpenLocationPermissionSettings
            throwable is LocationServiceDisabledException -> ConfirmAction.OpenLocationServiceSettings
            throwable is UnknownLocationException -> ConfirmAction.Dismiss
            throwable is NoConnectivityException -> ConfirmAction.Dismiss
            throwable is SharedModalityApiException -> throwable.userAction?.let {
                ConfirmAction.NavigateToUrl(ResString.String(it.text), it.url)
            } ?: ConfirmAction.Dismiss
            else -> ConfirmAction.Dismiss
        }

        return ErrorDialogContent(
            title = title,
            message = message,
            isDismissible = isDismissible,
            confirmAction = confirmAction,
        )
    }

    // Keeps the fallback message unless the throwable provides a more specific one.
    private fun ResString.applyThrowable(throwable: Throwable, operation: BookingOperation): ResString {
        // An API exception with a null message also keeps the fallback, since the elvis applies to
        // the whole when result.
        return when (throwable) {
            is SharedModalityApiException -> throwable.message?.let { ResString.String(it) }
            else -> throwable.getErrorMessage(operation)
        } ?: this
    }

    /**
     * Returns null for any throwable other than the four location and connectivity exceptions,
     * which makes applyThrowable keep the fallback.
     */
    private fun Throwable.getErrorMessage(operation: BookingOperation): ResString? {
        val resString = when (this) {
            is NoLocationPermissionException -> ResString.ResId(R.string.shared_modality_no_location_permission_error_message)
            is LocationServiceDisabledException -> ResString.ResId(R.string.shared_modality_no_location_service_error_message)
            is UnknownLocationException -> ResString.ResId(R.string.shared_modality_unknown_last_location_error_message)
            is NoConnectivityException -> ResString.ResId(R.string.shared_modality_no_connectivity_error_message)
            else -> return null
        }
        // Example: a NoConnectivityException during END_USAGE selects "all-814", and during
        // RESUME_USAGE "all-813". Each inner when is exhaustive over BookingOperation, so a new
        // operation needs a code here.
        val errorCode = when (this) {
            is NoLocationPermissionException -> when (operation) {
                BookingOperation.END_USAGE -> "all-812-1"
                BookingOperation.RESUME_USAGE -> "all-811-1"
            }
            is LocationServiceDisabledException -> when (operation) {
                BookingOperation.END_USAGE -> "all-812-0"
                BookingOperation.RESUME_USAGE -> "all-811-0"
            }
            is UnknownLocationException -> when (operation) {
                BookingOperation.END_USAGE -> "all-812-2"
                BookingOperation.RESUME_USAGE -> "all-811-2"
            }
            is NoConnectivityException -> when (operation) {
                BookingOperation.END_USAGE -> "all-814"
                BookingOperation.RESUME_USAGE -> "all-813"
            }
            else -> return null
        }

        // The result renders as the localized message, a space, then the error-code resource with
        // the code filled in.
        return ResString.MultiResString(
            listOf(
                resString,
                ResString.ResIdWithParams(R.string.shared_modality_error_dialog_error_code, errorCode),
            ),
            " ",
        )
    }

    /**
     * All providers other than MOVE_YOU share one generic unknown-error message.
     */
    private fun SharedModalityProvider.fallbackMessage(): ResString =
        when (this) {
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE,
            SharedModalityProvider.OV_FIETS,
            -> ResString.ResId(R.string.shared_modality_unknown_error_dott_message)

            SharedModalityProvider.MOVE_YOU -> ResString.ResId(R.string.shared_modality_unknown_error_moveyou_message)
        }
}
