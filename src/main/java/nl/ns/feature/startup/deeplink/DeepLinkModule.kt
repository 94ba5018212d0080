/*
 * Registers, with Koin, how to build the deep-link navigation manager and the URL and shortcut
 * handlers used at startup. Every definition is a factory, so each lookup creates a new instance
 * rather than sharing one. The navigation manager takes the parameters given at lookup and passes
 * them on to the legacy ticket navigation manager, to each intent resolver and to its last
 * dependency. The other constructor arguments are resolved from whatever the Koin graph holds for
 * their types.
 */
package nl.ns.feature.startup.deeplink

import kotlinx.coroutines.CoroutineDispatcher

import nl.ns.component.navigation.DeeplinkNavigationManager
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
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.feature.startup.deeplink.handler.AppShortcutDeeplinkHandler
import nl.ns.feature.startup.deeplink.handler.MarketingCampaignUrlHandler
import nl.ns.feature.startup.deeplink.handler.ShortenedShareUrlHandler
import nl.ns.feature.startup.deeplink.handler.StationDetailsDeepLinkHandler
import nl.ns.feature.startup.deeplink.handler.TravelPlannerUrlHandler

import okhttp3.OkHttpClient

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Exposed as a value so it can be added to the Koin module list; the definitions themselves live
 * in defineDeepLinkModule.
 */
val deepLinkModule =
    module {
        defineDeepLinkModule()
    }

private fun Module.defineDeepLinkModule() {
    // Callers must supply the lookup parameters, such as the hosting activity. The first five and
    // the second-to-last arguments are resolved without them, while every argument after the fifth
    // except that one receives them.
    factory<DeeplinkNavigationManager> { parameters ->
        DeeplinkNavigationManagerImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get<UseTicketsNavigationManagerLegacy> { parameters },
            get<PlannerDeeplinkIntentResolver> { parameters },
            get<TravelPreferencesDeeplinkIntentResolver> { parameters },
            get<TripDetailsDeeplinkIntentResolver> { parameters },
            get<SpaghettiDeeplinkIntentResolver> { parameters },
            get<WelneTiaDeeplinkIntentResolver> { parameters },
            get<MyNSDeeplinkIntentResolver> { parameters },
            get<DepartureTimesDeeplinkIntentResolver> { parameters },
            get<DisruptionsDeeplinkIntentResolver> { parameters },
            get<WebFlowDeeplinkIntentResolver> { parameters },
            get<SavedTravelsDeeplinkIntentResolver> { parameters },
            get(),
            get { parameters },
        )
    }
    // Resolved per request; both constructor arguments come from the graph by type alone.
    factory<MarketingCampaignUrlHandler> {
        MarketingCampaignUrlHandler(
            get(),
            get(),
        )
    }
    factory<TravelPlannerUrlHandler> {
        TravelPlannerUrlHandler(
            get(),
        )
    }

    // The client and dispatcher are looked up by name, so resolution fails unless definitions with
    // exactly these qualifiers exist in the loaded modules.
    factory<ShortenedShareUrlHandler> {
        ShortenedShareUrlHandler(
            get<OkHttpClient>(named("okhttp-client-ns")),
            get<CoroutineDispatcher>(named("io-thread")),
        )
    }
    factory<StationDetailsDeepLinkHandler> {
        StationDetailsDeepLinkHandler(
            get(),
            get(),
        )
    }
    // Like the other handlers this is a factory, so no state carries over between deep links.
    factory<AppShortcutDeeplinkHandler> {
        AppShortcutDeeplinkHandler(
            get(),
        )
    }
}
