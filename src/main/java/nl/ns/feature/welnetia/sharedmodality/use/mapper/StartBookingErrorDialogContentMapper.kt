/*
 * Builds the error dialog shown when starting a booking fails, and the dialog is always
 * dismissible. map derives the title, message and confirm action from the throwable, falling back
 * to provider-specific title and message resources. Eligibility errors supply their own title,
 * text and optional button. Location and connectivity errors get a localized message with an error
 * code appended, and API errors use their server message and optional user action. Unrecognized
 * throwables are logged and get a generic retry message.
 */
package nl.ns.feature.welnetia.sharedmodality.use.mapper

import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.welnetia.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.common.NoConnectivityException
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityErrorException
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionButton
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionUrlType
import nl.ns.lib.sharedmodality.domain.use.exception.SharedModalityApiException
import nl.ns.lib.userlocation.domain.exception.LocationServiceDisabledException
import nl.ns.lib.userlocation.domain.exception.NoLocationPermissionException
import nl.ns.lib.userlocation.domain.exception.UnknownLocationException
import timber.log.Timber

class StartBookingErrorDialogContentMapper() {
    fun map(
        throwable: Throwable,
        type: SharedModalityProvider,
    ): ErrorDialogContent {
        // Only an EligibilityErrorException supplies a title, so every other throwable gets the
        // provider's start-error title.
        val title = throwable.getExceptionTitle() ?: type.getTitle()
        // getErrorMessage returns null only for a SharedModalityApiException without a message, so
        // that is the one case that reaches the provider message. Error codes are applied only to
        // the four location and connectivity exceptions.
        val message = throwable
            .getErrorMessage()
            ?.applyErrorCode(throwable)
            ?: type.getMessage()

        // Retry is the default here, unlike the eligibility case, where a missing button yields
        // Dismiss.
        val confirmAction = when (throwable) {
            is NoLocationPermissionException -> ConfirmAction.OpenLocationPermissionSettings
            is LocationServiceDisabledException -> ConfirmAction.OpenLocationServiceSettings
            is UnknownLocationException -> ConfirmAction.Retry
            is NoConnectivityException -> ConfirmAction.Retry
            is SharedModalityApiException -> throwable.userAction?.let {
                ConfirmAction.NavigateToUrl(ResString.String(it.text), it.url)
            } ?: ConfirmAction.Retry
            is EligibilityErrorException -> getConfirmAction(throwable.eligibilityUserAction.button)
            else -> ConfirmAction.Retry
        }

        return ErrorDialogContent(
            title,
            message,
            true,
            confirmAction,
        )
    }

    /**
     * An HREF button opens a URL and a DEEPLINK button opens an in-app link, both labelled with
     * the button title; a null button means the dialog only offers Dismiss.
     */
    private fun getConfirmAction(button: EligibilityUserActionButton?): ConfirmAction {
        return button?.let { button ->
            when (button.type) {
                EligibilityUserActionUrlType.HREF -> ConfirmAction.NavigateToUrl(
                    ResString.String(button.title),
                    button.link,
                )
                EligibilityUserActionUrlType.DEEPLINK -> ConfirmAction.NavigateToDeepLink(
                    ResString.String(button.title),
                    button.link,
                )
            }
        } ?: ConfirmAction.Dismiss
    }

    private fun ResString.applyErrorCode(throwable: Throwable): ResString {
        // Example: an UnknownLocationException yields "all-811-2". Any other throwable, including
        // API and eligibility errors, returns the message unchanged.
        val code = when (throwable) {
            is NoLocationPermissionException -> "all-811-1"
            is LocationServiceDisabledException -> "all-811-0"
            is UnknownLocationException -> "all-811-2"
            is NoConnectivityException -> "all-813"
            else -> null
        } ?: return this
        return withErrorCode(code)
    }

    private fun ResString.withErrorCode(code: String): ResString {
        // Joins the message and the formatted error-code resource with a single space.
        return ResString.MultiResString(
            listOf(this, ResString.ResIdWithParams(R.string.shared_modality_error_dialog_error_code, listOf(code))),
            " ",
        )
    }

    private fun Throwable.getExceptionTitle(): ResString? {
        return (this as? EligibilityErrorException)?.let { ResString.String(it.eligibilityUserAction.title) }
    }

    private fun Throwable.getErrorMessage(): ResString? {
        return when (this) {
            is NoLocationPermissionException -> ResString.ResId(R.string.shared_modality_no_location_permission_error_message)
            is LocationServiceDisabledException -> ResString.ResId(R.string.shared_modality_no_location_service_error_message)
            is UnknownLocationException -> ResString.ResId(R.string.shared_modality_unknown_last_location_error_message)
            is NoConnectivityException -> ResString.ResId(R.string.shared_modality_no_connectivity_error_message)
            is SharedModalityApiException -> message?.let { ResString.String(it) }
            is EligibilityErrorException -> ResString.String(eligibilityUserAction.text)
            else -> {
                // Unexpected throwables are logged as warnings before the generic retry message is
                // shown, so this branch never returns null.
                Timber.w(this)
                return ResString.ResId(R.string.global_error_retry)
            }
        }
    }

    /**
     * Bike providers share the ride title and MOVE_YOU gets the parking title; getMessage below
     * splits providers the same way.
     */
    private fun SharedModalityProvider.getTitle(): ResString {
        val titleRes = when (this) {
            SharedModalityProvider.DOTT_BIKE, SharedModalityProvider.TIER_BIKE, SharedModalityProvider.OV_FIETS ->
                R.string.shared_modality_start_ride_splash_error_title

            SharedModalityProvider.MOVE_YOU -> R.string.shared_modality_start_parking_splash_error_title
        }
        return ResString.ResId(titleRes)
    }

    private fun SharedModalityProvider.getMessage(): ResString {
        val messageRes = when (this) {
            SharedModalityProvider.DOTT_BIKE, SharedModalityProvider.TIER_BIKE, SharedModalityProvider.OV_FIETS ->
                R.string.shared_modality_unknown_error_dott_message

            SharedModalityProvider.MOVE_YOU -> R.string.shared_modality_unknown_error_moveyou_message
        }
        return ResString.ResId(messageRes)
    }
}
