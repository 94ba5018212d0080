/*
 * Registers a Koin module that builds the two homepage view models, resolving each constructor
 * argument from the Koin graph when an instance is requested.
 */
package nl.ns.component.di

import nl.ns.component.marketingbanner.MarketingBannerViewModel
import nl.ns.component.personaldisruptions.PersonalDisruptionsViewModel
import nl.ns.component.personaldisruptions.TravelRequestMapper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.homepage.domain.usecase.GetMarketingBanner
import nl.ns.lib.homepage.domain.usecase.GetPersonalDisruptions
import nl.ns.lib.homepage.domain.usecase.PersonalDisruptionsClickObserver
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.dsl.module

val homepageComponentModule = module {
    // A factory gives a new instance on every request; each type passed to get must be defined in
    // a loaded module, or resolution fails when the view model is created.
    factory {
        MarketingBannerViewModel(
            get<AnalyticsTracker>(),
            get<GetMarketingBanner>(),
        )
    }
    factory {
        // Also a factory, so each screen gets its own view model; the five dependencies are passed
        // in the order the constructor expects.
        PersonalDisruptionsViewModel(
            get<AnalyticsTracker>(),
            get<PersonalDisruptionsClickObserver>(),
            get<TravelRequestMapper>(),
            get<ModifyTravelRequest>(),
            get<GetPersonalDisruptions>()
        )
    }
}
