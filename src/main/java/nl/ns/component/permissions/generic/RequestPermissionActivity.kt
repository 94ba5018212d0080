/*
 * Hosts the generic permission request screen by reading a PermissionCheck from the launching
 * intent, building a Koin view model from its permissions and analytics, and rendering the Compose
 * screen. Screen clicks pass through an interaction object to the view model. The view model's
 * navigation events come back to navigate, which launches the system permission request, the
 * permission-required screen, app settings or a browser, or finishes with a result. Results from
 * both launchers feed back into the view model, and each onResume calls the view model's resume.
 */
package nl.ns.component.permissions.generic

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.isResultCancelled
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.extensions.openAppDetailsSettings
import nl.ns.component.permissions.PermissionCheck
import nl.ns.framework.localization.content.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
class RequestPermissionActivity : AppCompatActivity() {

    /**
     * Parameters are built from the intent directly, so they don't depend on the permissionCheck
     * field.
     */
    private val viewModel: RequestPermissionViewModel by viewModel(
        parameters = this::createViewModelParameters
    )

    private lateinit var permissionCheck: PermissionCheck

    /**
     * The view model receives the permissions array first and the analytics content second, in
     * that order.
     */
    private fun createViewModelParameters(): ParametersHolder {
        return parametersOf(
            extractPermissionCheck(intent).permissions,
            extractPermissionCheck(intent).requestPermissionContent.analytics
        )
    }

    private fun handlePermissionResults(permissionResults: Map<String, Boolean>) {
        // An empty result map, as when the request is interrupted, grants nothing and leaves the screen open.
        if (permissionResults.isEmpty()) return
        val allPermissionAreGranted = permissionResults.all { (_, value) -> value }

        // If every result is granted, the view model closes with success. Otherwise, if a
        // rationale can be shown for any requested permission, the explanation screen is launched;
        // if not, the app settings page opens so the user can grant it there.
        if (allPermissionAreGranted) {
            viewModel.onPermissionGranted()
        } else if (permissionResults.any { shouldShowRequestPermissionRationale(it.key) }) {
            viewModel.showPermissionRequired()
        } else {
            openAppDetailsSettings()
        }
    }

    private fun handlePermissionRequiredResult(result: ActivityResult) {
        // OK from the permission-required screen re-checks the permissions, cancel goes to the
        // view model's cancel handling, and any other result code exits like the exit button.
        when {
            result.isResultOk() -> {
                viewModel.checkPermission()
            }

            result.isResultCancelled() -> {
                viewModel.onPermissionRequiredCancelled()
            }

            else -> {
                viewModel.onExitClicked()
            }
        }
    }

    private fun navigate(navigation: RequestPermissionViewModel.Navigation) {
        when (navigation) {
            RequestPermissionViewModel.Navigation.RequestPermission -> {
                permissionLauncher.launch(permissionCheck.permissions)
            }

            RequestPermissionViewModel.Navigation.OpenAppDetailsSettings -> {
                openAppDetailsSettings()
            }

            RequestPermissionViewModel.Navigation.PermissionRequired -> {
                permissionRequiredLauncher.launch(PermissionRequiredActivity.getIntent(this, permissionCheck))
            }

            RequestPermissionViewModel.Navigation.PrivacyStatement -> {
                val privacyStatement = getString(R.string.background_location_privacy_statement_url)
                openBrowser(privacyStatement)
            }

            is RequestPermissionViewModel.Navigation.Close -> {
                // Only a granted close sets RESULT_OK; otherwise finish leaves Android's default
                // result, RESULT_CANCELED.
                if (navigation.hasPermission) {
                    setResult(RESULT_OK)
                }
                finish()
            }

            RequestPermissionViewModel.Navigation.Cancel -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Launchers are registered as property initializers, so registration happens during
     * construction, before the activity starts, as the Activity Result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), this::handlePermissionResults)

    private val permissionRequiredLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handlePermissionRequiredResult)

    private val interaction = object : RequestPermissionScreenInteraction {

        override fun onExitClicked() = viewModel.onExitClicked()

        override fun onCancelRequestPermissionClicked() = viewModel.onCancelRequestPermissionClicked()

        override fun onPrivacyStatementClicked() = viewModel.onPrivacyStatementClicked()

        override fun onRequestPermissionClicked() = viewModel.onRequestPermissionClicked()
    }

    @Suppress("MagicNumber")
    private fun extractPermissionCheck(intent: Intent): PermissionCheck {
        val bundle = intent.extras
        var permissionCheck: Serializable? = null

        if (bundle != null) {
            // The typed getSerializable overload is used only above API 33; older levels use the
            // deprecated call followed by a type check.
            permissionCheck = if (Build.VERSION.SDK_INT > 33) {
                bundle.getSerializable(intentPermissionCheck, PermissionCheck::class.java)
            } else {
                @Suppress("DEPRECATION")
                val result = bundle.getSerializable(intentPermissionCheck)
                if (result is PermissionCheck) result else null
            }
        } else {
            permissionCheck = null
        }

        // A missing extra, or a value of another type, throws here, so the activity must be
        // started with an intent from getIntent.
        return permissionCheck!! as PermissionCheck
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // This must be assigned before any navigation event arrives, because navigate reads this
        // field.
        permissionCheck = extractPermissionCheck(intent)

        val text = GenericRequestPermissionContentResolver.resolve(permissionCheck)

        observe(viewModel.navigation, ::navigate)

        setContent {
            RequestPermissionScreen(
                screenInteraction = interaction,
                requestPermissionContent = permissionCheck.requestPermissionContent,
                resolvedRequestPermissionText = text
            )
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.resume()
    }

    companion object {

        private const val intentPermissionCheck = "RequestPermissionActivity::extra_permission_check"

        /**
         * Stores the PermissionCheck as a Serializable extra under the key that
         * extractPermissionCheck reads.
         */
        fun getIntent(context: Context, permissionCheck: PermissionCheck): Intent {
            return Intent(context, RequestPermissionActivity::class.java).apply {
                putExtra(intentPermissionCheck, permissionCheck)
            }
        }
    }
}
