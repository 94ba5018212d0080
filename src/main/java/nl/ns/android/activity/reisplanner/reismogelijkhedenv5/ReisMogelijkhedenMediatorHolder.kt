/*
 * Holds the services, helpers and views that the travel-options screen's parts share, and fills
 * them all in one pass through init. The API service comes from the global configuration, the
 * repository and formatter are built from the view's context, and the views are looked up by id
 * under the given root. The callback is that same context cast to the activity callback interface.
 * mivaTec and travelRequest have no storage of their own and read and write straight through to
 * the callback, so init must run before any lateinit member or either of these properties is used.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import nl.ns.android.activity.R
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewCustomizationOptions
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkhedenRecyclerView
import nl.ns.android.configuration.Configuration
import nl.ns.android.database.ReisHistorieRepository
import nl.ns.android.service.backendapis.reisinfo.ReisInfoApiService
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.util.formatter.ReisDuurDurationFormatter

import rx.subscriptions.CompositeSubscription

class ReisMogelijkhedenMediatorHolder {

    lateinit var reisInfoApiService: ReisInfoApiService

    /**
     * Created eagerly, unlike the lateinit members, so it can be used before init runs.
     */
    val compositeSubscription = CompositeSubscription()
    /**
     * init never assigns this, so it stays null until other code sets it.
     */
    var customizationOptions: OverviewCustomizationOptions? = null

    lateinit var historyRepository: ReisHistorieRepository
    lateinit var durationFormatter: ReisDuurDurationFormatter

    lateinit var callback: ReisMogelijkhedenActivityCallback

    lateinit var toolbar: Toolbar
    lateinit var recyclerView: ReisMogelijkhedenRecyclerView
    lateinit var header: ReisMogelijkhedenHeader
    lateinit var planSettings: PlanSettingsView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var messageView: TextView

    /**
     * The getter uses !!, so reading this throws a NullPointerException while the callback holds
     * no mivaTec.
     */
    var mivaTec: MivaTec
        get() = callback.mivaTec!!
        set(value) {
            callback.mivaTec = value
        }

    var travelRequest: TravelRequest
        get() = callback.travelRequest
        set(value) {
            callback.travelRequest = value
        }

    fun init(view: View) {
        reisInfoApiService = Configuration.getInstance().reisInfoApiService
        historyRepository = ReisHistorieRepository(view.context)
        durationFormatter = ReisDuurDurationFormatter(view.context, ReisDuurDurationFormatter.FormatterType.COLON)

        // The hosting activity provides the travel advice and request
        callback = view.context as ReisMogelijkhedenActivityCallback

        // Each id is searched only within the subtree of the view passed to init.
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.reismogelijkhedenList)
        header = view.findViewById(R.id.header)
        planSettings = view.findViewById(R.id.planSettings)
        refreshLayout = view.findViewById(R.id.refresh)
        messageView = view.findViewById(R.id.messageView)
    }
}
