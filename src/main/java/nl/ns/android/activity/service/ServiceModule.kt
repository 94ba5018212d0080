/*
 * Registers the service screen's Koin bindings: single instances for user info, email conversion
 * and the service API taken from Configuration, plus fresh instances per request of the
 * URL-to-intent converter and the view model. The view model receives its type and news URL as
 * injection parameters, and its other dependencies resolve by type.
 */
package nl.ns.android.activity.service

import nl.ns.android.activity.remote.UrlToIntentConverter
import nl.ns.android.configuration.Configuration
import nl.ns.android.service.backendapis.ServiceApi
import nl.ns.android.util.user.UserInfoProvider
import nl.ns.android.util.user.UserInfoProviderImpl
import org.koin.dsl.module

val serviceModule =
    module {
        single<UserInfoProvider> { UserInfoProviderImpl() }

        single<UrlToEmailConverter> { UrlToEmailConverterImpl(get(), get(), get()) }

        factory { UrlToIntentConverter() }

        single<ServiceApi> {
            Configuration.getServiceApi()
        }

        // The parameters are destructured by position, so callers must pass the service type first
        // and the news URL second.
        factory { (serviceType: ServiceType, newsUrl: String?) ->
            ServiceViewModel(
                get(),
                get(),
                serviceType,
                get(),
                newsUrl,
            )
        }
    }
