/*
 * Shows one saved route as a vertical list item: an origin/destination header, upcoming
 * departures, a direction toggle, a notifications switch and a context menu. A caller passes in a
 * route through the public update, which sets the toggle and calls updateTraject. That builds a
 * travel request for the current time and user location, and update(TravelRequest) fetches trip
 * data through getMivaTec and passes the filtered result to the trips view. Toggle, menu and
 * switch actions change flags on the shared traject field, save it with updateLocalStore and fetch
 * again. Several handlers read traject with !! or checkNotNull, so update(traject, ...) has to run
 * before the user interacts.
 */
package nl.ns.android.activity.mytrips.itineraries.traject

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import de.greenrobot.event.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import kotlin.jvm.optionals.getOrNull

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject
import nl.ns.android.activity.mytrips.itineraries.traject.events.DeleteTrajectEvent
import nl.ns.android.commonandroid.StateToggleImageButton
import nl.ns.android.domein.seintjes.ItineraryRepository
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import nl.ns.component.permissions.PermissionHelper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.model.filterDepartedTrips
import nl.ns.lib.mivatec.domain.usecase.GetMivaTecRx
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.TrajectItemViewBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * The view is its own popup-menu and toggle listener, so openContextMenu and the direction toggle
 * both call back into onMenuItemClick and onClicked.
 */
class TrajectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    LinearLayoutCompat(context, attrs),
    PopupMenu.OnMenuItemClickListener, StateToggleImageButton.ToggleStateClickListener,
    KoinComponent {
    private val trajectenRepository: TrajectenRepository by inject()
    /**
     * Holds the snooze requests started by enableOrDisableNotifications.
     */
    private val compositeDisposable = CompositeDisposable()
    private val itineraryRepository: ItineraryRepository by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val getMivaTec: GetMivaTecRx by inject()
    /**
     * Null until the public update runs, then changed in place by the toggle, menu and switch
     * handlers and saved back through trajectenRepository.
     */
    private var traject: Traject? = null
    private var userLocation: Location? = null
    private var onHeaderClickedListener: OnHeaderClickedListener? = null
    private var onPermissionClickListener: OnPermissionClickListener? = null
    private var onSettingsClickListener: OnSettingsClickListener? = null
    /**
     * Inflated with this view as parent, so the layout's children are added directly to this
     * LinearLayoutCompat.
     */
    private val binding = TrajectItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The current trip fetch, disposed before each new one so a slower earlier response cannot
     * overwrite the result of a later request.
     */
    private var subscribe: Disposable? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        binding.loader.setColors(
            intArrayOf(
                ContextCompat.getColor(context, nl.ns.nessie.components.R.color.BgDefault),
                ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault),
            ),
        )
        // The ids given here are the values onClicked switches on and initialStateForToggleButton
        // returns, so the three lists must stay in step.
        binding.toggleDirection.setStates(
            listOf(
                StateToggleImageButton.ToggleState(
                    OUTBOUND,
                    R.drawable.icon_button_arrowdown_lblue,
                    R.drawable.icon_button_arrowdown_white,
                ),
                StateToggleImageButton.ToggleState(
                    RETOUR,
                    R.drawable.icon_button_arrowup_lblue,
                    R.drawable.icon_button_arrowup_white,
                ),
                StateToggleImageButton.ToggleState(
                    AUTOMATIC,
                    R.drawable.icon_button_switch_lblue,
                    R.drawable.icon_button_switch_white,
                ),
            ),
        )
        binding.toggleDirection.setToggleStateClickListener(this)
        binding.permissionButton.setOnClickListener {
            askLocationPermission()
        }
        binding.seintjesAanpassen.setOnClickListener {
            setupTrajectMeldingen()
        }
        binding.contextMenu.setOnClickListener {
            openContextMenu()
        }
        binding.vanNaarHeader.setOnClickListener {
            // Passes traject as it stands, which is still null if the header is tapped before the
            // public update.
            onHeaderClickedListener?.onHeaderClicked(traject)
        }
    }

    private fun askLocationPermission() {
        onPermissionClickListener?.onLocationPermissionClicked()
    }

    private fun changeNumberOfDepartureTimesToDisplay() {
        val popup = PopupMenu(context, binding.contextMenu)
        popup.menuInflater.inflate(
            R.menu.traject_item_context_menu_change_number, popup.menu
        )
        // Each title must parse as an integer: choosing "3" sets numberOfTravelOptions to 3, saves
        // it, and fetches again for now.
        popup.setOnMenuItemClickListener { item ->
            // the menu item titles are the numbers to choose from
            traject!!.numberOfTravelOptions = item.title.toString().toInt()
            trajectenRepository.updateLocalStore(traject)
            // A new fetch is needed because onUpdate trims the result to numberOfTravelOptions
            // only when a response arrives.
            update(traject!!.createReisVraag(Date(), false, userLocation))
            true
        }
        popup.show()
    }

    private fun enableOrDisableNotifications(isChecked: Boolean) {
        // Both backend ids must be present; if either is missing, no request is sent and the
        // switch keeps its new position.
        val userBackendId = UserPreferences.getUser().getOrNull().let { it?.backendId?.getOrNull() }
        val trajectigenBackendId = traject?.backendId?.getOrNull()
        if (userBackendId == null || trajectigenBackendId == null) {
            return
        }
        // The snooze flag is the inverse of the switch. Switching on sends snooze false. The local
        // isSnoozed changes only after the request succeeds, so on failure the stored flag keeps
        // its old value.
        compositeDisposable.add(
            itineraryRepository.snooze(userBackendId, trajectigenBackendId, !isChecked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.w("Updated notifications snooze, set to: ${!isChecked}")
                    traject!!.isSnoozed = !isChecked
                    trajectenRepository.updateLocalStore(traject)
                }, { throwable -> Timber.e(throwable) })
        )
    }

    /**
     * Automatic mode wins over the switched flag: if both are true the toggle shows AUTOMATIC, and
     * only when neither is set does it show OUTBOUND.
     */
    private val initialStateForToggleButton: Int
        get() = if (traject!!.isAutomaticOutboundRetour) {
            AUTOMATIC
        } else if (traject!!.isOutboundRetourSwitched) {
            RETOUR
        } else {
            OUTBOUND
        }

    private fun onCheckedChanged(isChecked: Boolean) {
        val name = if (isChecked) {
            "my_trajectory_notifications_enabled"
        } else {
            "my_trajectory_notifications_disabled"
        }
        // The analytics event is sent before the request, so it is counted even when the ids are
        // missing or the request fails.
        analyticsTracker.trackSelectContent("button", name)
        enableOrDisableNotifications(isChecked)
    }

    private fun onUpdate(mivaTec: MivaTec) {
        binding.loader.stopLoading()
        // Hides the loader and keeps only trips that have not departed, limited to the route's
        // chosen number of options.
        update(mivaTec.filterDepartedTrips(traject!!.numberOfTravelOptions))
    }

    private fun openContextMenu() {
        PopupMenu(context, binding.contextMenu).apply {
            menuInflater.inflate(
                R.menu.traject_item_context_menu,
                menu
            )
            setOnMenuItemClickListener(this@TrajectItemView)
            show()
        }
    }

    /**
     * Sets only the automatic flag and leaves isOutboundRetourSwitched as it was, so a later
     * OUTBOUND or RETOUR choice is what clears it.
     */
    private fun setAutomaticOutboundRetour() {
        Toast.makeText(
            context,
            nl.ns.framework.localization.content.R.string.itinerary_automatically_switch_section_activated_message,
            Toast.LENGTH_LONG,
        ).show()
        traject!!.isAutomaticOutboundRetour = true
    }

    private fun setupTrajectMeldingen() {
        // Does nothing when no route has been set yet.
        EventBus.getDefault().post(SetupNotificationsEvent(traject ?: return))
    }

    private fun showLocationPermission() {
        binding.trips.visibility = GONE
        binding.permissionContainer.visibility = VISIBLE
    }

    private fun showTrip() {
        binding.trips.visibility = VISIBLE
        binding.permissionContainer.visibility = GONE
    }

    private fun updateTraject(traject: Traject) {
        // The request is built from the current time and the last known location, so the origin
        // and destination names can differ between calls in automatic mode.
        val travelRequest = traject.createReisVraag(Date(), false, userLocation)
        binding.tripCard.updateLocationNames(
            travelRequest.origin?.prettyName ?: "",
            null,
            travelRequest.destination?.prettyName ?: "",
        )
        update(travelRequest)
        // The listener is removed before isChecked is set, so reflecting the stored state does not
        // count as a user change and send analytics and a snooze request.
        binding.notificationSwitch.setOnCheckedChangeListener(null)
        binding.notificationSwitch.isChecked = !traject.isSnoozed
        binding.notificationSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            onCheckedChanged(
                isChecked
            )
        }
    }

    /**
     * Choosing AUTOMATIC without location permission shows the permission panel and leaves the
     * direction flags unchanged, but the route is still saved and fetched again below.
     */
    override fun onClicked(newState: StateToggleImageButton.ToggleState) {
        traject ?: return
        // Resets the panels first, so a permission prompt from an earlier AUTOMATIC choice is
        // hidden when another state is picked.
        showTrip()
        when (newState.id) {
            OUTBOUND -> {
                traject!!.isAutomaticOutboundRetour = false
                traject!!.isOutboundRetourSwitched = false
            }
            RETOUR -> {
                traject!!.isAutomaticOutboundRetour = false
                traject!!.isOutboundRetourSwitched = true
            }
            AUTOMATIC -> if (!PermissionHelper.hasLocationPermission(context)) {
                showLocationPermission()
            } else {
                setAutomaticOutboundRetour()
            }
            else -> {}
        }
        // Saves on every state change, even when no flag changed.
        trajectenRepository.updateLocalStore(traject)
        updateTraject(traject!!)
    }

    fun onError() {
        binding.loader.onError()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        item.itemId.let {
            return when (it) {
                R.id.settings -> {
                    // Throws IllegalStateException if the menu is used before a route has been
                    // set.
                    onSettingsClickListener?.onSettingsClicked(checkNotNull(traject))
                    true
                }
                R.id.changeNumber -> {
                    changeNumberOfDepartureTimesToDisplay()
                    true
                }
                R.id.delete -> {
                    // Posts the route as it stands, which can be null if no route has been set.
                    EventBus.getDefault().post(DeleteTrajectEvent(traject))
                    true
                }
                else -> false
            }
        }
    }

    fun setOnHeaderClickedListener(onHeaderClickedListener: OnHeaderClickedListener?) {
        this.onHeaderClickedListener = onHeaderClickedListener
    }

    fun setOnPermissionClickedListener(onPermissionClickedListener: OnPermissionClickListener?) {
        onPermissionClickListener = onPermissionClickedListener
    }

    fun setOnSettingsClickListener(onSettingsClickListener: OnSettingsClickListener?) {
        this.onSettingsClickListener = onSettingsClickListener
    }

    /**
     * Fields are assigned before the toggle is set, because initialStateForToggleButton reads
     * traject.
     */
    fun update(
        traject: Traject,
        onHeaderClickedListener: OnHeaderClickedListener?,
        userLocation: Location?,
    ) {
        this.onHeaderClickedListener = onHeaderClickedListener
        this.userLocation = userLocation
        this.traject = traject
        binding.toggleDirection.setState(initialStateForToggleButton)
        updateTraject(traject)
    }

    private fun update(travelRequest: TravelRequest) {
        // Empties the list and starts the loader before the new fetch, so old departures never
        // show under a new request.
        binding.trips.clear()
        binding.loader.startLoading()
        subscribe?.dispose()
        subscribe = getMivaTec(travelRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mivaTec ->
                onUpdate(
                    mivaTec
                )
            }, { onError() })
    }

    /**
     * Enables the toggle again once trip data has been shown.
     */
    private fun update(mivaTec: MivaTec) {
        binding.trips.update(mivaTec)
        binding.toggleDirection.isEnabled = true
    }

    fun interface OnSettingsClickListener {
        fun onSettingsClicked(traject: Traject)
    }

    fun interface OnHeaderClickedListener {
        fun onHeaderClicked(traject: Traject?)
    }

    fun interface OnPermissionClickListener {
        fun onLocationPermissionClicked()
    }

    /**
     * Ids for the three toggle states, used only inside this view.
     */
    companion object {
        private const val OUTBOUND = 0
        private const val RETOUR = 1
        private const val AUTOMATIC = 2
    }
}
