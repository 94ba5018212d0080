/*
 * Builds the error dialog shown when starting a booking fails, from the thrown error and the
 * provider. For eligibility errors the title is the text from the eligibility action; otherwise it
 * is chosen by provider. Description and confirm button are picked by exception type in two
 * separate whens, so a new exception type needs a branch in both. Location and connectivity
 * failures show a message plus error code. Errors matched by no branch are logged and offer a
 * retry, and the dialog is always dismissible.
 */
package nl.ns.feature.sharedmodality.use.mapper

import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.common.NoConnectivityException
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityErrorException
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionUrlType
import nl.ns.lib.sharedmodality.domain.use.exception.SharedModalityApiException
import nl.ns.lib.userlocation.domain.exception.LocationServiceDisabledException
import nl.ns.lib.userlocation.domain.exception.NoLocationPermissionException
import nl.ns.lib.userlocation.domain.exception.UnknownLocationException
import timber.log.Timber

class StartBookingErrorDialogContentMapper() {

    /**
     * Produces the message, a space, then the error-code resource filled with errorCode as its
     * only parameter.
     */
    private fun withErrorCode(message: ResString, errorCode: String): ResString = ResString.MultiResString(
        listOf(
            message,
            ResString.ResIdWithParams(
                resId = R.string.shared_modality_error_dialog_error_code,
                params = listOf(errorCode)
            )
        ),
        delimiter = " "
    )

    fun map(throwable: Throwable, type: SharedModalityProvider): ErrorDialogContent {
        val isEligibilityException = throwable is EligibilityErrorException
        // An eligibility error overrides the provider title. Otherwise the when over type has no
        // else, so each new SharedModalityProvider must be given a title here.
        val title = when {
            isEligibilityException -> {
                ResString.String((throwable as EligibilityErrorException).let { it.eligibilityUserAction.title })
            }

            else -> {
                when (type) {
                    SharedModalityProvider.TIER_BIKE ->
                        ResString.ResId(R.string.shared_modality_start_ride_splash_error_title)

                    SharedModalityProvider.MOVE_YOU ->
                        ResString.String("Start parking failed")
                }
            }
        }

        // The location and connectivity codes here are the same strings
        // BookingOperationErrorDialogContentMapper uses for resuming usage.
        val desc = when (throwable) {
            is NoLocationPermissionException -> {
                withErrorCode(
                    ResString.ResId(R.string.shared_modality_no_location_permission_error_message),
                    errorCode = "all-811-1"
                )
            }

            is LocationServiceDisabledException -> {
                withErrorCode(
                    ResString.ResId(R.string.shared_modality_no_location_service_error_message),
                    errorCode = "all-811-0"
                )
            }

            is UnknownLocationException -> {
                withErrorCode(
                    ResString.ResId(R.string.shared_modality_unknown_last_location_error_message),
                    errorCode = "all-811-2"
                )
            }

            is NoConnectivityException -> {
                withErrorCode(
                    ResString.ResId(R.string.shared_modality_no_connectivity_error_message),
                    errorCode = "all-813"
                )
            }

            is SharedModalityApiException -> {
                // An API exception without a message falls back to the generic unknown-error text
                // rather than the retry text.
                throwable.message?.let { message ->
                    ResString.String(message)
                } ?: ResString.ResId(R.string.shared_modality_unknown_error_tier_message)
            }

            is EligibilityErrorException -> {
                // Eligibility errors show the text of their user action verbatim.
                ResString.String(throwable.eligibilityUserAction.text)
            }

            else -> {
                // Only errors matched by no branch are logged as warnings before the generic retry
                // message is shown.
                Timber.w(throwable)
                ResString.ResId(R.string.global_error_retry)
            }
        }

        // Unknown location, connectivity, API errors without a user action, and unmatched errors
        // all offer Retry. Permission and location-service errors send the user to the matching
        // settings instead.
        val action = when (throwable) {
            is NoLocationPermissionException -> ConfirmAction.OpenLocationPermissionSettings
            is LocationServiceDisabledException -> ConfirmAction.OpenLocationServiceSettings
            is UnknownLocationException -> ConfirmAction.Retry
            is NoConnectivityException -> ConfirmAction.Retry
            is SharedModalityApiException -> {
                throwable.userAction?.let { userAction ->
                    ConfirmAction.NavigateToUrl(
                        title = ResString.String(userAction.text),
                        url = userAction.url
                    )
                } ?: ConfirmAction.Retry
            }

            is EligibilityErrorException -> {
                // The button type decides between URL and deep-link navigation, both labeled with
                // the button title. Without a button the dialog only dismisses, the one fallback
                // here that is not Retry.
                throwable.eligibilityUserAction.button?.let { button ->
                    when (button.type) {
                        EligibilityUserActionUrlType.HREF -> ConfirmAction.NavigateToUrl(
                            title = ResString.String(button.title),
                            url = button.link
                        )

                        EligibilityUserActionUrlType.DEEPLINK -> ConfirmAction.NavigateToDeepLink(
                            title = ResString.String(button.title),
                            deepLink = button.link
                        )
                    }
                } ?: ConfirmAction.Dismiss
            }

            else -> ConfirmAction.Retry

        }
        // isDismissible is fixed to true here, whereas the booking-operation mapper takes it from
        // its caller.
        return ErrorDialogContent(
            title = title,
            desc = desc,
            isDismissible = true,
            confirmAction = action
        )
    }
}
