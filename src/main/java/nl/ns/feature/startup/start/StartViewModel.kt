/*
 * Picks where the app goes at launch by running a fixed chain of gates and emitting one navigation
 * event per start() call. Migrations run first, then the version check, then cookie consent. An
 * unsupported version or a needed cookie banner sends that destination and ends the chain. Flags
 * record which gates passed, so a later start() skips them and resumes at the next check.
 * Otherwise launch data chooses Settings, a national disruption or the planner, and events reach
 * the UI through a Channel read as a Flow.
 */
package nl.ns.feature.startup.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.feature.startup.start.domain.LaunchDataProvider
import nl.ns.framework.cookieconsent.CheckCookieConsent
import nl.ns.framework.migrations.MigrationsManager
import nl.ns.lib.versioncheck.domain.model.VersionResult
import nl.ns.lib.versioncheck.domain.usecase.GetVersionResult

class StartViewModel(
    private val launchDataProvider: LaunchDataProvider,
    private val migrationsManager: MigrationsManager,
    private val checkCookieConsent: CheckCookieConsent,
    private val getVersionResult: GetVersionResult,
) : ViewModel() {

    /**
     * Set only after runMigrations returns, so if it throws, the next start() runs the migrations
     * again.
     */
    private var migrationsChecked = false
    var cookieConsentChecked = false
    var versionChecked = false

    /**
     * A default Channel has no buffer, so send suspends until the navigation flow is collected and
     * no event is dropped.
     */
    private val navigationChannel = Channel<Navigation>()
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    fun start() {
        viewModelScope.launch {
            if (!migrationsChecked) {
                migrationsManager.runMigrations()
                migrationsChecked = true
            }

            // Only Unsupported stops the chain; any other result marks the version as checked.
            if (!versionChecked) {
                getVersionResult().let { result ->
                    when (result) {
                        is VersionResult.Unsupported -> {
                            navigationChannel.send(Navigation.UnsupportedVersion(result))
                            return@launch
                        }

                        else -> {
                            versionChecked = true
                        }
                    }
                }
            }

            // When the banner is shown the flag stays false, so consent is checked again on the
            // next start().
            if (!cookieConsentChecked) {
                if (checkCookieConsent() == CheckCookieConsent.Result.SHOW_BANNER) {
                    navigationChannel.send(Navigation.CookieBanner)
                    return@launch
                }
                cookieConsentChecked = true
            }

            // Launch from notification preferences wins over a national disruption link.
            val destination = if (launchDataProvider.isStartedFromNotificationPreferences()) {
                Navigation.Settings
            } else if (launchDataProvider.shouldOpenNationalDisruption()) {
                Navigation.NationalDisruption(launchDataProvider.extractNationalDisruptionId())
            } else {
                Navigation.Planner
            }
            navigationChannel.send(destination)
        }
    }

    sealed interface Navigation {
        data object Settings : Navigation
        data object Planner : Navigation
        data class NationalDisruption(val disruptionId: String) : Navigation
        data object CookieBanner : Navigation
        data class UnsupportedVersion(val result: VersionResult.Unsupported) : Navigation
    }
}
