/*
 * Shows the trip options for a travel request. onCreate builds the helpers and a saved-state
 * object from the intent's request, and onResume fetches trips from the reisinfo API unless a
 * result under 15 seconds old is held; results go to the binding's mediator. Per-screen state
 * (request, fetch time, MivaTec result, selected index) lives in activityBundleState, which the
 * callback properties read and write, so it must exist before loadTrips or any callback runs. The
 * EventBus registration between onStart and onStop lets display-option changes force a reload, and
 * planDirect opens the optimal trip's details once, after the first successful fetch.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import de.greenrobot.event.EventBus
import hirondelle.date4j.DateTime
import java.io.Serializable
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import nl.zenmeren.bundlestatelib.state.annotations.BundleState
import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra
import nl.ns.android.activity.AbstractFragmentActivity
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ActivityReismogelijkhedenBinding
import nl.ns.feature.planner.preferences.TransferDurationService
import nl.ns.android.activity.reisplanner.reisadviesv5.ReisAdviesActivity
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OptionsPersistenceService
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewCustomizationOptions
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.ReismogelijkheidDisplayOptionsChanged
import nl.ns.android.configuration.Configuration
import nl.ns.android.database.ReisHistorieRepository
import nl.ns.android.domein.autocomplete.AutoCompleteLocation
import nl.ns.android.service.PropertyService
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequestHelper
import rx.android.schedulers.AndroidSchedulers

class ReisMogelijkhedenActivity : AbstractFragmentActivity(), ReisMogelijkhedenActivityCallback {
    data class ActivityIntentData(val travelRequest: TravelRequest, var forceRefresh: Boolean) : Serializable
    data class ActivityBundleState(var travelRequest: TravelRequest) : Serializable{
        var lastRetrievedTimeStamp: DateTime? = null
        var mivaTec : MivaTec? = null
        /**
         * Passed to the mediator unchanged on a successful fetch; the error path passes 0 instead.
         */
        var selectedIndex = -1
    }

    companion object {
        const val INTENT_STATE = "intent:state"
        const val PLAN_DIRECT = "intent:plandirect"
        /**
         * A fetched result is reused for this many seconds; after that shouldRefresh reports it
         * stale.
         */
        private const val CACHE_TIME_SECONDS = 15
    }

    @IntentExtra(name = INTENT_STATE)
    private lateinit var activityIntentData: ActivityIntentData
    @IntentExtra(name = PLAN_DIRECT)
    private var planDirect: Boolean = false

    @BundleState
    private var activityBundleState: ActivityBundleState? = null
    /**
     * Unsynchronized lazy init is enough because the binding is first touched by setContentView in
     * onCreate, and results are observed on the main thread.
     */
    private val binding : ActivityReismogelijkhedenBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityReismogelijkhedenBinding.inflate(layoutInflater) }
    private lateinit var reisHistorieRepository: ReisHistorieRepository
    private lateinit var optionsPersistenceService: OptionsPersistenceService
    private lateinit var travelRequestHelper: TravelRequestHelper

    /**
     * Read through the service on every access, so options saved there apply at the next
     * loadTrips.
     */
    private val customizationOptions: OverviewCustomizationOptions
        get() = optionsPersistenceService.customizationOptions

    /**
     * Set true in onCreate and cleared at the end of onResume and by some OK activity results; it
     * is read when a fetch result reaches the mediator.
     */
    private var animate = false

    private fun initToolbar() {
        setHomeAsUpEnabled()
        // Starts blank and swaps in the real title 500 ms later through the toolbar's message
        // queue.
        setHeader(R.string.empty)
        findViewById<View>(R.id.toolbar).postDelayed({ setHeader(R.string.travel_planner_trips_list_title) }, 500L)
    }

    /**
     * The request is always pushed to the helper and the mediator, but a fetch only happens when
     * forced, stale or empty. Example: fetched at 12:00:00 and resumed at 12:00:10 with no force
     * and a stored result, there is no fetch and the current display stays.
     */
    private fun loadTrips(forceRefresh: Boolean) {
        travelRequestHelper.setOptions(requireState().travelRequest)
        binding.mediator.reisVraag = requireState().travelRequest

        if (shouldRefresh() || forceRefresh || requireState().mivaTec == null) {
            binding.mediator.setLoading(true)
            // Clears the intent's force flag so later resumes fall back to the cache check.
            activityIntentData.forceRefresh = false

            Configuration.getInstance().reisInfoApiService
                    .getTrips(activityBundleState!!.travelRequest.createRequest(this), requireState().travelRequest.createHeaders())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ mivaTecV5: MivaTec ->
                        requireState().apply {
                            // Stored in the default zone, the same zone shouldRefresh compares
                            // against.
                            lastRetrievedTimeStamp = DateTime.now(TimeZone.getDefault())
                            mivaTec = mivaTecV5
                        }

                        binding.mediator.apply {
                            setLoading(false)
                            setReisAdvies(mivaTecV5, customizationOptions, animate, requireState().selectedIndex)
                        }
                        openTravelDetailsIfNecessary(mivaTecV5)
                    }, { error: Throwable ->
                        binding.mediator.apply {
                            setLoading(false)
                            onError(error)
                            // The stored mivaTec and timestamp are left as they were, so with no
                            // earlier result the next resume fetches again.
                            setReisAdvies(null, null, false, 0)
                        }
                    })
        }
    }

    /**
     * planDirect and its extra are both cleared so a recreated activity does not reopen details.
     * indexOf gives -1 if optimalTrip is not in the trips list.
     */
    private fun openTravelDetailsIfNecessary(mivaTec: MivaTec) {
        if (planDirect) {
            planDirect = false
            this.intent.removeExtra(PLAN_DIRECT)
            val optimalTrip = mivaTec.optimalTrip
            val index = mivaTec.trips.indexOf(optimalTrip)
            val intent = Intent(this@ReisMogelijkhedenActivity, ReisAdviesActivity::class.java)
            intent.putExtra("intent:reisAdviesState", ReisAdviesActivity.ReisAdviesActivityState(requireState().travelRequest, mivaTec.trips, optimalTrip, index))
            startActivity(intent)
        }
    }

    /**
     * Throws a NullPointerException if used before onCreate has set the state.
     */
    private fun requireState(): ActivityBundleState {
        return activityBundleState!!
    }

    /**
     * True when nothing was fetched or the fetch time plus 15 s is strictly before now. Example:
     * fetched at 10:00:00, it is false up to and including 10:00:15 and true at 10:00:16.
     */
    private fun shouldRefresh(): Boolean {
        return requireState().lastRetrievedTimeStamp
                ?.plus(0, 0, 0, 0, 0, CACHE_TIME_SECONDS, 0, DateTime.DayOverflow.Spillover)
                ?.lt(DateTime.now(TimeZone.getDefault()))
                ?: true
    }

    override var mivaTec: MivaTec?
        get() = requireState().mivaTec
        set(value) {
            requireState().mivaTec = value
        }

    override var selectedIndex: Int
        get() = requireState().selectedIndex
        set(value) {
            requireState().selectedIndex = value
        }
    override var travelRequest: TravelRequest
        get() = requireState().travelRequest
        set(value) {
            requireState().travelRequest = value
        }

    /**
     * Only RESULT_OK is handled. Codes 45 and 100–102 turn animation off, and 100–102 with data
     * also forward the chosen location and the code to the mediator; the cast throws if the extra
     * is missing or of another type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 45) {
                animate = false
            }
            if (data != null && (requestCode == 100 || requestCode == 101 || requestCode == 102)) {
                animate = false

                binding.mediator.setLocatie(data.getSerializableExtra("selectedLocation") as AutoCompleteLocation, requestCode)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setHeader(R.string.empty)
        binding.mediator.hideModality()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reisHistorieRepository = ReisHistorieRepository(this)
        optionsPersistenceService = OptionsPersistenceService()

        val propertyService = PropertyService()
        travelRequestHelper = TravelRequestHelper(TransferDurationService(propertyService), propertyService)

        setContentView(binding.root)
        initToolbar()

        animate = true

        if (activityBundleState == null) {
            val travelRequest = activityIntentData.travelRequest
            activityBundleState = ActivityBundleState(travelRequest)
        }

        requireState().lastRetrievedTimeStamp = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.clear()
        menuInflater.inflate(R.menu.reismogelijkheden_optionsmenu, menu)
        return true
    }

    /**
     * Invoked by EventBus through the onEvent name convention and always forces a fetch.
     */
    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEvent(event: ReismogelijkheidDisplayOptionsChanged) {
        loadTrips(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.customize_reismogelijkheden -> {
                binding.mediator.onReisMogelijkhedenCustomizationClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mediator.onPause()
    }

    override fun onResume() {
        super.onResume()

        trackScreen("ReisMogelijkheid")
        loadTrips(activityIntentData.forceRefresh)

        animate = false
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice; registerSticky also delivers a sticky
        // options-changed event that was posted while the screen was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this)
        }
        binding.mediator.onStart()
    }

    override fun onStop() {
        binding.mediator.onStop()
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun getSelectedTab(): Int {
        return 0
    }

    /**
     * Saves the current request to history before forcing a fresh fetch.
     */
    override fun plan() {
        reisHistorieRepository.insertReisVraag(travelRequest)
        loadTrips(true)
    }
}
