/*
 * Runs the forgotten-checkout onboarding flow. Button taps on the Compose screen go through
 * screenInteraction to the view model, which emits a Navigation event; onCreate observes these
 * events and hands each one to navigate. A Next event gives the permission handler a list of
 * checks: background location wrapping foreground location, then notifications for the "RPS"
 * channel. The handler's completion, cancel and close callbacks feed back into the view model,
 * which then emits Close. Close finishes the activity and sets RESULT_OK only when permissions
 * were granted, so otherwise the caller gets Android's default RESULT_CANCELED.
 */
package nl.ns.feature.mijnns.mijnns.forgottencheckout

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.browser.openBrowser
import nl.ns.component.permissions.EnableNotificationChannelContent
import nl.ns.component.permissions.NotificationChannelRequiredContent
import nl.ns.component.permissions.PermissionCheck
import nl.ns.component.permissions.PermissionChecksHandler
import nl.ns.component.permissions.PermissionRequiredContent
import nl.ns.component.permissions.RequestPermissionContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OnboardingForgottenCheckoutActivity : AppCompatActivity() {
    private val viewModel: OnboardingForgottenCheckoutViewModel by viewModel()

    /**
     * Each callback only forwards to the view model; nothing navigates until the resulting event
     * reaches the observer set up in onCreate.
     */
    private val screenInteraction = object : OnboardingForgottenCheckoutScreenInteraction {
        override fun onCancelClicked() {
            viewModel.onCancelClicked()
        }

        override fun onCloseClicked() {
            viewModel.onCloseClicked()
        }

        override fun onNextClicked() {
            viewModel.onNextClicked()
        }

        override fun onPrivacyStatementClicked() {
            viewModel.onOpenPrivacyStatementClicked()
        }
    }

    /**
     * Resolved from the activity's Koin scope, with this activity passed as the injection
     * parameter.
     */
    @OptIn(KoinInternalApi::class)
    private val permissionChecksHandler: PermissionChecksHandler = getKoinScope().get { parametersOf(this) }

    /**
     * Builds new check objects on every Next event; the order of the returned list is the order
     * handed to the permission handler.
     */
    private fun createPermissionChecks(): List<PermissionCheck> {
        val backgroundLocationContent = RequestPermissionContent(
            description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ResString.ResIdWithParams(
                    res = R.string.forgotten_checkout_request_background_location_permission_description,
                    params = arrayOf(packageManager.backgroundPermissionOptionLabel.toString())
                )
            } else {
                ResString.ResId(R.string.forgotten_checkout_request_location_permission_description)
            },
            analytics = null
        )

        val backgroundLocationRequiredContent = PermissionRequiredContent(
            description = ResString.ResId(R.string.forgotten_checkout_background_location_permission_required_description),
            cancelButtonText = ResString.ResId(R.string.forgotten_checkout_permission_required_cancel_button),
            analytics = null
        )

        val locationContent = RequestPermissionContent(
            description = ResString.ResId(R.string.forgotten_checkout_request_location_permission_description),
            analytics = null
        )

        val locationRequiredContent = PermissionRequiredContent(
            description = ResString.ResId(R.string.forgotten_checkout_location_permission_required_description),
            cancelButtonText = ResString.ResId(R.string.forgotten_checkout_permission_required_cancel_button),
            analytics = null
        )

        val notificationsContent = RequestPermissionContent(
            description = ResString.ResId(R.string.forgotten_checkout_request_notification_permission_description),
            analytics = null
        )

        val notificationsRequiredContent = PermissionRequiredContent(
            description = ResString.ResId(R.string.forgotten_checkout_notification_permission_required_description),
            cancelButtonText = ResString.ResId(R.string.forgotten_checkout_permission_required_cancel_button),
            analytics = null
        )

        val enableNotificationChannel = EnableNotificationChannelContent(
            description = ResString.ResId(R.string.forgotten_checkout_enable_notification_channel_description),
            analytics = null
        )

        val notificationChannelRequiredContent = NotificationChannelRequiredContent(
            description = ResString.ResId(R.string.forgotten_checkout_notification_channel_required_description),
            cancelButtonText = ResString.ResId(R.string.forgotten_checkout_permission_required_cancel_button),
            analytics = null
        )

        // The foreground location check is nested inside the background one, since background
        // access builds on foreground location.
        return listOf(
            PermissionCheck.BackgroundLocation(
                requestPermissionContent = backgroundLocationContent,
                permissionRequiredContent = backgroundLocationRequiredContent,
                locationPermissionCheck = PermissionCheck.Location(
                    requestPermissionContent = locationContent,
                    permissionRequiredContent = locationRequiredContent
                )
            ),
            PermissionCheck.Notifications(
                requestPermissionContent = notificationsContent,
                permissionRequiredContent = notificationsRequiredContent,
                notificationChannelId = "RPS",
                enableNotificationChannelContent = enableNotificationChannel,
                notificationChannelRequiredContent = notificationChannelRequiredContent
            )
        )
    }

    /**
     * Handles one navigation event; every branch ends in either an external browser, the
     * permission flow or finishing the activity.
     */
    private fun navigate(navigation: OnboardingForgottenCheckoutViewModel.Navigation) {
        when (navigation) {
            is OnboardingForgottenCheckoutViewModel.Navigation.PrivacyStatement -> {
                openBrowser(getString(R.string.background_location_privacy_statement_url))
            }

            is OnboardingForgottenCheckoutViewModel.Navigation.Next -> {
                // Outcome mapping: granted leads to onCompleted (Close with hasPermission true),
                // while cancel and close both lead to Close with hasPermission false.
                permissionChecksHandler.ensurePermissions(
                    permissionCheckList = createPermissionChecks(),
                    onComplete = this::onPermissionsGranted,
                    onCancel = this::onPermissionsCancelled,
                    onClose = this::onPermissionsClosed
                )
            }

            is OnboardingForgottenCheckoutViewModel.Navigation.Close -> {
                // With no setResult call the caller receives RESULT_CANCELED, which covers
                // cancelled, closed and denied flows alike.
                if (navigation.hasPermission) {
                    setResult(Activity.RESULT_OK)
                }

                finish()
            }
        }
    }

    /**
     * These three handlers route permission outcomes back through the view model, so every exit
     * goes through the same Close event.
     */
    private fun onPermissionsGranted() {
        viewModel.onCompleted()
    }

    private fun onPermissionsCancelled() {
        viewModel.onCancelClicked()
    }

    private fun onPermissionsClosed() {
        viewModel.onCloseClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, ahead of any content being set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Observing with the activity as lifecycle owner means LiveData only delivers events while
        // the activity is at least started.
        viewModel.navigation.observe(this) {
            navigate(it)
        }

        setContent {
            OnboardingForgottenCheckoutScreen(interaction = screenInteraction)
        }
    }
}
