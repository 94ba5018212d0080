/*
 * Entry activity for incoming deep links and app shortcuts. It keeps the splash screen up, checks
 * the intent's data URI, and then hands the URI to the navigation manager inside a coroutine
 * before finishing without animation. A missing or unusable URI shows a dialog instead, whose OK
 * button relaunches the app. The navigation manager is created lazily with this activity as its
 * Koin parameter, so it is only built once a valid URI is handled.
 */
package nl.ns.feature.startup.deeplink

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

import kotlinx.coroutines.launch

import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.feature.startup.deeplink.shortcuts.AppShortcut
import nl.ns.framework.localization.content.R

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class DeeplinkActivity : AppCompatActivity() {
    /**
     * parametersOf passes this activity to the factory in the deep-link module, which forwards it
     * to the resolvers.
     */
    private val navigationManager: DeeplinkNavigationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DeeplinkNavigationManager> { parametersOf(this@DeeplinkActivity) }
    }

    /**
     * Starts the package's launcher intent and closes this activity.
     */
    private fun restartApp() {
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
        finish()
    }

    /**
     * The URL constructor throws MalformedURLException for input like "not a url" because it has
     * no protocol, and toURI throws URISyntaxException when the string breaks URI syntax.
     */
    private fun isValidUrl(uri: String): Boolean =
        try {
            URL(uri).toURI()
            true
        } catch (ex: URISyntaxException) {
            Timber.w(ex)
            false
        } catch (ex: MalformedURLException) {
            Timber.w(ex)
            false
        }

    private fun shouldKeepSplashOnScreen(): Boolean {
        // The splash screen stays visible until this activity finishes
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme to take
        // effect.
        val splashscreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Because the condition always returns true, the splash screen never hides itself while
        // this activity is alive.
        splashscreen.setKeepOnScreenCondition { shouldKeepSplashOnScreen() }
        handleIntentUri()
    }

    private fun handleIntentUri() {
        val uri = intent.data?.toString()
        if (uri != null) {
            Timber.i("Launched with URI: %s", uri)

            // Shortcut paths skip the URL check, so they reach the navigation manager even when
            // they are not valid URLs.
            if (!isValidUrl(uri) && !AppShortcut.isShortcutPath(uri)) {
                return showInvalidUrlDialog()
            }

            // handleUrl runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                navigationManager.handleUrl(
                    url = uri,
                    isExternal = false,
                    createStack = true,
                )
                finish()
                // Zero animation resources remove the close transition, so the splash hands over
                // directly to the target screen.
                overrideActivityTransitionCompat(0, 0)
            }
        } else {
            Timber.w(IllegalArgumentException("Missing required Intent data URI"))
            return showInvalidUrlDialog()
        }
    }

    private fun showInvalidUrlDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.app_open_urlsyntax_exception_description)
            .setPositiveButton(R.string.global_ok) { _, _ ->
                restartApp()
            }
            .setOnDismissListener {
                // Pressing OK also dismisses the dialog, so this runs after restartApp as well as
                // on back or an outside tap.
                finish()
            }
            .show()
    }
}
