/*
 * Hosts a Compose screen that asks the user to enable one notification channel and reports whether
 * it ended up enabled. Callers build the intent with getIntent, and onCreate reads that
 * PermissionCheck.Notifications back, requires a channel id and content, looks up the channel name
 * and renders the screen. Taps go through screenInteraction to the view model, whose Navigation
 * events navigate turns into opening settings, launching NotificationChannelRequiredActivity or
 * finishing with a result.
 */
package nl.ns.component.permissions.notificationchannel

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.permissions.PermissionCheck
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class EnableNotificationChannelActivity : AppCompatActivity() {

    companion object {

        /**
         * Shared key: getIntent writes the check under it and getPermissionCheck reads it back.
         */
        private const val EXTRA_PERMISSION_CHECK = "EnableNotificationChannelActivity::extra_permission_check"

        fun getIntent(context: Context, permissionCheck: PermissionCheck.Notifications): Intent {
            val intent = Intent(context, EnableNotificationChannelActivity::class.java)
            intent.putExtra(EXTRA_PERMISSION_CHECK, permissionCheck)
            return intent
        }

        /**
         * Above TIRAMISU this uses the typed getSerializable, otherwise the deprecated untyped
         * call with a safe cast; the trailing !! throws when the extra is missing or of another
         * type.
         */
        private fun getPermissionCheck(intent: Intent): PermissionCheck.Notifications = (
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(EXTRA_PERMISSION_CHECK, PermissionCheck.Notifications::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getSerializable(
                    EXTRA_PERMISSION_CHECK
                ) as? PermissionCheck.Notifications
            }
        )!!
    }

    /**
     * Koin resolves this lazily on first access, which in onCreate comes only after the id and
     * content checks, so the !! on the channel id holds there.
     */
    private val viewModel: EnableNotificationChannelViewModel by viewModel {
        parametersOf(
            getPermissionCheck(intent).notificationChannelId!!,
            getPermissionCheck(intent).enableNotificationChannelContent?.analytics
        )
    }

    private lateinit var permissionCheck: PermissionCheck.Notifications

    private val screenInteraction = object : EnableNotificationChannelScreenInteraction {

        override fun onEnableNotificationChannelClicked() = viewModel.onEnableNotificationChannelClicked()

        override fun onCancelEnableNotificationChannelClicked() = viewModel.onCancelEnableNotificationChannelClicked()

        override fun onExitClicked() = viewModel.onExitClicked()
    }

    /**
     * Declared as a field because result launchers must be registered before the activity starts.
     * OK rechecks the channel, a cancel becomes Navigation.Cancel, and any other code closes
     * without enabling.
     */
    private val notificationChannelLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when {
            ActivityUtils.isResultOk(result) -> viewModel.checkNotificationChannel()
            ActivityUtils.isResultCancelled(result) -> viewModel.onNotificationChannelRequiredCancelled()
            else -> viewModel.onExitClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        permissionCheck = getPermissionCheck(intent)

        // A missing id or missing content crashes with IllegalArgumentException instead of showing
        // an empty screen.
        if (permissionCheck.notificationChannelId == null) {
            throw IllegalArgumentException("Notification channel id is required in order to enable it.")
        }

        if (permissionCheck.enableNotificationChannelContent == null) {
            throw IllegalArgumentException("Content is required in order to render the UI.")
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels only exist from Android O onwards
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            finish()
            return
        }

        // getNotificationChannel returns null for an id that was never created, so !! throws then;
        // the channel's name is shown on the screen.
        val notificationChannel = notificationManager.getNotificationChannel(
            permissionCheck.notificationChannelId
        )!!
        val notificationChannelName = notificationChannel.name.toString()

        ActivityUtils.observe(
            this,
            viewModel.navigation,
            ::navigate,
        )

        setContent {
            EnableNotificationChannelScreen(
                screenInteraction,
                permissionCheck.enableNotificationChannelContent!!,
                notificationChannelName
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from system settings, so a channel enabled
        // there closes the flow with RESULT_OK.
        viewModel.trackScreenView()
        viewModel.checkNotificationChannel()
    }

    private fun navigate(navigation: EnableNotificationChannelViewModel.Navigation) {
        when (navigation) {
            // Passes on the same check; the result comes back through notificationChannelLauncher.
            EnableNotificationChannelViewModel.Navigation.NotificationChannelRequired -> notificationChannelLauncher.launch(
                NotificationChannelRequiredActivity.getIntent(
                    this,
                    permissionCheck
                )
            )
            is EnableNotificationChannelViewModel.Navigation.EnableNotificationChannel -> ActivityUtils.openAppNotificationSettings(
                this,
                navigation.notificationChannelId
            )
            is EnableNotificationChannelViewModel.Navigation.Close -> {
                // Otherwise the result stays at the Activity default, RESULT_CANCELED, the same
                // code that Cancel sets.
                if (navigation.channelEnabled) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
            EnableNotificationChannelViewModel.Navigation.Cancel -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
