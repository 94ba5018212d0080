/*
 * A vertical LinearLayout that inflates the main tab bar into itself and exposes its TabNavigator.
 * Badge counts come from BadgeModel streams; they are observed on the main thread and written to
 * the trips, disruptions and more tabs, and any errors go to the analytics tracker.
 * subScribeBadges fills two subscription containers and unsubscribeBadges empties them, so the two
 * calls must be paired. Subscribing twice without clearing in between would deliver every badge
 * update twice.
 */
package nl.ns.android.commonandroid.maintabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.MainTabnavigatorBinding
import nl.ns.android.domein.global.BadgeModel
import nl.ns.commonandroid.customviews.TabNavigator
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Custom view that extends from a layout and inflates its binding
 */
class MainTabNavigator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Inflated in init with this view as parent, so the layout's children sit directly under this
     * LinearLayout.
     */
    private val binding: MainTabnavigatorBinding

    /**
     * Resolved lazily through Koin, so it is first looked up when a badge stream reports an error.
     */
    val analytics by inject<AnalyticsTracker>()
    /**
     * Holds the RxJava 1 subscriptions to the BadgeModel streams.
     */
    private val subscriptions: CompositeSubscription
    /**
     * RxJava 2 container passed to updateDisruptionBadge, so whatever it subscribes is released
     * together with the badge subscriptions.
     */
    private val disposables: CompositeDisposable
    private val updateDisruptionBadge: UpdateDisruptionBadge
    val tabNavigator: TabNavigator
        get() = binding.tabNavigation

    init {
        binding = MainTabnavigatorBinding.inflate(LayoutInflater.from(context), this)
        subscriptions = CompositeSubscription()
        disposables = CompositeDisposable()
        updateDisruptionBadge = UpdateDisruptionBadge()
        // A transition name taken from a string resource lets shared-element transitions match
        // this bar between screens.
        ViewCompat.setTransitionName(this, context.getString(R.string.sh_tabnavigator))
        orientation = VERTICAL;
        setBackgroundColor(ContextCompat.getColor(context, nl.ns.commonandroid.R.color.ns_wit));
        binding.tabNavigation.setVisitChilds(true);
    }

    fun setSelectedTab(selectedTab: Int) {
        binding.tabNavigation.setSelectedTab(selectedTab)
    }

    /**
     * Subscriptions for the different counters on the tabNavigator
     */
    fun subScribeBadges() {
        subscriptions.add(BadgeModel.getInstance().trajectenEnReizenCount
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { myCountResult -> binding.myTripsTab.updateBadge(myCountResult) },
                        { error -> analytics.trackThrowable(error) }))
        subscriptions.add(BadgeModel.getInstance().disruptions
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { disruptionsCountResult -> binding.disruptionsTab.updateBadge(disruptionsCountResult) },
                        { error -> analytics.trackThrowable(error) }))
        subscriptions.add(BadgeModel.getInstance().developerOptionsBadge
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { badgeObject -> binding.moreTab.updateBadge(badgeObject) },
                        { error -> analytics.trackThrowable(error) }))
        updateDisruptionBadge(disposables)
    }

    fun unsubscribeBadges() {
        /*
        * Clear all resources on this view
        * */
        disposables.clear()
        // clear() rather than unsubscribe() or dispose() ends the current subscriptions but keeps
        // both containers usable, so subScribeBadges can run again after this.
        subscriptions.clear()
    }

    /**
     * Tab indices for setSelectedTab; NO_TAB (-1) lies outside the 0 to 4 range of the real tabs.
     */
    companion object {
        const val NO_TAB = -1
        const val TAB_PLANNER = 0
        const val TAB_STATIONS_AND_STOPS = 1
        const val TAB_MY_TRIPS = 2
        const val TAB_DISRUPTIONS = 3
        const val TAB_MORE = 4
    }
}
