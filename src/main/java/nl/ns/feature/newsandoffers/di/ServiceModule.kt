/*
 * Defines a Koin module that wires the news-and-offers feature from two singletons and two view
 * models. The URL-to-email converter and the service API are each created once and shared. Each
 * ServiceViewModel gets its URL as a runtime parameter, while NewsListViewModel takes the shared
 * ServiceApi and a qualified OkHttpClient.
 */
package nl.ns.feature.newsandoffers.di

import nl.ns.feature.newsandoffers.email.UrlToEmailConverter
import nl.ns.feature.newsandoffers.email.UrlToEmailConverterImpl
import nl.ns.feature.newsandoffers.news.NewsListViewModel
import nl.ns.feature.newsandoffers.service.ServiceApi
import nl.ns.feature.newsandoffers.service.ServiceViewModel
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.deviceinfo.DeviceInfoProvider
import nl.ns.framework.localization.GetConfiguredLanguage
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val newsAndOffersModule = module {
    single<UrlToEmailConverter> {
        UrlToEmailConverterImpl(
            buildConfigProvider = get<BuildConfigProvider>(),
            deviceInfoProvider = get<DeviceInfoProvider>(),
        )
    }
    single<ServiceApi> {
        ServiceApi(
            get<GetConfiguredLanguage>(),
        )
    }
    // The url comes from the parameters passed when the view model is requested, not from the
    // container.
    viewModel { (url: String) ->
        ServiceViewModel(
            analyticsTracker = get<AnalyticsTracker>(),
            urlToEmailConverter = get<UrlToEmailConverter>(),
            url = url,
        )
    }
    viewModel {
        // The OkHttpClient is looked up by its qualifier name, so an unqualified client binding
        // would not satisfy this request.
        NewsListViewModel(
            serviceApi = get<ServiceApi>(),
            analyticsTracker = get<AnalyticsTracker>(),
            httpClient = get<OkHttpClient>(
                named("okhttp-client-ns"),
            ),
        )
    }
}
