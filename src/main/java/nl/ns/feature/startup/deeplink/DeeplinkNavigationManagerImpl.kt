/*
 * Turns a deeplink URL into Android intents and either returns the topmost one or starts them.
 * resolveDeepLink asks an ordered list of handlers which one accepts the URL and lets that handler
 * build a DeepLinkDestination. resolveStack maps that destination to a NavigationStack of one or
 * two intents taken from the feature resolvers. getUrlIntent keeps only the stack's last intent,
 * while handleUrl starts either the whole stack or just that last intent. Resolving a travel
 * planner link that carries a travel request also stores travel preferences, so resolving has a
 * side effect even when nothing is launched.
 */
package nl.ns.feature.startup.deeplink

import android.content.Context
import android.content.Intent

import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.component.navigation.NavigationStack
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.component.navigation.deeplink.DepartureTimesDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.DisruptionsDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.MyNSDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.WelneTiaDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.PlannerDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.SavedTravelsDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.SpaghettiDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.TravelPreferencesDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.TripDetailsDeeplinkIntentResolver
import nl.ns.component.navigation.deeplink.WebFlowDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.component.navigation.destinations.SavedTravelsDestination
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.component.navigation.destinations.StationDeparturesDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.feature.startup.deeplink.handler.AppShortcutDeeplinkHandler
import nl.ns.feature.startup.deeplink.handler.DeepLinkDestination
import nl.ns.feature.startup.deeplink.handler.DeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.DisruptionsDeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.ExternalDeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.MarketingCampaignUrlHandler
import nl.ns.feature.startup.deeplink.handler.MijnNsDeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.WelneTiaDeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.SettingsDeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.ShortenedShareUrlHandler
import nl.ns.feature.startup.deeplink.handler.StationDetailsDeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.TravelPlannerUrlHandler
import nl.ns.feature.startup.deeplink.handler.TravelPreferencesDeeplinkHandler
import nl.ns.feature.startup.deeplink.handler.TripShareUrlHandler
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.usecase.StoreTravelPreferences

/**
 * Some handlers and resolvers are injected, while others are built inside resolveDeepLink. The
 * injected context both starts the activities and is handed to the ticket import intent builder.
 */
@Suppress("ReturnCount")
class DeeplinkNavigationManagerImpl(
    private val prefs: StoreTravelPreferences,
    private val marketingCampaignUrlHandler: MarketingCampaignUrlHandler,
    private val travelPlannerUrlHandler: TravelPlannerUrlHandler,
    private val shortenedShareUrlHandler: ShortenedShareUrlHandler,
    private val stationDetailsDeepLinkHandler: StationDetailsDeepLinkHandler,
    private val useTicketsNavigationManagerLegacy: UseTicketsNavigationManagerLegacy,
    private val plannerDeeplinkIntentResolver: PlannerDeeplinkIntentResolver,
    private val travelPreferencesDeeplinkIntentResolver: TravelPreferencesDeeplinkIntentResolver,
    private val tripDetailsDeeplinkIntentResolver: TripDetailsDeeplinkIntentResolver,
    private val spaghettiDeeplinkIntentResolver: SpaghettiDeeplinkIntentResolver,
    private val welneTiaDeeplinkIntentResolver: WelneTiaDeeplinkIntentResolver,
    private val myNSDeeplinkResolver: MyNSDeeplinkIntentResolver,
    private val departureTimesDeeplinkIntentResolver: DepartureTimesDeeplinkIntentResolver,
    private val disruptionsDeeplinkIntentResolver: DisruptionsDeeplinkIntentResolver,
    private val webFlowDeeplinkIntentResolver: WebFlowDeeplinkIntentResolver,
    private val savedTravelsDeeplinkIntentResolver: SavedTravelsDeeplinkIntentResolver,
    private val appShortcutDeeplinkHandler: AppShortcutDeeplinkHandler,
    private val context: Context,
) : DeeplinkNavigationManager {

    /**
     * Generates the [NavigationStack] for a resolved [DeepLinkDestination].
     * Each case builds the appropriate intent(s) from the corresponding feature's resolver.
     */
    private fun resolveStack(
        context: Context,
        deeplink: DeepLinkDestination,
    ): NavigationStack? {
        // This when has no else branch, so as an expression it must cover every
        // DeepLinkDestination case. A new destination kind will not compile until a branch is
        // added here.
        return when (deeplink) {
            is DeepLinkDestination.TravelPreferences -> {
                val intent = travelPreferencesDeeplinkIntentResolver.getDeeplinkIntent(
                    destination = PlannerPreferencesDestination.TravelPreferences,
                )?.apply {
                    // The flags are only added when the resolver returned an intent, because
                    // ?.apply skips a null one. CLEAR_TOP removes activities above an existing
                    // instance of the target, and NEW_TASK starts it in its own task.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                NavigationStack.createOrNull(intent)
            }

            is DeepLinkDestination.TravelPlanner -> {
                val travelRequest = deeplink.travelRequest
                val intent = plannerDeeplinkIntentResolver.getDeeplinkIntent(
                    destination = TravelPlannerDestination.Home(travelRequest = travelRequest),
                )?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // Preferences are written only when the link carried a travel request. They are
                // written even if the resolver produced no intent, since this happens after the
                // intent is built and regardless of its value.
                if (travelRequest != null) {
                    val allModalities = PublicTransportationModality.entries
                    // The enabled set is every PublicTransportationModality entry minus the
                    // disabled ones. For example, with five entries and two disabled, three are
                    // passed to prefs. Duplicates in disabledModalities have no effect.
                    val enabledModalities = allModalities - travelRequest.disabledModalities.toSet()
                    prefs(travelRequest, enabledModalities)
                }
                NavigationStack.createOrNull(intent)
            }

            is DeepLinkDestination.TripDetails -> {
                // The trip link is built straight from the deeplink fields. Unlike the planner and
                // preferences branches, no flags are added to the resulting intent.
                val tripLink = TripDetailsNavArgs.TripLink(
                    ctxRecon = deeplink.ctxRecon,
                    originName = deeplink.originName,
                    destinationName = deeplink.destinationName,
                )
                val intent = tripDetailsDeeplinkIntentResolver.getDeeplinkIntent(
                    destination = TripDetailsDestination.Home(tripLink),
                )
                NavigationStack.createOrNull(intent)
            }

            is DeepLinkDestination.StationDetails -> {
                // A link without a station falls back to the departures home screen instead of a
                // specific station.
                val destination: Destination = deeplink.station?.let { StationDeparturesDestination.StationDepartures(it) }
                    ?: StationDeparturesDestination.Home
                NavigationStack.createOrNull(
                    departureTimesDeeplinkIntentResolver.getDeeplinkIntent(destination),
                )
            }

            is DeepLinkDestination.External -> {
                // External links bypass the feature resolvers and build the intent from the raw
                // URL.
                NavigationStack.createOrNull(DeepLinkUtil.deepLinkIntent(deeplink.url))
            }

            // This builds a two-intent stack with the planner home first and the disruptions
            // overview last. lastIntent is therefore the overview, and starting the whole stack
            // puts the planner beneath it.
            DeepLinkDestination.Disruption -> {
                NavigationStack.createOrNull(
                    plannerDeeplinkIntentResolver.getDeeplinkIntent(TravelPlannerDestination.Home()),
                    disruptionsDeeplinkIntentResolver.getDeeplinkIntent(DisruptionsDestination.Overview),
                )
            }

            // MijnNS is matched by equality, not by type, so it carries no data to forward.
            DeepLinkDestination.MijnNS -> {
                NavigationStack.createOrNull(
                    myNSDeeplinkResolver.getDeeplinkIntent(MijnNSDestination.MijnNS),
                )
            }

            // Settings is matched by equality and always opens the same settings destination.
            DeepLinkDestination.Settings -> {
                NavigationStack.createOrNull(
                    spaghettiDeeplinkIntentResolver.getDeeplinkIntent(SpaghettiDestination.Settings),
                )
            }

            is DeepLinkDestination.WelneTia -> {
                // No fields of the WelneTia deeplink are read; every such link opens the default
                // home destination.
                NavigationStack.createOrNull(
                    welneTiaDeeplinkIntentResolver.getDeeplinkIntent(WelneTiaDestination.Home()),
                )
            }

            is DeepLinkDestination.HelpScreen -> {
                // The help URL from the deeplink is forwarded unchanged as the page to push.
                NavigationStack.createOrNull(
                    webFlowDeeplinkIntentResolver.getDeeplinkIntent(
                        destination = WebFlowDestination.Push(deeplink.url),
                    ),
                )
            }

            is DeepLinkDestination.TicketOrderImport -> {
                // This is the only branch that uses the context parameter. It passes the order,
                // order detail and traveler ids on to the legacy tickets manager.
                NavigationStack.createOrNull(
                    useTicketsNavigationManagerLegacy.importSharedTicketIntent(
                        context = context,
                        orderId = deeplink.orderId,
                        orderDetailsId = deeplink.orderDetailsId,
                        travelerId = deeplink.travelerId,
                    ),
                )
            }

            is DeepLinkDestination.SavedTrips -> {
                // This follows the same two-intent pattern as Disruption, with saved travels on
                // top of the planner home.
                NavigationStack.createOrNull(
                    plannerDeeplinkIntentResolver.getDeeplinkIntent(TravelPlannerDestination.Home()),
                    savedTravelsDeeplinkIntentResolver.getDeeplinkIntent(SavedTravelsDestination.Home),
                )
            }
        }
    }

    /**
     * Finds the first handler that can handle this deeplink URL, creates its destination and
     * returns the [NavigationStack] for it, or null when no handler matches.
     */
    private suspend fun resolveDeepLink(
        url: String,
        isExternal: Boolean,
    ): NavigationStack? {
        // The list is rebuilt on every call, which also gives ExternalDeepLinkHandler the current
        // isExternal flag. Its order decides which handler wins when several would accept the same
        // URL.
        val handlers = listOf<DeepLinkHandler>(
            TravelPreferencesDeeplinkHandler(),
            ExternalDeepLinkHandler(isExternal),
            DisruptionsDeepLinkHandler(),
            stationDetailsDeepLinkHandler,
            MijnNsDeepLinkHandler(),
            SettingsDeepLinkHandler(),
            travelPlannerUrlHandler,
            TripShareUrlHandler(),
            shortenedShareUrlHandler,
            WelneTiaDeepLinkHandler(),
            marketingCampaignUrlHandler,
            appShortcutDeeplinkHandler,
        )

        // Only the first handler whose canHandle returns true is asked to create a destination,
        // and later handlers are never consulted. The elvis return covers the case where no
        // handler matches.
        val destination = handlers.firstOrNull { handler ->
            handler.canHandle(url)
        }?.createDestination(url) ?: return null

        // The injected context is passed here; it only matters for the ticket import branch.
        return resolveStack(context, destination)
    }

    /**
     * Resolve the terminal [Intent] for the given [url] without launching it.
     */
    override suspend fun getUrlIntent(url: String, isExternal: Boolean): Intent? {
        // Only the top intent is returned. For two-intent stacks such as Disruption or SavedTrips,
        // the planner intent beneath it is dropped.
        return resolveDeepLink(
            url = url,
            isExternal = isExternal,
        )?.lastIntent
    }

    /**
     * Resolve the deeplink URL and start the resulting intent directly.
     *
     * @param url The deeplink URL to resolve and start.
     * @param isExternal Whether the deeplink was triggered externally.
     * @param createStack When `true`, all intents in the stack are started via
     *   [Context.startActivities]. When `false`, only the last intent of the stack is started
     *   with [Context.startActivity].
     */
    override suspend fun handleUrl(
        url: String,
        isExternal: Boolean,
        createStack: Boolean,
    ) {
        // When the URL resolves to no stack, nothing is started and the call returns silently.
        resolveDeepLink(
            url = url,
            isExternal = isExternal,
        )?.let { stack ->
            if (createStack) {
                // startActivities treats the array order as a back stack. The first intent ends up
                // at the bottom and the last one is shown.
                context.startActivities(stack.intents.toTypedArray())
            } else {
                // Only the top screen is started here, so back navigation does not pass through
                // the intents below it in the stack.
                context.startActivity(stack.lastIntent)
            }
        }
    }
}
