/*
 * Builds the error dialog shown when ending or resuming usage of a booking fails. The caller
 * supplies the title and dismissibility, while map picks the description and the confirm button
 * from the exception type. Location and connectivity failures get a localized message followed by
 * an error code that depends on the operation. API exceptions use their own message, and anything
 * else gets a generic unknown-error text. The confirm button opens location settings, follows a
 * URL supplied with an API error, or just dismisses.
 */
package nl.ns.feature.sharedmodality.use.mapper

import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.common.NoConnectivityException
import nl.ns.lib.sharedmodality.domain.use.exception.SharedModalityApiException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.userlocation.domain.exception.LocationServiceDisabledException
import nl.ns.lib.userlocation.domain.exception.NoLocationPermissionException
import nl.ns.lib.userlocation.domain.exception.UnknownLocationException

class BookingOperationErrorDialogContentMapper {

    /**
     * Returns null for any exception type it does not handle, which lets map substitute the
     * generic message. Each handled branch joins the message and the formatted error-code resource
     * with one space. For example, a missing permission while ending usage yields the permission
     * message, a space, then the error-code text filled with "all-812-1".
     */
    private fun buildErrorMessage(exception: Throwable, operation: BookingOperation): ResString? {
        return when (exception) {
            is NoLocationPermissionException -> {
                val msg = ResString.ResId(R.string.shared_modality_no_location_permission_error_message)
                // These inner whens have no else branch, so a new BookingOperation value must be
                // given a code in every branch.
                val code = when (operation) {
                    BookingOperation.END_USAGE -> "all-812-1"
                    BookingOperation.RESUME_USAGE -> "all-811-1"
                }
                val errCode = ResString.ResIdWithParams(
                    R.string.shared_modality_error_dialog_error_code,
                    code
                )
                ResString.MultiResString(listOf(msg, errCode), " ")
            }

            is LocationServiceDisabledException -> {
                val msg = ResString.ResId(R.string.shared_modality_no_location_service_error_message)
                val code = when (operation) {
                    BookingOperation.END_USAGE -> "all-812-0"
                    BookingOperation.RESUME_USAGE -> "all-811-0"
                }
                val errCode = ResString.ResIdWithParams(
                    R.string.shared_modality_error_dialog_error_code,
                    code
                )
                ResString.MultiResString(listOf(msg, errCode), " ")
            }

            is UnknownLocationException -> {
                val msg = ResString.ResId(R.string.shared_modality_unknown_last_location_error_message)
                val code = when (operation) {
                    BookingOperation.END_USAGE -> "all-812-2"
                    BookingOperation.RESUME_USAGE -> "all-811-2"
                }
                val errCode = ResString.ResIdWithParams(
                    R.string.shared_modality_error_dialog_error_code,
                    code
                )
                ResString.MultiResString(listOf(msg, errCode), " ")
            }

            is NoConnectivityException -> {
                val msg = ResString.ResId(R.string.shared_modality_no_connectivity_error_message)
                val code = when (operation) {
                    BookingOperation.END_USAGE -> "all-814"
                    BookingOperation.RESUME_USAGE -> "all-813"
                }
                val errCode = ResString.ResIdWithParams(
                    R.string.shared_modality_error_dialog_error_code,
                    code
                )
                ResString.MultiResString(listOf(msg, errCode), " ")
            }

            else -> null
        }
    }

    fun map(
        throwable: Throwable,
        title: ResString,
        isDismissible: Boolean,
        operation: BookingOperation
    ): ErrorDialogContent {
        // API exceptions are checked first so that their server-provided message wins;
        // buildErrorMessage has no branch for them and would return null anyway.
        val isApiException = throwable is SharedModalityApiException

        // An API exception without a message falls back to the same generic unknown-error text
        // used for unhandled types.
        val desc = if (isApiException) {
            (throwable as? SharedModalityApiException)?.message?.let { message ->
                ResString.String(message)
            } ?: ResString.ResId(R.string.shared_modality_unknown_error_tier_message)
        } else {
            buildErrorMessage(throwable, operation)
                ?: ResString.ResId(R.string.shared_modality_unknown_error_tier_message)
        }
        // Only the two location-setting errors and an API error carrying a user action get a
        // button other than Dismiss. An API user action becomes a URL button labeled with the
        // action's text, and every other case just closes the dialog.
        val confirmAction = when (throwable) {
            is NoLocationPermissionException -> ConfirmAction.OpenLocationPermissionSettings
            is LocationServiceDisabledException -> ConfirmAction.OpenLocationServiceSettings
            is UnknownLocationException -> ConfirmAction.Dismiss
            is NoConnectivityException -> ConfirmAction.Dismiss
            is SharedModalityApiException -> {
                throwable.userAction?.let { userAction ->
                    ConfirmAction.NavigateToUrl(
                        title = ResString.String(userAction.text),
                        url = userAction.url
                    )
                } ?: ConfirmAction.Dismiss
            }

            else -> ConfirmAction.Dismiss
        }
        // Title and isDismissible are passed through unchanged from the caller.
        return ErrorDialogContent(
            title = title,
            desc = desc,
            isDismissible = isDismissible,
            confirmAction = confirmAction
        )
    }
}
