/*
 * Wires the homepage library into Koin, binding each use case interface to its implementation and
 * supplying the click observer and API service. Each binding is a factory, so every injection
 * builds a new instance.
 */
package nl.ns.lib.homepage.data

import nl.ns.lib.homepage.data.usecase.GetHomepageWidgetsImpl
import nl.ns.lib.homepage.data.usecase.GetMarketingBannerImpl
import nl.ns.lib.homepage.data.usecase.GetPersonalDisruptionsImpl
import nl.ns.lib.homepage.data.usecase.GetSavedTripsWidgetImpl
import nl.ns.lib.homepage.domain.usecase.GetHomepageWidgets
import nl.ns.lib.homepage.domain.usecase.GetMarketingBanner
import nl.ns.lib.homepage.domain.usecase.GetPersonalDisruptions
import nl.ns.lib.homepage.domain.usecase.GetSavedTripsWidget
import nl.ns.lib.homepage.domain.usecase.PersonalDisruptionsClickObserver

import org.koin.core.qualifier.named
import org.koin.dsl.module

val homepageLibModule = module {

    factory<GetHomepageWidgets> {
        GetHomepageWidgetsImpl(get())
    }

    factory<GetMarketingBanner> {
        GetMarketingBannerImpl(get(), get())
    }

    factory<GetPersonalDisruptions> {
        GetPersonalDisruptionsImpl(get(), get())
    }

    factory<GetSavedTripsWidget> {
        GetSavedTripsWidgetImpl(get(), get(), get())
    }

    // The key-value store is resolved by this qualifier, so a store must be registered under
    // exactly this name.
    factory<PersonalDisruptionsClickObserver> {
        PersonalDisruptionsClickObserverImpl(
            get(
                qualifier = named("HOMEPAGE_PERSONAL_DISRUPTIONS_KEYVALUESTORE")
            )
        )
    }

    // Each injection runs createHomepageApiService again, building a new Retrofit instance over
    // the OkHttp client registered under the consumer auth qualifier.
    factory<HomepageApiService> {
        createHomepageApiService(
            environment = get(),
            client = get(
                qualifier = named("okhttp-client-with-consumer-auth"),
            ),
        )
    }
}
