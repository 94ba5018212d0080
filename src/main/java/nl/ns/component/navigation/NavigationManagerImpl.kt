/*
 * Routes navigation for one activity. navigateTo dispatches on the destination's type to a feature
 * navigation manager, which Koin builds with the activity as its parameter. Global actions (back,
 * browser and in-app review) are handled here directly. Each result registration does two things:
 * it stores a listener through setResultListener from BaseNavigationManager, and it hooks the
 * feature manager that produces that result so the result comes back through
 * handleNavigationResult. Four managers live in lazy fields because result registration needs them
 * too. Unregistering clears the listener and undoes the matching hook.
 */
package nl.ns.component.navigation

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.destinations.BtmDeparturesDestination
import nl.ns.component.navigation.destinations.BtmDestination
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.destinations.CrowdReportingDestination
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.DeveloperOptionsDestination
import nl.ns.component.navigation.destinations.DirectContactDestination
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.FavoriteLocationDestination
import nl.ns.component.navigation.destinations.FeedbackDestination
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.destinations.MivaTecDestination
import nl.ns.component.navigation.destinations.MoreMenuDestination
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.component.navigation.destinations.SavedTravelsDestination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.destinations.SettingsDestination
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.component.navigation.destinations.StationDeparturesDestination
import nl.ns.component.navigation.destinations.SubscriptionsDestination
import nl.ns.component.navigation.destinations.TaxiDestination
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.destinations.TrainRadarDestination
import nl.ns.component.navigation.destinations.TravelAssistanceDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination
import nl.ns.component.navigation.destinations.VersionCheckDestination
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.BtmDeparturesNavigationManager
import nl.ns.component.navigation.manager.BtmNavigationManager
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.component.navigation.manager.CrowdReportingNavigationManager
import nl.ns.component.navigation.manager.DeveloperOptionsNavigationManager
import nl.ns.component.navigation.manager.DirectContactNavigationManager
import nl.ns.component.navigation.manager.DisruptionsNavigationManager
import nl.ns.component.navigation.manager.FavoriteLocationNavigationManager
import nl.ns.component.navigation.manager.FeedbackNavigationManager
import nl.ns.component.navigation.manager.MijnNSNavigationManager
import nl.ns.component.navigation.manager.MivaTecNavigationManager
import nl.ns.component.navigation.manager.MoreMenuNavigationManager
import nl.ns.component.navigation.manager.PlannerPreferencesNavigationManager
import nl.ns.component.navigation.manager.SavedTravelsNavigationManager
import nl.ns.component.navigation.manager.SearchNavigationManager
import nl.ns.component.navigation.manager.SettingsNavigationManager
import nl.ns.component.navigation.manager.SpaghettiNavigationManager
import nl.ns.component.navigation.manager.StationDeparturesNavigationManager
import nl.ns.component.navigation.manager.SubscriptionsNavigationManager
import nl.ns.component.navigation.manager.TaxiNavigationManager
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.component.navigation.manager.TrainRadarNavigationManager
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.component.navigation.manager.TripNotificationsNavigationManager
import nl.ns.component.navigation.manager.VersionCheckNavigationManager
import nl.ns.component.navigation.manager.WebFlowNavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.inappreview.InAppReview
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

/**
 * [NavigationManager] of one [activity]: hands each [Destination] to the navigation manager of its
 * own type, resolved from [koin] for the same activity, and passes the results those managers
 * deliver to the callback registered for the result's type.
 */
class NavigationManagerImpl(
    private val activity: ComponentActivity,
    private val koin: Koin,
) : BaseNavigationManager<Destination>(), NavigationManager {

    /**
     * Resolves M from Koin with the activity as its parameter. Whether this returns a new instance
     * or a shared one depends on how M is declared, and a type with no definition makes get throw.
     */
    private inline fun <reified M : Any> manager(): M = koin.get { parametersOf(activity) }

    /**
     * Lazy, so this manager is resolved once on first use. The same instance then handles
     * navigation, result registration and unregistration for this activity.
     */
    private val searchNavigationManager by lazy { manager<SearchNavigationManager>() }
    private val plannerPreferencesNavigationManager by lazy { manager<PlannerPreferencesNavigationManager>() }
    /**
     * The MijnNS manager produces two result types, login and card added.
     */
    private val mijnNSNavigationManager by lazy { manager<MijnNSNavigationManager>() }
    private val favoriteLocationNavigationManager by lazy { manager<FavoriteLocationNavigationManager>() }

    /**
     * Each branch passes the destination on, smart-cast to its own type.
     */
    override fun navigateTo(destination: Destination) {
        // A GlobalDestination resolves to the private overload, because it takes the more specific
        // type, so that branch does not recurse. Except for the four lazy fields, each branch asks
        // Koin for its manager on every navigation. A destination type not listed here throws
        // IllegalArgumentException naming the destination.
        when (destination) {
            is GlobalDestination -> navigateTo(destination)
            is SearchDestination -> searchNavigationManager.navigateTo(destination)
            is PlannerPreferencesDestination -> plannerPreferencesNavigationManager.navigateTo(destination)
            is BtmDeparturesDestination -> manager<BtmDeparturesNavigationManager>().navigateTo(destination)
            is BtmDestination -> manager<BtmNavigationManager>().navigateTo(destination)
            is BuyTicketsDestination -> manager<BuyTicketsNavigationManager>().navigateTo(destination)
            is CoTravelDiscountDestination -> manager<CoTravelDiscountNavigationManager>().navigateTo(destination)
            is CrowdReportingDestination -> manager<CrowdReportingNavigationManager>().navigateTo(destination)
            is DeveloperOptionsDestination -> manager<DeveloperOptionsNavigationManager>().navigateTo(destination)
            is DirectContactDestination -> manager<DirectContactNavigationManager>().navigateTo(destination)
            is DisruptionsDestination -> manager<DisruptionsNavigationManager>().navigateTo(destination)
            is FavoriteLocationDestination -> favoriteLocationNavigationManager.navigateTo(destination)
            is FeedbackDestination -> manager<FeedbackNavigationManager>().navigateTo(destination)
            is MijnNSDestination -> mijnNSNavigationManager.navigateTo(destination)
            is MivaTecDestination -> manager<MivaTecNavigationManager>().navigateTo(destination)
            is MoreMenuDestination -> manager<MoreMenuNavigationManager>().navigateTo(destination)
            is SavedTravelsDestination -> manager<SavedTravelsNavigationManager>().navigateTo(destination)
            is SettingsDestination -> manager<SettingsNavigationManager>().navigateTo(destination)
            is SpaghettiDestination -> manager<SpaghettiNavigationManager>().navigateTo(destination)
            is StationDeparturesDestination -> manager<StationDeparturesNavigationManager>().navigateTo(destination)
            is SubscriptionsDestination -> manager<SubscriptionsNavigationManager>().navigateTo(destination)
            is TaxiDestination -> manager<TaxiNavigationManager>().navigateTo(destination)
            is TrainDetailsDestination -> manager<TrainDetailsNavigationManager>().navigateTo(destination)
            is TrainRadarDestination -> manager<TrainRadarNavigationManager>().navigateTo(destination)
            is TravelAssistanceDestination -> manager<TravelAssistanceNavigationManager>().navigateTo(destination)
            is TravelPlannerDestination -> manager<TravelPlannerNavigationManager>().navigateTo(destination)
            is TripDetailsDestination -> manager<TripDetailsNavigationManager>().navigateTo(destination)
            is TripNotificationsNavigationDestination -> manager<TripNotificationsNavigationManager>().navigateTo(destination)
            is VersionCheckDestination -> manager<VersionCheckNavigationManager>().navigateTo(destination)
            is WebFlowDestination -> manager<WebFlowNavigationManager>().navigateTo(destination)
            is WelneTiaDestination -> manager<WelneTiaNavigationManager>().navigateTo(destination)
            else -> throw IllegalArgumentException("No navigation manager for $destination")
        }
    }

    /**
     * Handles the destinations that need no feature manager and act directly on the activity.
     */
    private fun navigateTo(destination: GlobalDestination) {
        when (destination) {
            // Back is matched by equality and the others by type. Going through the
            // OnBackPressedDispatcher lets registered back callbacks run before the activity's own
            // back handling. InAppReview is resolved from Koin without the activity parameter, and
            // the activity is passed to launch instead.
            GlobalDestination.Back -> activity.onBackPressedDispatcher.onBackPressed()
            is GlobalDestination.Browser -> activity.openBrowser(destination.url)
            is GlobalDestination.InAppReview -> koin.get<InAppReview>().launch(activity, destination.scenario)
        }
    }

    /**
     * The fragment goes only to the feature manager's registration; the stored listener does not
     * depend on it.
     */
    override fun <R : NavigationResult> registerForNavigationResult(
        fragment: Fragment,
        resultType: KClass<R>,
        callback: (R) -> Unit,
    ) = register(fragment, resultType, callback)

    /**
     * Same as the fragment form, with null passed on to the feature manager.
     */
    override fun <R : NavigationResult> registerForNavigationResult(resultType: KClass<R>, callback: (R) -> Unit) =
        register(null, resultType, callback)

    /**
     * The callback is stored first, so a result that arrives through handleNavigationResult finds
     * its listener. For a result type not listed below, only the listener is stored.
     */
    private fun <R : NavigationResult> register(fragment: Fragment?, resultType: KClass<R>, callback: (R) -> Unit) {
        setResultListener(resultType, callback)
        // Matches the exact KClass, so a subclass of a listed result type matches no branch.
        when (resultType) {
            // Search and SelectFavoriteStop both come from the search manager, through separate
            // registrations.
            NavigationResult.Search::class ->
                searchNavigationManager.registerForSearchResult(fragment, ::handleNavigationResult)
            NavigationResult.SelectFavoriteStop::class ->
                searchNavigationManager.registerForSelectFavoriteStopResult(fragment, ::handleNavigationResult)
            // The travel-preferences result comes from the planner preferences manager, which
            // navigation to PlannerPreferencesDestination also uses.
            NavigationResult.TravelPrefsChanged::class ->
                plannerPreferencesNavigationManager.registerForTravelPreferencesResult(fragment, ::handleNavigationResult)
            // Login and card-added results both come from the same lazily resolved MijnNS manager.
            NavigationResult.IsLoginSuccessful::class ->
                mijnNSNavigationManager.registerForLoginResult(fragment, ::handleNavigationResult)
            NavigationResult.IsCardAdded::class ->
                mijnNSNavigationManager.registerForCardAddedResult(fragment, ::handleNavigationResult)
            // The favourite-location result uses the same manager instance as
            // FavoriteLocationDestination navigation.
            NavigationResult.FavoriteLocationSaved::class ->
                favoriteLocationNavigationManager.registerForFavoriteLocationSavedResult(fragment, ::handleNavigationResult)
        }
    }

    /**
     * Mirrors register in reverse: the listener is cleared by setting it to null, then the feature
     * manager's hook for the same result type is undone.
     */
    override fun <R : NavigationResult> unregisterForNavigationResult(resultType: KClass<R>) {
        setResultListener(resultType, null)
        when (resultType) {
            // Search is undone with the auto-suggest unregistration. SelectFavoriteStop has no
            // branch here, so unregistering it only clears its listener.
            NavigationResult.Search::class -> searchNavigationManager.unregisterForAutoSuggestLocationResult()
            NavigationResult.TravelPrefsChanged::class ->
                plannerPreferencesNavigationManager.unregisterForTravelPreferencesResult()
            // Login and card-added results are unregistered separately on the MijnNS manager, so
            // removing one leaves the other in place.
            NavigationResult.IsLoginSuccessful::class -> mijnNSNavigationManager.unregisterForLoginResult()
            NavigationResult.IsCardAdded::class -> mijnNSNavigationManager.unregisterForCardAddedResult()
            NavigationResult.FavoriteLocationSaved::class ->
                favoriteLocationNavigationManager.unregisterForFavoriteLocationSavedResult()
        }
    }
}
