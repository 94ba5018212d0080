/*
 * Shows the departures of one BtmStop, taken from the saved bundle or the intent extra, and lets
 * the user pick another stop, a time and a direction. One mutable State holds the time type, the
 * picked time and the direction. Each change to it is followed by
 * binding.departureTimes.update(stop, state). The departure times view sends clicks back through
 * BtmStopDetailsInteraction only between onResume and onPause, while the activity is set as its
 * interaction. Stop and state go into the saved bundle and are read back in onCreate, and the
 * search listener registered there is removed in onDestroy.
 */
package nl.ns.feature.departures.stop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Objects
import java.io.Serializable
import java.util.EnumSet
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.common.util.Constants
import nl.ns.component.departures.input.LocationInputView
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.BtmDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.time.picker.TimePickerDialogFragment
import nl.ns.feature.departures.stop.databinding.BtmStopActivityBinding
import nl.ns.feature.departures.stop.databinding.BtmStopDetailsViewBinding
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.btm.domain.departures.DepartureDirectionToggleState
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.places.model.PlaceType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BtmStopActivity : AppCompatActivity(), BtmStopDetailsInteraction, LocationInputView.LocationInputListener {

    companion object {
        /**
         * Results under any other request key are ignored by onDateTimeResult.
         */
        private const val SELECT_DATE_TIME_REQUEST_KEY = "select-date-time"
        /**
         * The value is read as a zone-less LocalDateTime and then placed in
         * Constants.DEFAULT_ZONE_ID.
         */
        private const val SELECTED_DATE_TIME_KEY = "selected-date-time"
        private const val STATE_EXTRA = "state"
        private const val TIME_SELECTOR_DIALOG_TAG = "timeSelector"

        /**
         * The plain "stop" key is the same one that readStopExtra reads and onSaveInstanceState
         * writes.
         */
        fun createIntent(context: Context, stop: BtmStop) = Intent(context, BtmStopActivity::class.java).putExtra("stop", stop)
    }

    /**
     * Serializable so the whole object fits in the saved bundle; its fields are changed in place
     * and the same instance goes to every update call.
     */
    class State : Serializable {
        /**
         * onTimeTypeSelected clears this for any type other than SELECT_TIME, and
         * applySelectedTime sets it together with SELECT_TIME.
         */
        var selectedTime: ZonedDateTime? = null
        var type: TimeSelectorType = TimeSelectorType.NOW
        /**
         * Starts as null and is replaced with the toggle's next direction in
         * onDirectionToggleClick.
         */
        var direction: BtmDepartureTimeDirection? = null
    }

    /**
     * Set in onCreate before any other use and replaced by onSearchResult; reading it before
     * onCreate throws.
     */
    private lateinit var stop: BtmStop
    /**
     * Both managers get this activity as a Koin parameter and are resolved on first use.
     */
    private val welneTiaNavigationManager: WelneTiaNavigationManager by inject { parametersOf(this) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE means no locking is
     * done.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BtmStopActivityBinding.inflate(layoutInflater)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") unused: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Null bundles and other keys are skipped; a missing value leaves the state as it is.
     */
    private fun onDateTimeResult(requestKey: String, bundle: Bundle?) {
        if (requestKey != SELECT_DATE_TIME_REQUEST_KEY || bundle == null) {
            return
        }
        val selectedDate = BundleCompat.getSerializable(bundle, SELECTED_DATE_TIME_KEY, LocalDateTime::class.java)
        selectedDate?.atZone(Constants.DEFAULT_ZONE_ID)?.let { selectedDateTime ->
            applySelectedTime(selectedDateTime)
        }
    }

    private fun onSearchResult(data: NavigationResult.Search) {
        // The title set in onCreate stays as it is; the list shows the new stop at the next
        // update, such as the one in onResume.
        stop = BtmStop.fromAutoCompleteLocation(data.location)
    }

    private var state: BtmStopActivity.State = BtmStopActivity.State()

    private fun applySelectedTime(dateTime: ZonedDateTime) {
        state.type = TimeSelectorType.SELECT_TIME
        state.selectedTime = dateTime
        binding.departureTimes.update(stop, state)
    }

    /**
     * Throws IllegalArgumentException when the intent has no extras, and NullPointerException when
     * no BtmStop is stored under "stop".
     */
    private fun readStopExtra(): BtmStop = requireNotNull(intent.extras) {
        "Missing required intent extras"
    }.let { extras ->
        Objects.requireNonNull<BtmStop>(
            BundleCompat.getSerializable(extras, "stop", BtmStop::class.java),
            "Missing required stop intent extra"
        )
    }

    private fun setupViewOnMapButton(details: BtmStopDetailsViewBinding) {
        details.viewOnMapButton.setOnClickListener { openStopOnMap(it) }
    }

    private fun openStopOnMap(@Suppress("UNUSED_PARAMETER") view: View) {
        // A stop without a code does nothing on click, because the map destination needs the code.
        stop.code?.let { code ->
            welneTiaNavigationManager.navigateTo(
                WelneTiaDestination.HomeWithSelectedLocation(
                    LatLng(stop.latitude, stop.longitude),
                    code,
                    listOf(WelneTiaFilter.FilterDescriptor.OV)
                )
            )
        }
    }

    override fun onDepartureTimeClicked(departureTime: BtmDepartureTime) {
        navigationManager.navigateTo(BtmDestination.BtmDepartureDetails(departureTime))
    }

    override fun onLineClicked(stop: BtmStop, departureTime: BtmDepartureTime) {
        navigationManager.navigateTo(BtmDestination.BtmRoute(departureTime))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing is turned on first, so that TopBarInsets and ContentInsets can pad
        // the app bar and the stop details for the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The toolbar, app bar and map button are in the details binding held by the departure
        // times view, not in the activity binding.
        val details = binding.departureTimes.holder.binding
        details.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        TopBarInsets.apply(details.appBar)
        ContentInsets.apply(details.stopDetails)
        setupViewOnMapButton(details)
        // A restored State replaces the default one; without one, the fresh State with type NOW
        // stays.
        savedInstanceState?.let { bundle ->
            BundleCompat.getSerializable(bundle, STATE_EXTRA, State::class.java)?.let { restoredState ->
                state = restoredState
            }
        }
        // Taken from the saved bundle after recreation, so a stop chosen by search is kept; the
        // intent extra is used otherwise.
        stop = savedInstanceState?.let { bundle ->
            BundleCompat.getSerializable(bundle, "stop", BtmStop::class.java)
        } ?: readStopExtra()
        title = stop.name
        // With this activity as owner, results arrive only while it is started.
        supportFragmentManager.setFragmentResultListener(SELECT_DATE_TIME_REQUEST_KEY, this) { requestKey, bundle ->
            this.onDateTimeResult(requestKey, bundle)
        }
        binding.departureTimes.setLocationInputListener(this)
        // Paired with the unregister in onDestroy.
        navigationManager.registerForNavigationResult(NavigationResult.Search::class) { data ->
            this.onSearchResult(data)
        }
    }

    override fun onDestroy() {
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
        super.onDestroy()
    }

    override fun onDirectionToggleClick(direction: BtmDepartureTimeDirection?) {
        // The toggle is built from the direction the view reports, not from state.direction;
        // next() gives the value that is stored.
        val next = DepartureDirectionToggleState.create(direction).next()
        state.direction = next.direction
        binding.departureTimes.update(stop, state)
    }

    override fun onLocationClick(view: View?) {
        navigationManager.navigateTo(SearchDestination.Search(SearchType.DEPARTURES, listOf(PlaceType.STOP)))
    }

    override fun onPause() {
        binding.departureTimes.onPause()
        // Clearing the interaction keeps clicks from reaching the activity while it is paused, and
        // onResume sets it again.
        binding.departureTimes.setInteraction(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.departureTimes.onResume()
        binding.departureTimes.setInteraction(this)
        // Reloads on every resume, which also shows a stop picked by search.
        binding.departureTimes.update(stop, state)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_EXTRA, state)
        // Saved under the same key as the intent extra, so onCreate reads either one with the same
        // code.
        outState.putSerializable("stop", stop)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onTimeTypeSelected(type: TimeSelectorType) {
        // SELECT_TIME leaves the state as it is; it changes only when the picker result arrives in
        // onDateTimeResult.
        if (type == TimeSelectorType.SELECT_TIME) {
            showTimePicker()
        } else {
            state.type = type
            // Any other type drops the time picked earlier so that it is not reused.
            state.selectedTime = null
            binding.departureTimes.update(stop, state)
        }
    }

    private fun showTimePicker() {
        // The picker opens at the last picked time, or with null when none was picked.
        val selectedTime = state.selectedTime?.toLocalDateTime()
        TimePickerDialogFragment.newInstance(
            EnumSet.noneOf(TimePickerDialogFragment.Option::class.java),
            null,
            selectedTime,
            false
        ).show(supportFragmentManager, TIME_SELECTOR_DIALOG_TAG)
    }
}
