package nl.ns.feature.versioncheck

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import nl.ns.component.browser.openBrowser
import nl.ns.lib.versioncheck.domain.model.VersionResult
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * An activity that handles unsupported version scenarios.
 * Declarative Access: uses AppUpdateManager via Koin injection lazily.
 */
internal class UnsupportedVersionActivity : AppCompatActivity() {

    companion object {
        /**
         * Creates an intent to start the UnsupportedVersionActivity.
         *
         * @param context The context used to create the intent.
         * @param result The result object containing details about the unsupported version.
         * @return An intent to start the UnsupportedVersionActivity.
         */
        fun createIntent(context: Context, result: VersionResult.Unsupported): Intent =
            Intent(context, UnsupportedVersionActivity::class.java).apply {
                // A non-activity context has no task to start into, so without
                // FLAG_ACTIVITY_NEW_TASK startActivity would throw an AndroidRuntimeException.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // The key must match the one read in getModelFromIntent; a mismatch yields a null
                // model.
                putExtra("unsupported-version-model", result.toModel())
            }

        /**
         * Retrieves the UnsupportedVersionModel from the provided intent.
         *
         * @param intent The intent containing the UnsupportedVersionModel.
         * @return The UnsupportedVersionModel extracted from the intent, or null if it is absent.
         * @throws IllegalArgumentException if the intent has no extras.
         */
        private fun getModelFromIntent(intent: Intent): UnsupportedVersionModel? =
            BundleCompat.getParcelable(
                requireNotNull(intent.extras),
                "unsupported-version-model",
                UnsupportedVersionModel::class.java,
            )
    }

    // Activity ViewModel
    private val viewModel: UnsupportedVersionViewModel by viewModel { createParametersHolder() }

    // Declarative injection for the AppUpdateManager
    private val appUpdateManager: AppUpdateManager by inject()

    /**
     * Callback for receiving the result of an in-app update flow launched with
     * [ActivityResultContracts.StartIntentSenderForResult].
     *
     * @param result The result returned by the system.
     */
    private fun onUpdateResult(result: ActivityResult) {
        // Only a non-null result payload with a non-OK code counts as a failure; a cancel or
        // dismiss with no data is left alone, so the screen stays as it was.
        if (result.data != null && result.resultCode != Activity.RESULT_OK) {
            viewModel.onDownloadUpdateFailed()
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED;
     * launchers registered later throw an IllegalStateException.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) { result ->
        onUpdateResult(result)
    }

    /**
     * The [IntentSenderForResultStarter] adapter for the update flow. The Play Core SDK invokes
     * [IntentSenderForResultStarter.startIntentSenderForResult], which forwards here to the
     * [androidx.activity.result.ActivityResultLauncher] registered above.
     */
    private val intentSenderStarter = IntentSenderForResultStarter { intent, _, fillInIntent,
                                                                     flagsMask, flagsValues,
                                                                     _, _ ->
        launchIntentSender(intent, fillInIntent, flagsMask, flagsValues)
    }

    /**
     * Listener for changes in the installation state of the app update.
     */
    private val installStateListener = InstallStateUpdatedListener { state: InstallState ->
        when (state.installStatus()) {
            InstallStatus.PENDING -> {
                viewModel.onDownloadPending()
            }

            InstallStatus.DOWNLOADING -> {
                viewModel.onDownloadInProgress(
                    bytesDownloaded = state.bytesDownloaded(),
                    totalBytesToDownload = state.totalBytesToDownload(),
                )
            }

            InstallStatus.DOWNLOADED -> {
                viewModel.onUpdateDownloaded()
            }

            // Both a failed and a user-cancelled download are reported to the ViewModel as the
            // same failure.
            InstallStatus.FAILED, InstallStatus.CANCELED -> {
                viewModel.onDownloadUpdateFailed()
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Handles navigation events for the UnsupportedVersionActivity.
     *
     * @param navigation The navigation event to handle.
     */
    private fun navigate(navigation: UnsupportedVersionNavigation) {
        when (navigation) {
            is UnsupportedVersionNavigation.Browser -> {
                openBrowser(url = navigation.url)
            }

            UnsupportedVersionNavigation.Close -> {
                setResult(RESULT_OK)
                finish()
            }

            UnsupportedVersionNavigation.UpdateApp -> {
                requestAppUpdate()
            }

            UnsupportedVersionNavigation.FinishUpdate -> {
                // Valid only after InstallStatus.DOWNLOADED; this installs the downloaded update
                // and restarts the app.
                appUpdateManager.completeUpdate()
            }

            // finishAffinity closes every activity in this task before exitProcess ends the
            // process, so nothing from the back stack is restored on top of the outdated app.
            UnsupportedVersionNavigation.CloseApp -> {
                finishAffinity()
                exitProcess(0)
            }
        }
    }

    /**
     * Requests an app update from the Play Store.
     * Checks if a flexible update is allowed and initiates the update flow.
     */
    private fun requestAppUpdate() {
        // Only a successful lookup is handled; if the task fails, nothing is reported to the
        // ViewModel.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            val isUpdateAvailable =
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isFlexibleAllowed = appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateType.FLEXIBLE,
            )

            // The flexible flow starts only when Play reports an update that allows the FLEXIBLE
            // type; any other case is reported as a start failure.
            if (isUpdateAvailable && isFlexibleAllowed) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        intentSenderStarter,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                        1001,
                    )
                } catch (e: IntentSender.SendIntentException) {
                    viewModel.onStartUpdateFailed()
                }
            } else {
                viewModel.onStartUpdateFailed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up for edge-to-edge drawing before any
        // content is attached.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collecting only while STARTED keeps navigation from calling finish or launching
            // intents while the activity is in the background; the collection restarts on every
            // return to STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigate(it) }
            }
        }

        setContent {
            val uiState = viewModel.state.collectAsStateWithLifecycle()

            NesTheme {
                UnsupportedVersionScreen(
                    state = uiState.value,
                    interaction = viewModel,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            resumeUpdateFlow(info)
        }
    }

    override fun onStart() {
        super.onStart()

        // The listener is registered in onStart and removed in onStop, so install-state callbacks
        // only reach the ViewModel while the activity is visible; changes made while stopped are
        // not replayed.
        appUpdateManager.registerListener(installStateListener)
    }

    override fun onStop() {
        super.onStop()

        appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * Launches the given [IntentSender] (obtained from [AppUpdateManager.startUpdateFlowForResult])
     * so that update progress UI, consent dialogs, or other device prompts are displayed.
     */
    private fun launchIntentSender(
        intentSender: IntentSender,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
    ) {
        val request = IntentSenderRequest.Builder(intentSender)
            .setFillInIntent(fillInIntent)
            .setFlags(flagsValues, flagsMask)
            .build()

        updateLauncher.launch(request)
    }

    /**
     * Resumes an in-progress update flow when returning to the activity.
     */
    private fun resumeUpdateFlow(info: AppUpdateInfo) {
        // Only a flow the app itself started and left unfinished is resumed here, so coming back
        // from the Play dialog keeps a running flexible update visible.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            viewModel.onUpdateDownloaded()
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(
                info,
                updateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
            )
        }
    }

    private fun createParametersHolder(): ParametersHolder {
        // A missing model is passed on to the ViewModel as null; an intent with no extras at all
        // throws an exception in requireNotNull.
        val model = getModelFromIntent(intent)
        return parametersOf(model)
    }
}
