/*
 * Hosts the taxi booking configuration screen: the ovChipCardNumber carried by the launching
 * intent goes to a Koin-provided view model, whose state is rendered with Compose. User actions
 * travel from Compose callbacks into the view model. The view model answers with navigation
 * events, observed here and turned into finishing, launching the booking overview, opening search,
 * a browser or a deep link. Search results return through the NavigationManager, registered in
 * onCreate and unregistered in onDestroy. An OK result from the booking overview closes this
 * screen with OK as well.
 */
package nl.ns.feature.taxi.ui.configurebooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.taxi.ui.R
import nl.ns.feature.taxi.ui.addOvChipCardNumber
import nl.ns.feature.taxi.ui.getOvChipCardNumber
import nl.ns.feature.taxi.ui.bookingoverview.BookingOverviewActivity
import nl.ns.feature.taxi.ui.common.TaxiBookingEmptyStateInteraction
import nl.ns.feature.taxi.ui.common.TaxiBookingEmptyStateScreen
import nl.ns.nessie.theme.LocalNesOptions
import nl.ns.nessie.theme.NesOptions
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfigureBookingActivity : AppCompatActivity() {
    companion object {
        /**
         * The number is put on the intent so the viewModel delegate can read it back with
         * getOvChipCardNumber when the view model is first created.
         */
        fun getIntent(context: Context, ovChipCardNumber: String): Intent =
            Intent(context, ConfigureBookingActivity::class.java).addOvChipCardNumber(ovChipCardNumber)
    }

    /**
     * Created lazily on first access, which is the navigation observer in onCreate. Because the
     * view model outlives configuration changes, the intent number only matters for its first
     * creation.
     */
    private val viewModel: ConfigureBookingViewModel by viewModel { parametersOf(intent.getOvChipCardNumber()) }

    /**
     * Lazily resolved by Koin with this activity as the definition parameter, so the manager is
     * bound to this screen.
     */
    private val navigationManager: NavigationManager by inject {
        parametersOf(this)
    }

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires; launching the overview later routes its result
     * to handleActivityResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActivityResult)

    // Pass an OK result from the booking overview on to the caller and close this screen.
    private fun handleActivityResult(activityResult: ActivityResult) {
        if (activityResult.isResultOk()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Provided to every composable below through LocalNesOptions in renderWithOptions.
     */
    private val nesOptions = NesOptions(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContent so the window is edge-to-edge before any
        // content is laid out.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Observing with this activity as lifecycle owner means navigation events are only handled
        // while the activity is at least STARTED.
        viewModel.navigation.observe(this) { handleNavigation(it) }

        // Built once per onCreate and passed down, so recompositions reuse the same callbacks
        // bound to the view model.
        val screenInteraction = ConfigureBookingScreenInteraction(
            onCloseButtonClicked = viewModel::onCloseButtonClicked,
            onConfirmButtonClicked = viewModel::onConfirmButtonClicked,
            onOriginTextFieldClicked = viewModel::onOriginTextFieldClicked,
            onDestinationTextFieldClicked = viewModel::onDestinationTextFieldClicked,
            onDateChanged = viewModel::onDateChanged,
            onTimeChanged = viewModel::onTimeChanged,
            onPhoneNumberTextChanged = viewModel::onPhoneNumberChanged,
            onDateIconClicked = viewModel::onDateIconClicked,
            onTimeIconClicked = viewModel::onTimeIconClicked,
            onDatePickerDismissed = viewModel::onDatePickerDismissed,
            onTimePickerDismissed = viewModel::onTimePickerDismissed,
            onNotesForDriverChanged = viewModel::onNotesForDriverChanged,
            onNumberOfPassengersChanged = viewModel::onNumberOfPassengersChanged
        )

        // The empty state's close button shares the same view model handler as the main screen's
        // close button.
        val emptyStateInteraction = TaxiBookingEmptyStateInteraction(
            onCloseButtonClicked = viewModel::onCloseButtonClicked,
            onEmptyStateButtonClicked = viewModel::onEmptyStateButtonClicked
        )
        setContent { renderContent(screenInteraction, emptyStateInteraction) }

        // Search results are forwarded to handleSearchResult for as long as this registration
        // stays active.
        navigationManager.registerForNavigationResult(
            NavigationResult.Search::class,
            ::handleSearchResult
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the handler registered in onCreate, pairing the two calls over the activity's
        // lifetime.
        navigationManager.unregisterForNavigationResult(
            NavigationResult.Search::class
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from search or the booking overview, so the
        // screen is tracked each time it becomes visible again.
        viewModel.trackScreen()
    }

    @Composable
    private fun renderContent(
        screenInteraction: ConfigureBookingScreenInteraction,
        emptyStateInteraction: TaxiBookingEmptyStateInteraction,
    ) {
        // Collection pauses while the lifecycle is below STARTED and resumes when it returns,
        // recomposing on each new state.
        val state = viewModel.state.collectAsStateWithLifecycle()
        NesTheme {
            renderWithOptions(screenInteraction, emptyStateInteraction, state)
        }
    }

    @Composable
    private fun renderWithOptions(
        screenInteraction: ConfigureBookingScreenInteraction,
        emptyStateInteraction: TaxiBookingEmptyStateInteraction,
        state: State<ConfigureBookingViewModel.State>
    ) {
        CompositionLocalProvider(
            LocalNesOptions provides nesOptions
        ) {
            renderScreenState(
                screenInteraction = screenInteraction,
                emptyStateInteraction = emptyStateInteraction,
                state = state
            )
        }
    }

    @Composable
    private fun renderScreenState(
        screenInteraction: ConfigureBookingScreenInteraction,
        emptyStateInteraction: TaxiBookingEmptyStateInteraction,
        state: State<ConfigureBookingViewModel.State>
    ) {
        // Loading shows a loader that can still be closed, Content shows the form wired to the
        // screen callbacks, and Error shows the shared empty state under the booking flow title.
        when (val stateValue = state.value) {
            is ConfigureBookingViewModel.State.Loading ->
                ConfigureBookingScreenLoader(viewModel::onCloseButtonClicked)

            is ConfigureBookingViewModel.State.Content ->
                ConfigureBookingScreen(stateValue, screenInteraction)

            is ConfigureBookingViewModel.State.Error ->
                TaxiBookingEmptyStateScreen(
                    stateValue.screen,
                    stringResource(R.string.booking_flow_title),
                    false,
                    true,
                    emptyStateInteraction,
                )
        }
    }

    private fun handleNavigation(navigation: ConfigureBookingViewModel.Navigation) {
        when (navigation) {
            // Finishing here sets no result, so the caller receives the default RESULT_CANCELED
            // unless a result was set earlier.
            ConfigureBookingViewModel.Navigation.CloseScreen -> finish()
            is ConfigureBookingViewModel.Navigation.GoToDetailsScreen ->
                resultLauncher.launch(
                    BookingOverviewActivity.getIntent(
                        this,
                        navigation.ovChipCardNumber,
                        navigation.bookingOverviewScreen
                    )
                )

            is ConfigureBookingViewModel.Navigation.AutoSuggest ->
                navigationManager.navigateTo(
                    SearchDestination.Search(navigation.searchType, navigation.placeTypes)
                )

            is ConfigureBookingViewModel.Navigation.OpenBrowser ->
                openBrowser(
                    destination = navigation.destination,
                )

            is ConfigureBookingViewModel.Navigation.Deeplink ->
                startActivity(
                    DeepLinkUtil.deepLinkIntent(
                        uri = navigation.destination,
                    )
                )
        }
    }

    /**
     * Both the chosen location and the searchType it was requested for go to the view model.
     */
    private fun handleSearchResult(searchResult: NavigationResult.Search) {
        viewModel.onSearchResult(searchResult.location, searchResult.searchType)
    }
}
