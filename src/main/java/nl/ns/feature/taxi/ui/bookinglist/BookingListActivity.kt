/*
 * Hosts the taxi booking list screen. It draws one of three Compose screens, chosen by the view
 * model's state, and passes user actions back to the view model through interaction objects. It
 * also turns the view model's navigation events into screen launches, browser openings or closing
 * the activity. The booking overview and configure-booking screens both start through one result
 * launcher, so an OK result from either refreshes the list.
 */
package nl.ns.feature.taxi.ui.bookinglist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.feature.taxi.ui.R
import nl.ns.feature.taxi.ui.bookingoverview.BookingOverviewActivity
import nl.ns.feature.taxi.ui.common.TaxiBookingEmptyStateInteraction
import nl.ns.feature.taxi.ui.common.TaxiBookingEmptyStateScreen
import nl.ns.feature.taxi.ui.configurebooking.ConfigureBookingActivity
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BookingListActivity : AppCompatActivity() {

    private val viewModel by viewModel<BookingListViewModel>()

    /**
     * The manager is built with this activity as its Koin parameter, and the same instance goes to
     * every screen variant below.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, which
     * the Activity Result API requires.
     */
    private val bookingResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Every successful result leads to the booking list being refreshed
        if (ActivityUtils.isResultOk(it)) {
            viewModel.refreshBookingList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity drops below STARTED and
            // restarts it on the next start, so navigation events are not handled while the
            // activity is stopped, for example behind a launched booking screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    navigation(it)
                }
            }
        }

        setContent {
            val state = viewModel.state.collectAsStateWithLifecycle()
            // These interaction objects are rebuilt whenever the setContent lambda recomposes;
            // they only forward method references to the view model.
            val interaction = BookingListInteraction(
                backButtonClicked = viewModel::onBackButtonClicked,
                categoryClicked = viewModel::onCategoryClicked,
                bookingItemClicked = viewModel::onBookingClicked,
                newBookingClicked = viewModel::onNewBookingClicked,
                cardSelectorInteraction = viewModel::onCardSelectorClicked
            )
            val emptyStateInteraction = TaxiBookingEmptyStateInteraction(
                backButtonClicked = viewModel::onBackButtonClicked,
                cardCheckClicked = viewModel::onEmptyStateButtonClicked
            )
            val cardSelectorInteraction = CardSelectorInteraction(
                onDismiss = viewModel::cardSelectorClosed,
                onChooseCard = viewModel::cardSelectorOnChooseCardClicked
            )
            val bottomNavigationState by bottomNavigationManager.observeBottomNavigationBarState()
            // Called during composition, so it runs again on every recomposition, keeping the More
            // tab selected while this screen shows.
            bottomNavigationManager.setSelectedTab(Tab.More)
            NesTheme {
                // The when covers Content, Error and Loading; Error reuses the shared empty-state
                // screen, whose button calls onEmptyStateButtonClicked.
                when (val screenState = state.value) {
                    is BookingListViewModel.State.Content -> BookingListScreen(
                        state = screenState,
                        interaction = interaction,
                        cardSelectorInteraction = cardSelectorInteraction,
                        bottomNavigationState = bottomNavigationState,
                        bottomNavigationManager = bottomNavigationManager
                    )

                    is BookingListViewModel.State.Error -> TaxiBookingEmptyStateScreen(
                        screenState = screenState.screen,
                        title = stringResource(R.string.booking_list_title),
                        interaction = emptyStateInteraction,
                        bottomNavigationState = bottomNavigationState,
                        bottomNavigationManager = bottomNavigationManager
                    )

                    is BookingListViewModel.State.Loading -> BookingListScreenLoader(
                        onBackButtonClicked = viewModel::onBackButtonClicked,
                        bottomNavigationState = bottomNavigationState,
                        bottomNavigationManager = bottomNavigationManager
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, including after a launched booking screen
        // finishes, so the screen is tracked each time it becomes visible again.
        viewModel.trackScreen()
    }

    /**
     * Only the overview and configure screens go through bookingResultLauncher, so only their
     * results can trigger a refresh; deep links and the browser start without a result, so
     * returning from them does not refresh the list.
     */
    private fun navigation(navigation: BookingListViewModel.Navigation) {
        when (navigation) {
            is BookingListViewModel.Navigation.ToBookingOverviewScreen -> {
                bookingResultLauncher.launch(
                    BookingOverviewActivity.getIntent(
                        this,
                        navigation.ovChipCardNumber,
                        navigation.taxiBooking
                    )
                )
            }

            is BookingListViewModel.Navigation.ToConfigureBookingScreen -> {
                bookingResultLauncher.launch(ConfigureBookingActivity.getIntent(this, navigation.ovChipCardNumber))
            }

            is BookingListViewModel.Navigation.Close -> finish()

            is BookingListViewModel.Navigation.Deeplink -> startActivity(
                DeepLinkUtil.deepLinkIntent(navigation.destination)
            )

            is BookingListViewModel.Navigation.OpenBrowser -> openBrowser(navigation.destination)
        }
    }

    companion object {
        /**
         * Callers start this screen with a plain intent that carries no extras.
         */
        fun getIntent(context: Context): Intent = Intent(context, BookingListActivity::class.java)
    }
}
