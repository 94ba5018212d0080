/*
 * Lists the taxi trips booked on the currently selected card and lets the user cancel a trip or
 * start a new booking. Trips load on every resume, menu refresh and pull-to-refresh:
 * retrieveTaxiTrips calls the API, delivers the result on the main thread, and
 * onRetrieveTaxiTripsSuccess builds a TaxiTripAdapter whose row tap opens the booking details. A
 * cancel starts from onEvent, asks for confirmation, shows a progress dialog while the request
 * runs, and on success shows a dialog and reloads the list. Trip loads and cancels are held in
 * separate disposable containers, so that pausing drops pending loads while cancels keep running
 * until onDestroy.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.overview

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

import nl.ns.android.activity.zakelijk.ZakelijkCardRequiredFragment
import nl.ns.android.configuration.Configuration
import nl.ns.android.util.DateTimeUtil
import nl.ns.android.zakelijk.event.CancelTaxiTripEvent
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.TaxiDestination
import nl.ns.feature.taxi.domain.model.TaxiBooking
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.account.model.feature.AvailableProduct
import nl.ns.lib.authentication.data.network.CustomerBusinessAuthApiService
import nl.ns.lib.authentication.data.network.response.auth.TaxiTrip
import nl.ns.lib.authentication.data.network.response.auth.TaxiTripResponse
import nl.ns.spaghetti.databinding.FragmentZakelijkTaxiTripsOverviewBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

@StabilityInferred(parameters = 0)
class TaxiTripsOverviewFragment : ZakelijkCardRequiredFragment(),
    KoinComponent {

    /**
     * Holds trip-load subscriptions. onPause clears it, so a late response is dropped, and the
     * container stays usable for the load that onResume starts.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds cancel requests. Only onDestroy disposes it, so a cancel that is still running can
     * finish while the fragment is paused.
     */
    private val cancelDisposables = CompositeDisposable()

    /**
     * Set in onCreateOptionsMenu and null before that, so the progress calls on it use safe calls
     * and are skipped until the menu exists.
     */
    private var refreshMenuItem: MenuItem? = null
    /**
     * Only one cancel progress dialog is kept. A new cancel closes the previous one before showing
     * its own.
     */
    private var cancelProgressDialog: ProgressDialog? = null
    /**
     * Assigned only when a response has trips. An empty response leaves the last list in place.
     */
    private var trips: List<TaxiTrip> = emptyList()
    private var taxiTripAdapter: TaxiTripAdapter? = null

    private var _binding: FragmentZakelijkTaxiTripsOverviewBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroy has nulled
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)

    private val analyticsTracker: AnalyticsTracker by inject()
    private val customerBusinessAuthApiService: CustomerBusinessAuthApiService by inject()
    /**
     * Resolved lazily with the hosting activity as its parameter, so first use needs an attached
     * fragment, because requireActivity throws otherwise.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(requireActivity()) }

    override fun getCardSelectorView() = binding.cardSelector

    override fun getFilter(): AvailableProduct = AvailableProduct.TAXI

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The button and the action open the same flow. Both need a selected card, or they show a
        // dialog instead.
        binding.newTaxiBooking.setOnClickListener { navigateToTaxiBookingFlow() }
        binding.newTaxiBookingAction.setOnClickListener { navigateToTaxiBookingFlow() }

        // Pull-to-refresh uses the same load as the menu item and onResume.
        binding.refreshLayout.setOnRefreshListener { retrieveTaxiTrips(true) }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves the refresh item as the only entry this fragment puts in the menu.
        menu.clear()
        inflater.inflate(nl.ns.spaghetti.R.menu.refresh_menu, menu)

        refreshMenuItem = menu.findItem(nl.ns.spaghetti.R.id.refresh)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentZakelijkTaxiTripsOverviewBinding.inflate(inflater, container, false)
        onCreateView(inflater, container, savedInstanceState, nl.ns.spaghetti.R.layout.fragment_zakelijk_taxi_trips_overview)

        // Without this call, onCreateOptionsMenu is never called, and refreshMenuItem stays null.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onDestroy() {
        // Disposing stops cancel callbacks from showing dialogs for a destroyed fragment. The
        // binding is dropped after super.
        cancelDisposables.dispose()
        super.onDestroy()
        _binding = null
    }

    fun onEvent(event: CancelTaxiTripEvent) {
        // A trip that may not be cancelled only gets an informational dialog. No request is sent.
        if (!event.trip.mayCancel) {
            AlertDialogHelper.createSimpleOkDialogAndShow(
                R.string.zakelijk_taxi_trip_may_not_cancel,
                AlertDialogHelper.OK_STRING_RES,
                activity
            )
        } else {
            AlertDialogHelper.createSimpleYesNoDialogAndShow(
                R.string.zakelijk_taxi_trip_cancel_message,
                nl.ns.framework.localization.content.R.string.global_yes,
                nl.ns.framework.localization.content.R.string.global_no,
                { _, _ ->
                    getCurrentCard()?.run {
                        analyticsTracker.trackLegacyEvent(
                            "Zakelijk",
                            "taxiAnnuleren",
                            "Rit annuleren",
                            1L
                        )
                        cancelProgressDialog?.cancel()
                        cancelProgressDialog = ProgressDialog.show(
                            activity,
                            getString(R.string.zakelijk_taxi_trip_cancel_loading_title),
                            getString(R.string.zakelijk_taxi_trip_cancel_loading)
                        )

                        // A null tripId is sent as an empty string. Both the success and failure
                        // callbacks close the progress dialog.
                        val disposable: Disposable = Configuration.getCustomerBusinessAuthApiService()
                            .cancelTaxi(engravedId, event.trip.tripId.orEmpty())
                            .compose(Rx2Transformers.applyIoSchedulersCompletable())
                            .subscribe({ onCancelTaxiSuccess() }, { onCancelTaxiFailure(it) })

                        // Tracked apart from the trip loads so it outlives onPause and is disposed in onDestroy.
                        cancelDisposables.add(disposable)
                    }
                }, activity
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the click. Other items go to the base handler.
        if (item.itemId == nl.ns.spaghetti.R.id.refresh) {
            refresh()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Clearing drops any pending trip request so its callbacks never touch views
        // after the fragment leaves the foreground. clear() keeps the container usable, and
        // onResume starts a fresh load.
        compositeDisposable.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked and the list reloaded on every resume, so returning from the
        // booking flow shows current trips.
        analyticsTracker.trackScreen(Avo.ScreenName.BOOKTAXI_TRIPSOVERVIEW)
        refresh()
    }

    private fun navigateToTaxiBookingFlow() {
        // With no selected card there is no engravedId to book with, so an explanation dialog is
        // shown instead.
        val selectedRpCard = getCurrentCard()

        if (selectedRpCard != null) {
            navigationManager.navigateTo(
                TaxiDestination.StartTaxiBooking(
                    selectedRpCard.engravedId
                )
            )
        } else {
            AlertDialogHelper.createSimpleOkDialogAndShow(
                R.string.zakelijk_taxi_no_cards,
                AlertDialogHelper.OK_STRING_RES,
                activity
            )
        }
    }

    override fun hideInactiveCards(): Boolean {
        return false
    }

    /**
     * Logs the error as a warning, closes the progress dialog, then shows the cancel error dialog.
     */
    private fun onCancelTaxiFailure(throwable: Throwable) {
        Timber.w(throwable, "An error occurred cancelling the trip.")
        cancelProgressDialog?.cancel()
        taxiCancelFailure()
    }

    /**
     * The refresh after the success dialog reloads the list, so the cancelled trip's new state
     * appears.
     */
    private fun onCancelTaxiSuccess() {
        cancelProgressDialog?.cancel()
        AlertDialogHelper.createSimpleOkDialogAndShow(
            R.string.zakelijk_taxi_trip_cancel_success,
            AlertDialogHelper.OK_STRING_RES,
            requireActivity()
        )
        refresh()
    }

    /**
     * The throwable is null when retrieveTaxiTrips had no selected card, so only the generic
     * message is logged.
     */
    private fun onRetrieveTaxiTripsFailure(throwable: Throwable?) {
        Timber.e(throwable, "An error occurred retrieving the taxi trips.")
        removeOptionsIndeterminateProgress()
        AlertDialogHelper.createSimpleOkDialogAndShow(
            R.string.zakelijk_taxi_error_get_trips,
            AlertDialogHelper.OK_STRING_RES, requireActivity()
        )
    }

    private fun onRetrieveTaxiTripsSuccess(response: TaxiTripResponse) {
        // Stops both loading indicators that retrieveTaxiTrips started.
        removeOptionsIndeterminateProgress()
        val rpTrips = response.trips
        val noTrips = rpTrips.isEmpty()
        val hasTrips = !noTrips

        // Zero trips show the empty message and hide the list. With three trips it is the other
        // way round.
        binding.emptyTransactionsMessage.visibility = if (noTrips) View.VISIBLE else View.GONE
        binding.taxiTrips.visibility = if (hasTrips) View.VISIBLE else View.GONE

        if (hasTrips) {
            trips = rpTrips
            taxiTripAdapter = TaxiTripAdapter(requireContext(), rpTrips) {
                // A tap turns the trip's date into a LocalDate for TaxiBooking. The card is read
                // at tap time, and an empty engravedId is passed if none is selected then.
                val date = DateTimeUtil.toLocalDateTime(it.date).toLocalDate()

                val taxiBooking = TaxiBooking(it.tripId, date)
                val engravedId = getCurrentCard()?.engravedId.orEmpty()

                navigationManager.navigateTo(TaxiDestination.TaxiBookingDetails(taxiBooking, engravedId))
            }
            binding.taxiTrips.adapter = taxiTripAdapter
        } else {
            // An empty adapter replaces the previous one, so trips from an earlier load are not
            // left on screen.
            binding.taxiTrips.adapter = TaxiTripAdapter(requireContext(), emptyList()) { }
        }
    }

    /**
     * Every refresh path passes true.
     */
    private fun refresh() = retrieveTaxiTrips(true)

    private fun removeOptionsIndeterminateProgress() {
        // Removing the action view ends the spinner that retrieveTaxiTrips put on the menu item.
        refreshMenuItem?.actionView = null
        binding.refreshLayout.isRefreshing = false
    }

    private fun retrieveTaxiTrips(loadingRefresh: Boolean) {
        // Both indicators start before the request. The success and failure handlers each remove
        // both.
        refreshMenuItem?.setActionView(nl.ns.spaghetti.R.layout.actionbar_indeterminate_progress)
        binding.refreshLayout.isRefreshing = true
        val card = getCurrentCard()

        if (card != null) {
            // Results are moved to the main thread because both handlers update views and show
            // dialogs.
            val disposable = customerBusinessAuthApiService.retrieveTaxiTrips(card.engravedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { d -> onRetrieveTaxiTripsSuccess(d.payload as TaxiTripResponse) },
                    this::onRetrieveTaxiTripsFailure
                )
            compositeDisposable.add(disposable)
        } else {
            // No selected card goes through the failure path, so the indicators stop and the error
            // dialog still appears.
            onRetrieveTaxiTripsFailure(null)
        }
    }

    /**
     * Called only from onCancelTaxiFailure, after the progress dialog is closed.
     */
    private fun taxiCancelFailure() {
        AlertDialogHelper.createSimpleOkDialogAndShow(
            R.string.zakelijk_taxi_trip_cancel_error,
            AlertDialogHelper.OK_STRING_RES,
            activity
        )
    }
}
