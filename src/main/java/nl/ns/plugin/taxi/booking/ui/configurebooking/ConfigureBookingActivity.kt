/*
 * Hosts the taxi booking form as a Compose screen driven by ConfigureBookingViewModel. The
 * OV-chipcard number travels in the launching Intent into the view model's parameters. The view
 * model's state flow decides whether the loader, the form or the empty state is drawn. Its
 * navigation LiveData is turned here into activity launches, browser opens, deep links or search
 * navigation. Search results come back through NavigationManager and are handed to onSearchResult,
 * with the listener registered in onCreate and removed in onDestroy. A successful result from the
 * booking overview is passed on as RESULT_OK and closes this screen as well.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.nessie.theme.LocalNesOptions
import nl.ns.nessie.theme.NesOptions
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.OVChipCardNumber
import nl.ns.plugin.taxi.booking.ui.addOvChipCardNumber
import nl.ns.plugin.taxi.booking.ui.getOvChipCardNumber
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewActivity
import nl.ns.plugin.taxi.booking.ui.common.TaxiBookingEmptyStateInteraction
import nl.ns.plugin.taxi.booking.ui.common.TaxiBookingEmptyStateScreen
import nl.ns.plugin.taxi.booking.ui.configurebooking.ConfigureBookingViewModel.Navigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfigureBookingActivity : AppCompatActivity() {

    /**
     * The card number is read from the intent only on first access of viewModel, which happens in
     * onCreate once the intent is set.
     */
    private val viewModel: ConfigureBookingViewModel by viewModel { parametersOf(intent.getOvChipCardNumber()) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity reaches STARTED. Only an OK result from the details screen ends this flow; any
     * other result leaves the user on the form.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.isResultOk()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    /**
     * Handed to every composable inside setContent through LocalNesOptions.
     */
    private val nesOptions: NesOptions = NesOptions(true)

    companion object {
        // Stores the card number's raw value so that getOvChipCardNumber can read it back when the
        // view model is created.
        fun getIntent(context: Context, ovChipCardNumber: OVChipCardNumber): Intent {
            return Intent(context, ConfigureBookingActivity::class.java).addOvChipCardNumber(ovChipCardNumber.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // With the activity as lifecycle owner, navigation events are delivered only while it is
        // at least started, and the observer is dropped on destroy.
        viewModel.navigation.observe(this) { navigation ->
            when (navigation) {
                Navigation.CloseScreen -> finish()
                is Navigation.GoToDetailsScreen -> activityResultLauncher.launch(
                    BookingOverviewActivity.getIntent(this, navigation.ovChipCardNumber, navigation.bookingOverviewScreen)
                )
                is Navigation.AutoSuggest -> navigationManager.navigateTo(SearchDestination.Search(navigation.searchType, navigation.placeTypes))
                is Navigation.OpenBrowser -> openBrowser(navigation.destination)
                is Navigation.Deeplink -> startActivity(DeepLinkUtil.deepLinkIntent(navigation.destination))
            }
        }
        with(viewModel) {
            // Built once, outside setContent, so recomposition reuses the same function references
            // instead of creating new ones.
            val configureBookingScreenInteraction = ConfigureBookingScreenInteraction(
                ::onCloseButtonClicked,
                ::onConfirmButtonClicked,
                ::onOriginTextFieldClicked,
                ::onDestinationTextFieldClicked,
                ::onDateChanged,
                ::onTimeChanged,
                ::onPhoneNumberChanged,
                ::onDateIconClicked,
                ::onTimeIconClicked,
                ::onDatePickerDismissed,
                ::onTimePickerDismissed,
                ::onNotesForDriverChanged,
                ::onNumberOfPassengersChanged,
            )
            val emptyStateInteraction = TaxiBookingEmptyStateInteraction(::onCloseButtonClicked, ::onEmptyStateButtonClicked)
            setContent {
                // Collection pauses while the lifecycle is below STARTED and resumes when the
                // screen is visible again.
                val state = viewModel.state.collectAsStateWithLifecycle()

                NesTheme {
                    CompositionLocalProvider(LocalNesOptions provides nesOptions) {
                        val value = state.value
                        when (value) {
                            is ConfigureBookingViewModel.State.Loading -> ConfigureBookingScreenLoader(viewModel::onCloseButtonClicked)
                            is ConfigureBookingViewModel.State.Content -> ConfigureBookingScreen(
                                state = value,
                                interaction = configureBookingScreenInteraction
                            )

                            is ConfigureBookingViewModel.State.Error -> TaxiBookingEmptyStateScreen(
                                value.screen,
                                stringResource(R.string.booking_flow_title),
                                false,
                                true,
                                emptyStateInteraction
                            )
                        }
                    }
                }
            }
        }
        // Passes the picked location back to the view model together with the search type that was
        // requested.
        navigationManager.registerForNavigationResult(NavigationResult.Search::class) {
            viewModel.onSearchResult(it.location, it.searchType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed here so the navigation manager keeps no callback for a destroyed activity.
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked again after returning from the search,
        // browser or details screens.
        viewModel.trackScreen()
    }
}
