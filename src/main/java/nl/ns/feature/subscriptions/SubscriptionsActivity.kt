/*
 * Hosts the subscriptions screen in Compose. It builds a themed scaffold with a top bar whose back
 * button goes through the back-press dispatcher, a bottom navigation bar fed by the injected
 * navigation manager, and a body whose clicks become view model calls. Navigation requests come
 * back from the view model as events, observed in onCreate and handled by opening a browser with
 * the resolved URL. onCreate registers that observer and selects the More tab before setContent
 * draws the screen, and onResume reports the screen to analytics.
 */
package nl.ns.feature.subscriptions

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubscriptionsActivity : AppCompatActivity() {

    private val viewModel: SubscriptionsViewModel by viewModel()
    /**
     * The manager receives this activity as a Koin parameter and serves both as the source of
     * bottom bar state and as the bar's interaction handler.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    /**
     * Resolving the ResString needs a Context, so it happens here in the activity rather than in
     * the view model.
     */
    private fun navigate(navigate: SubscriptionsViewModel.Navigate) {
        when (navigate) {
            is SubscriptionsViewModel.Navigate.Browser -> openBrowser(this, navigate.url.resolve(this))
        }
    }

    @Composable
    private fun ScreenContent() {
        // Kept as a State object so that reading its value further down ties recomposition of the
        // bottom bar to changes in the manager's state.
        val bottomNavigationBarState = bottomNavigationManager.observeBottomNavigationBarState()

        NesTheme {
            AppContent(
                bottomNavigationBarState = bottomNavigationBarState,
            )
        }
    }

    @Composable
    private fun AppContent(
        bottomNavigationBarState: State<BottomNavigationBarState>,
    ) {
        // Edge-to-edge drawing is enabled in onCreate, so the scaffold pads the body with only the
        // horizontal and bottom safe-drawing insets and leaves the top side out.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            topBar = {
                TopBarContent()
            },
            bottomBar = {
                BottomBarContent(bottomNavigationBarState)
            },
        ) { innerPadding ->
            ScreenBody(innerPadding)
        }
    }

    @Composable
    private fun TopBarContent() {
        NesTextTopAppBar(
            title = stringResource(R.string.menu_item_subscriptions),
            showBackButton = true,
            onBackClick = ::navigateBack,
        )
    }

    private fun navigateBack() {
        // Going through the dispatcher lets any registered back callbacks run first; with none
        // registered, the activity finishes.
        onBackPressedDispatcher.onBackPressed()
    }

    @Composable
    private fun BottomBarContent(bottomNavigationBarState: State<BottomNavigationBarState>) {
        BottomNavigationBar(
            state = bottomNavigationBarState.value,
            interaction = bottomNavigationManager,
        )
    }

    @Composable
    private fun ScreenBody(innerPadding: PaddingValues) {
        SubscriptionsScreen(
            onOpenBrowserClicked = ::onNavigateAction,
            onOpenAuthenticatedBrowserClicked = ::openAuthenticatedBrowser,
            onAllSubscriptionsButtonClick = ::onAllSubscriptionsClicked,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        )
    }

    private fun onNavigateAction(action: NavigateAction) {
        viewModel.onOpenBrowserClicked(action)
    }

    /**
     * The string resource is turned into text here, so the view model receives a literal URL
     * rather than a resource id.
     */
    private fun openAuthenticatedBrowser(@StringRes resId: Int) {
        viewModel.onOpenAuthenticatedBrowserClicked(getString(resId))
    }

    private fun onAllSubscriptionsClicked() {
        viewModel.onAllSubscriptionsButtonClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        observe(viewModel.navigate, ::navigate)
        // Sets the selected tab in the manager before the content is composed, so the first frame
        // already shows More as selected.
        bottomNavigationManager.setSelectedTab(Tab.More)

        setContent {
            ScreenContent()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so a screen view is tracked each time
        // and not only when the activity is created.
        viewModel.trackScreen()
    }
}
