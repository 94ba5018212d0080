/*
 * Hosts the options screen. It inflates its layout through view binding and fills the top bar slot
 * with a themed Compose app bar that has a title and a back button.
 */
package nl.ns.feature.planner.advice.options

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import nl.ns.feature.planner.trips.list.databinding.MivaTecOptionsActivityBinding
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme

class MivaTecOptionsActivity : AppCompatActivity() {

    /**
     * The binding is created lazily without locking, so it is built on first access, which happens
     * in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MivaTecOptionsActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, ahead of the layout being set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.topBar.setContent {
            NesTheme {
                val title = stringResource(R.string.travel_planner_view_settings_title)

                NesTextTopAppBar(
                    title = title,
                    showBackButton = true,
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                )
            }
        }
    }
}
