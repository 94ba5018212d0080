/*
 * Startup screen that keeps the splash screen visible while StartViewModel decides where the app
 * should open, then acts on the navigation events the view model emits. The cookie-consent banner
 * and the unsupported-version screen report their outcome back: the flag is stored on the view
 * model and start() is called again. Routing therefore loops until a Settings, NationalDisruption
 * or Planner event arrives, and each of those closes this activity. Events are collected only
 * while the activity is at least STARTED.
 */
package nl.ns.feature.startup.start

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.cookieconsent.CookieConsentBannerActivity
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.VersionCheckDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.VersionCheckNavigationManager
import nl.ns.lib.disruption.domain.model.DisruptionType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class StartActivity : AppCompatActivity() {
    /**
     * The launching intent is handed to the view model, so its start decisions can depend on how
     * the app was opened.
     */
    private val viewModel: StartViewModel by viewModel {
        parametersOf(intent)
    }
    /**
     * Each navigation manager is resolved lazily on first use and receives this activity as its
     * parameter.
     */
    private val navigationManager: NavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this@StartActivity)
    }

    private val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this@StartActivity)
    }
    private val versionCheckNavigationManager: VersionCheckNavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this@StartActivity)
    }
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. The view model's flag is true only if the banner
     * returned RESULT_OK.
     */
    private val cookieConsentActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { // Listen for result from Cookie Consent Banner
                result: ActivityResult ->
            viewModel.cookieConsentChecked = result.isResultOk()
            viewModel.start()
        }

    @SuppressLint("DiscouragedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        // The splash screen has to be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Only continue when this activity is the root of its task
        if (!isTaskRoot) {
            finish()
            return
        }

        // Registered before the first start() call, so an outcome from the unsupported-version
        // screen can update the flag and start routing again.
        versionCheckNavigationManager.registerForUnsupportedVersionResult { isVersionChecked ->
            viewModel.versionChecked = isVersionChecked
            viewModel.start()
        }

        // Keep the splash screen visible while this activity is shown
        splashScreen.setKeepOnScreenCondition { true }

        // The collector starts before start() is first called.
        launchNavigationCollector()

        viewModel.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        versionCheckNavigationManager.unregisterForUnsupportedVersionResult()
    }

    private fun launchNavigationCollector() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and resumes when it
            // returns, so no navigation runs while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigation -> navigate(navigation) }
            }
        }
    }

    private fun navigate(navigation: StartViewModel.Navigation) {
        // CookieBanner and UnsupportedVersion keep this activity open to wait for a result. The
        // other three branches navigate away and then finish.
        when (navigation) {
            is StartViewModel.Navigation.CookieBanner -> {
                val intent = Intent(this, CookieConsentBannerActivity::class.java)
                cookieConsentActivityResultLauncher.launch(intent)
            }

            is StartViewModel.Navigation.UnsupportedVersion -> {
                versionCheckNavigationManager.navigateTo(
                    VersionCheckDestination.UnsupportedVersion(navigation.result)
                )
            }

            is StartViewModel.Navigation.Settings -> {
                navigationManager.navigateTo(SpaghettiDestination.Settings)
                finish()
            }

            is StartViewModel.Navigation.NationalDisruption -> {
                navigationManager.navigateTo(
                    DisruptionsDestination.Detail(
                        id = navigation.disruptionId,
                        type = DisruptionType.CALAMITY
                    )
                )
                finish()
            }

            is StartViewModel.Navigation.Planner -> {
                travelPlannerNavigationManager.navigateTo(
                    TravelPlannerDestination.Home()
                )
                finish()
            }
        }
    }
}
