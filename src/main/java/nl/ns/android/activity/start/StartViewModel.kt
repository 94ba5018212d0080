/*
 * Decides where the app goes on launch. It runs migrations, checks cookie consent, and then routes
 * to settings, saved trips, a disruption or the planner. Only the cookie banner reaches the UI,
 * through the navigation flow; every other destination is opened directly through StartNavigation.
 * A later start call with cookieConsentChecked set to true skips the consent check and continues
 * to routing.
 */
package nl.ns.android.activity.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import nl.ns.android.activity.start.domain.GetAppLaunchPath
import nl.ns.android.activity.start.domain.LaunchDataProvider
import nl.ns.android.activity.start.domain.LaunchPath
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.cookieconsent.CheckCookieConsent
import nl.ns.framework.migrations.MigrationsManager
import timber.log.Timber

class StartViewModel internal constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val launchDataProvider: LaunchDataProvider,
    private val startNavigation: StartNavigation,
    private val getAppLaunchPath: GetAppLaunchPath,
    private val migrationsManager: MigrationsManager,
    private val checkCookieConsent: CheckCookieConsent,
) : ViewModel() {
    companion object {
        private const val ANALYTICS_TRIPMONITORING_CATEGORY = "tripmonitoring"
        private const val ANALYTICS_TRIPMONITORING_ACTION = "started app from notification"
    }

    /**
     * An extra buffer of one lets emit finish without suspending while a collector is still busy;
     * with no replay, an emission made while nothing is collecting is lost.
     */
    private val _navigation = MutableSharedFlow<Navigation>(extraBufferCapacity = 1)
    val navigation: SharedFlow<Navigation> = _navigation.asSharedFlow()

    private fun trackSectionMonitoring() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_TRIPMONITORING_CATEGORY, ANALYTICS_TRIPMONITORING_ACTION, "")
    }

    fun start(cookieConsentChecked: Boolean = false) {
        viewModelScope.launch {
            // Migrations run on every start call and finish before the consent check or any
            // routing, including when start is called a second time after the banner.
            migrationsManager.runMigrations()
            if (!cookieConsentChecked) {
                checkCookieConsent().also {
                    if (it == CheckCookieConsent.Result.SHOW_BANNER) {
                        _navigation.emit(Navigation.CookieBanner)
                        // Returns without routing and without finishing the activity, so the
                        // banner can be shown.
                        return@launch
                    }
                }
            }
            // Exceptions from launch data, the launch path or navigation are logged and fall back
            // to the planner. Migrations and the consent check sit outside this try block, so
            // their exceptions are not caught here.
            try {
                val isStartedFromSectionMonitoring = launchDataProvider.isStartedFromSectionMonitoring()

                when {
                    isStartedFromSectionMonitoring -> trackSectionMonitoring()
                    else -> {}
                }

                // Any path other than the three named cases opens the planner; for example, a
                // Disruptions path carrying id "abc" opens the calamity detail screen for "abc".
                when (val appLaunchPath = getAppLaunchPath.execute()) {
                    is LaunchPath.NotificationSettings -> startNavigation.openSettings()
                    is LaunchPath.MyTrips -> startNavigation.openMyTrips()
                    is LaunchPath.Disruptions -> startNavigation.openNationalDisruptions(appLaunchPath.disruptionId)
                    else -> startNavigation.openPlanner()
                }
            } catch (e: Exception) {
                Timber.w(e)
                startNavigation.openPlanner()
            }
        }
    }

    /**
     * Holds the destinations the activity must handle itself, because StartNavigation does not
     * open them.
     */
    sealed interface Navigation {
        data object CookieBanner : Navigation
    }
}
