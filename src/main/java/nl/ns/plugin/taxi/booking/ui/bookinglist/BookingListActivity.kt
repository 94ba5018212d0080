/*
 * Shows the taxi booking list screen. It draws the view model's state with Compose and turns the
 * view model's navigation events into screen launches, deep links, browser opens or finishing.
 * Taps in the screens go straight to view model methods through interaction objects. The view
 * model answers with navigation events, which the activity collects while it is started. The
 * booking overview and configure-booking screens are both opened through one result launcher, and
 * an OK result from either one makes the view model reload the list.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewActivity
import nl.ns.plugin.taxi.booking.ui.common.TaxiBookingEmptyStateInteraction
import nl.ns.plugin.taxi.booking.ui.common.TaxiBookingEmptyStateScreen
import nl.ns.plugin.taxi.booking.ui.configurebooking.ConfigureBookingActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BookingListActivity : AppCompatActivity() {

    private val viewModel by viewModel<BookingListViewModel>()
    /**
     * The activity is passed to the injected manager as a parameter. The manager supplies the
     * bottom bar state and also serves as the bottom bar's click handler in every screen state.
     */
    private val navigationManager: BottomNavigationManager by inject { parametersOf(this) }

    /**
     * The launcher is registered as a field initializer, so it is set up before the activity
     * reaches STARTED, as the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.isResultOk()) {
            // A result that is not OK, such as backing out of the launched screen, leaves the
            // current list as it is.
            viewModel.refreshBookingList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before the content is set, so the window is already edge-to-edge when the
        // Compose screens first draw.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts again when
            // it is started. This means navigation is only acted on while the activity is visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    navigation(it)
                }
            }
        }

        setContent {
            // Like the navigation collection, this state collection pauses while the lifecycle is
            // below STARTED.
            val state by viewModel.state.collectAsStateWithLifecycle()

            val bookingListInteraction = BookingListInteraction(
                onBackButtonClicked = viewModel::onBackButtonClicked,
                onCategoryClicked = viewModel::onCategoryClicked,
                onBookingClicked = viewModel::onBookingClicked,
                onNewBookingClicked = viewModel::onNewBookingClicked,
                onCardSelectorClicked = viewModel::onCardSelectorClicked,
            )

            // The empty-state top bar action reuses the back handler, so it ends in the same
            // navigation as the list's back button.
            val emptyStateInteraction = TaxiBookingEmptyStateInteraction(
                onTopBarActionClicked = viewModel::onBackButtonClicked,
                onEmptyStateButtonClicked = viewModel::onEmptyStateButtonClicked
            )

            val cardSelectorInteraction = CardSelectorInteraction(
                cardSelectorClosed = viewModel::cardSelectorClosed,
                onChooseCardClicked = viewModel::cardSelectorOnChooseCardClicked
            )

            val bottomNavigationBarState by navigationManager.observeBottomNavigationBarState()
            // This sits inside the composable content, so it runs again each time this scope
            // recomposes, not just once.
            navigationManager.setSelectedTab(Tab.More)

            NesTheme {
                // The delegated state is copied into a local so each branch can smart-cast it to
                // its subtype.
                when (val nonNullState = state) {
                    is BookingListViewModel.State.Content -> {
                        BookingListScreen(
                            state = nonNullState,
                            bookingListInteraction = bookingListInteraction,
                            cardSelectorInteraction = cardSelectorInteraction,
                            bottomNavigationBarState = bottomNavigationBarState,
                            bottomNavigationBarInteraction = navigationManager
                        )
                    }

                    is BookingListViewModel.State.Error -> {
                        TaxiBookingEmptyStateScreen(
                            screen = nonNullState.screen,
                            appBarTitle = stringResource(R.string.booking_list_title),
                            interaction = emptyStateInteraction,
                            bottomNavigationBarState = bottomNavigationBarState,
                            bottomNavigationBarInteraction = navigationManager
                        )
                    }

                    is BookingListViewModel.State.Loading -> {
                        BookingListScreenLoader(
                            onBackButtonClicked = viewModel::onBackButtonClicked,
                            bottomNavigationBarState = bottomNavigationBarState,
                            bottomNavigationBarInteraction = navigationManager
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from screens this activity launched, so
        // each return is tracked again.
        viewModel.trackScreen()
    }

    private fun navigation(navigationDestination: BookingListViewModel.Navigation) {
        // Only the overview and configure destinations use the result launcher, because their
        // outcome can change the list. Deep links and the browser are fire-and-forget.
        when (navigationDestination) {
            is BookingListViewModel.Navigation.ToBookingOverviewScreen -> activityResultLauncher.launch(
                BookingOverviewActivity.getIntent(
                    this,
                    navigationDestination.ovChipCardNumber,
                    navigationDestination.taxiBooking
                )
            )

            is BookingListViewModel.Navigation.ToConfigureBookingScreen -> activityResultLauncher.launch(
                ConfigureBookingActivity.getIntent(
                    this,
                    navigationDestination.ovChipCardNumber
                )
            )

            is BookingListViewModel.Navigation.Close -> finish()
            is BookingListViewModel.Navigation.Deeplink -> {
                startActivity(
                    DeepLinkUtil.deepLinkIntent(
                        navigationDestination.destination
                    )
                )
            }

            is BookingListViewModel.Navigation.OpenBrowser -> openBrowser(navigationDestination.destination)
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen loads its data entirely through the view
         * model.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, BookingListActivity::class.java)
        }
    }
}
