/*
 * Shows a co-travel discount QR code received as a Base64 string. navigateTo stores the string as
 * an intent extra, and the activity passes it through Koin parameters into
 * CoTravelDiscountQrCodeViewModel when the view model is first used. The Compose screen renders
 * the view model's qrCodeBase64 state and forwards close clicks to the view model, while
 * navigation events collected from it finish the activity.
 */
package nl.ns.plugin.cotraveldiscount.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class CoTravelDiscountQrCodeActivity : AppCompatActivity() {
    /**
     * Created lazily on first access, using the extra from the intent that launched this activity.
     */
    private val viewModel by viewModel<CoTravelDiscountQrCodeViewModel> { createQrCodeParameters() }

    private fun createQrCodeParameters(): ParametersHolder {
        // Throws if the activity was started without this extra, which navigateTo always supplies.
        return parametersOf(intent.getStringExtra(COTRAVEL_DISCOUNT_QR_CODE_KEY)!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and is cancelled below
            // that, so a close event is not acted on while it is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigation ->
                    when (navigation) {
                        CoTravelDiscountQrCodeViewModel.Navigation.ClosePage -> finish()
                    }
                }
            }
        }

        setContent {
            val qrCodeBase64 = viewModel.qrCodeBase64.collectAsStateWithLifecycle().value

            NesTheme {
                CoTravelDiscountQrCodeScreen(qrCodeBase64, { viewModel.onCloseButtonClicked() })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
        // Sets the maximum brightness value, reapplied on every resume.
        window.attributes.screenBrightness = 1f
    }

    companion object {
        private const val COTRAVEL_DISCOUNT_QR_CODE_KEY = "CO_TRAVEL_DISCOUNT_QR_CODE"

        fun navigateTo(context: Context, qrCodeBase64: String) {
            val intent = Intent(context, CoTravelDiscountQrCodeActivity::class.java).apply {
                putExtra(COTRAVEL_DISCOUNT_QR_CODE_KEY, qrCodeBase64)
            }
            context.startActivity(intent)
        }
    }
}
