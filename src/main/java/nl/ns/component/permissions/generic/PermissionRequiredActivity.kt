/*
 * Hosts the permission-required screen for a PermissionCheck that arrives as a serializable intent
 * extra. The check is read twice: lazily in the Koin viewModel factory, for its permissions and
 * analytics, and in onCreate, for the launcher and the texts. Screen clicks go to
 * PermissionRequiredViewModel. Its navigation events come back through navigate, which launches
 * the system permission dialog, opens app settings, or finishes with a result. Granted results
 * return to the view model through onPermissionGranted, and onResume notifies it whenever the
 * screen returns to the foreground.
 */
package nl.ns.component.permissions.generic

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

class PermissionRequiredActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before navigation is observed, because navigate reads it to launch the
     * permission request.
     */
    private lateinit var permissionCheck: PermissionCheck

    /**
     * The factory runs on first access and reads the intent itself, so it does not depend on
     * permissionCheck already being assigned.
     */
    private val viewModel: PermissionRequiredViewModel by viewModel {
        val check = extractPermissionCheck(intent)
        parametersOf(check.permissions, check.permissionRequiredContent.analytics)
    }

    private val interaction: PermissionRequiredScreenInteraction = object : PermissionRequiredScreenInteraction {

        override fun onCancelRequestPermissionClicked() = viewModel.onCancelRequestPermissionClicked()

        override fun onExitClicked() = viewModel.onExitClicked()

        override fun onRequestPermissionClicked() = viewModel.onRequestPermissionClicked()
    }

    /**
     * Registered as a field initializer, because registerForActivityResult has to be called before
     * the activity reaches the STARTED state.
     */
    private val permissionRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(it) }

    /**
     * When Close carries no permission, the activity finishes without setting a result, so the
     * caller receives the default RESULT_CANCELED.
     */
    internal fun navigate(navigation: PermissionRequiredViewModel.Navigation) = when (navigation) {
        PermissionRequiredViewModel.Navigation.RequestPermission -> {
            permissionRequestLauncher.launch(permissionCheck.permissions)
        }

        PermissionRequiredViewModel.Navigation.OpenAppDetailsSettings -> {
            ActivityUtils.openAppDetailsSettings(this)
        }

        PermissionRequiredViewModel.Navigation.Cancel -> {
            setResult(RESULT_CANCELED)
            finish()
        }

        is PermissionRequiredViewModel.Navigation.Close -> {
            if (navigation.hasPermission) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    /**
     * If any requested permission is refused, the app settings are opened instead of reporting
     * success. An empty result map, as when the request is interrupted, grants nothing and leaves
     * the screen open.
     */
    private fun onPermissionsResult(hasPermission: Map<String, Boolean>) {
        if (hasPermission.isEmpty()) return
        // For example, a result of {A=true, B=false} stops at B and opens settings, while {A=true}
        // falls through to onPermissionGranted.
        for (value in hasPermission.values) {
            if (!value) {
                ActivityUtils.openAppDetailsSettings(this)
                return
            }
        }

        viewModel.onPermissionGranted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        permissionCheck = extractPermissionCheck(intent)
        val content = GenericPermissionRequiredContentResolver.resolve(permissionCheck)

        ActivityUtils.observe(this, viewModel.navigation, ::navigate)
        setContent {
            PermissionRequiredScreen(
                interaction = interaction,
                permissionRequiredContent = permissionCheck.permissionRequiredContent,
                genericPermissionRequiredContent = content
            )
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    companion object {

        private const val EXTRA_PERMISSION_CHECK = "PermissionRequiredActivity::extra_permission_check"

        private fun extractPermissionCheck(intent: Intent): PermissionCheck {
            // The typed getSerializable overload is used only above API 33; at 33 and below, the
            // deprecated untyped call with a safe cast is used.
            val serializable: PermissionCheck? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(EXTRA_PERMISSION_CHECK, PermissionCheck::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getSerializable(EXTRA_PERMISSION_CHECK) as? PermissionCheck
            }
            // Throws NullPointerException if the extra is absent or is not a PermissionCheck, so
            // the activity has to be started with an intent from getIntent.
            return serializable!!
        }

        fun getIntent(context: Context, permissionCheck: PermissionCheck): Intent =
            Intent(context, PermissionRequiredActivity::class.java).apply {
                // Stored as a Serializable under the same key that extractPermissionCheck reads.
                putExtra(EXTRA_PERMISSION_CHECK, permissionCheck)
            }
    }
}
