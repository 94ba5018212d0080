/*
 * Hosts the card-type selection screen. User choices go to the view model, and the view model's
 * navigation events are turned into NavigationManager destinations here. Result handlers for login
 * and card addition are registered in onCreate and removed in onDestroy. A successful card
 * addition finishes the activity with RESULT_OK and a card-type result intent. The Compose content
 * renders from the view model's state, and screen tracking runs on every resume.
 */
package nl.ns.feature.addcard.selector

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.addcard.getCardTypeResultIntent
import nl.ns.feature.addcard.selector.AddCardWithOvPasViewModel.Navigation
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddCardWithOvPasActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin, with this activity passed as a parameter.
     */
    private val navigationManager by inject<NavigationManager> { parametersOf(this) }

    private val viewModel: AddCardWithOvPasViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled first, and the scaffold's insets below rely on it to keep
        // content clear of system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // An unsuccessful login is ignored, so the user simply stays on this screen.
        navigationManager.registerForNavigationResult(NavigationResult.IsLoginSuccessful::class) { successful ->
            if (successful.isSuccessful) {
                viewModel.onLoginSuccess()
            }
        }
        navigationManager.registerForNavigationResult(NavigationResult.IsCardAdded::class) { isCardAdded ->
            if (isCardAdded.isSuccessful) {
                // cardType may be null, and then RESULT_OK is returned without data.
                val resultIntent = isCardAdded.cardType?.getCardTypeResultIntent()
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        val interaction = object : AddCardScreenWithOvPasInteraction {
            // Cancel and the app bar back button both finish without setting a result.
            override fun onCancelClick() = finish()

            override fun onNextStepClick(selected: SelectableCardType) =
                viewModel.onCardTypeSelected(selected)
        }

        // Observing with the activity as LifecycleOwner delivers events only while it is at least
        // started and stops on destroy.
        viewModel.navigation.observe(
            this,
            Observer {
                when (it) {
                    Navigation.AddOVChipcard -> navigationManager.navigateTo(MijnNSDestination.AddOVChipCard)
                    Navigation.AddOVPas -> navigationManager.navigateTo(MijnNSDestination.AddOVPasCard)
                    Navigation.AddPaymentCard -> navigationManager.navigateTo(MijnNSDestination.AddPaymentCard)
                    Navigation.Login -> navigationManager.navigateTo(MijnNSDestination.Login(useActivityResultCallback = true))
                }
            },
        )

        setContent {
            // collectAsState recomposes whenever the view model's state emits. That state supplies
            // both the selectable card types and the initial selection.
            val state by viewModel.state.collectAsState()

            NesTheme {
                MainScaffold(
                    contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
                    topBar = {
                        NesTextTopAppBar(
                            title = stringResource(id = R.string.mijn_ns_add_card_title),
                            showBackButton = true,
                            onBackClick = { finish() },
                        )
                    },
                ) { contentPadding ->
                    AddCardScreenWithOvPas(
                        modifier = Modifier.padding(contentPadding),
                        interaction = interaction,
                        selectableCardTypes = state.selectableCardTypes,
                        type = state.initialSelection,
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both registrations made in onCreate are removed, so the manager keeps no callbacks into
        // this destroyed activity.
        navigationManager.unregisterForNavigationResult(NavigationResult.IsLoginSuccessful::class)
        navigationManager.unregisterForNavigationResult(NavigationResult.IsCardAdded::class)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from a sub-flow tracks the screen again.
        viewModel.trackScreen()
    }
}
