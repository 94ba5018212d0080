/*
 * Entry activity that hands startup to StartViewModel and carries out the navigation events it
 * emits. onCreate launches the navigation collector and then calls start(). When a CookieBanner
 * event arrives, the cookie consent activity is launched for a result. Whether that result was OK
 * is then passed back into start.
 */
package nl.ns.android.activity.start

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.cookieconsent.CookieConsentBannerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StartActivity : AppCompatActivity() {
    /**
     * parametersOf(this) passes this activity to the Koin definition that builds the view model.
     */
    private val viewModel: StartViewModel by viewModel { parametersOf(this) }

    /**
     * This is registered as a property initializer, so it exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val cookieConsentBannerResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        viewModel.start(result.isResultOk())
    }

    private fun navigate(navigation: StartViewModel.Navigation) {
        when (navigation) {
            is StartViewModel.Navigation.CookieBanner -> {
                val intent = Intent(this, CookieConsentBannerActivity::class.java)
                cookieConsentBannerResult.launch(intent)
            }
        }
    }

    private fun observeNavigationEvents() {
        lifecycleScope.launch {
            // Collection runs only while at least STARTED and restarts after each stop, so events
            // are never handled while the activity is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigate(it) }
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collector only begins once the activity reaches STARTED, which is after the start()
        // call below has already run.
        observeNavigationEvents()
        viewModel.start()
    }
}
