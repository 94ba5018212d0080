/*
 * Shows a screen that asks the user to turn on one notification channel, using a
 * PermissionCheck.Notifications passed in as an intent extra. In onCreate the activity reads that
 * check and throws if it has no channel id or no content. It then renders the Compose screen and
 * forwards the screen's button presses to the view model. The view model's navigation events come
 * back through navigate, which either opens the app notification settings or finishes with a
 * result. Each onResume calls resume on the view model.
 */
package nl.ns.component.permissions.notificationchannel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.extensions.openAppNotificationSettings
import nl.ns.component.permissions.PermissionCheck
import nl.ns.component.permissions.notificationchannel.NotificationChannelRequiredViewModel.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NotificationChannelRequiredActivity : AppCompatActivity() {

  /**
   * Set at the start of onCreate. Because it is lateinit, reading it before then throws.
   */
  private lateinit var permissionCheck: PermissionCheck.Notifications

  private val viewModel: NotificationChannelRequiredViewModel by viewModel {
    createParameters()
  }

  private val interaction = object : NotificationChannelRequiredScreenInteraction {

    override fun onCancelNotificationChannelClicked() {
      viewModel.onCancelEnableNotificationChannelClicked()
    }

    override fun onEnableNotificationChannelClicked() {
      viewModel.onEnableNotificationChannelClicked()
    }

    override fun onExitClicked() {
      viewModel.onExitClicked()
    }
  }

  /**
   * EnableNotificationChannel leaves this activity open behind the settings screen. Close sets
   * RESULT_OK only when the channel is enabled; otherwise it finishes without setting a result, so
   * the caller gets the default canceled result.
   */
  internal fun navigate(navigation: Navigation) {
    when (navigation) {
      is Navigation.EnableNotificationChannel -> this.openAppNotificationSettings(navigation.notificationChannelId)
      Navigation.Cancel -> {
        setResult(RESULT_CANCELED)
        finish()
      }

      is Navigation.Close -> {
        if (navigation.channelEnabled) setResult(RESULT_OK)
        finish()
      }
    }
  }

  // Parameters are read from the launching intent, since the view model may be created lazily
  private fun createParameters(): ParametersHolder = parametersOf(
    intent.extractPermissionCheck().notificationChannelId!!,
    intent.extractPermissionCheck().notificationChannelRequiredContent?.analytics,
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)
    permissionCheck = intent.extractPermissionCheck()

    if (permissionCheck.notificationChannelId == null) {
      throw IllegalArgumentException("Notification channel id is required in order to enable it.")
    }
    if (permissionCheck.notificationChannelRequiredContent == null) {
      throw IllegalArgumentException("Content is required in order to render the UI.")
    }

    // This first access to viewModel creates it, and that reads the intent a second time through
    // createParameters.
    observe(viewModel.navigation, ::navigate)

    setContent {
      NotificationChannelRequiredScreen(
        interaction = interaction,
        content = permissionCheck.notificationChannelRequiredContent!!,
      )
    }
  }

  override fun onResume() {
    super.onResume()
    viewModel.resume()
  }

  companion object {

    private const val extra_permission_check =
      "NotificationChannelRequiredActivity::extra_permission_check"

    /**
     * Above TIRAMISU the typed getSerializable overload is used; otherwise the untyped one with a
     * safe cast. Missing extras, a missing key or a wrong type all end in a NullPointerException
     * from the !!.
     */
    private fun Intent.extractPermissionCheck(): PermissionCheck.Notifications =
      extras?.let {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
          it.getSerializable(extra_permission_check, PermissionCheck.Notifications::class.java)
        } else {
          it.getSerializable(extra_permission_check) as? PermissionCheck.Notifications
        }
      }!!

    /**
     * Stores the check with putExtra under the private key, and extractPermissionCheck reads it
     * back with getSerializable.
     */
    fun getIntent(context: Context, permissionCheck: PermissionCheck.Notifications) = Intent(
      context,
      NotificationChannelRequiredActivity::class.java,
    ).apply {
      putExtra(extra_permission_check, permissionCheck)
    }
  }
}
