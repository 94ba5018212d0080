/*
 * Builds the Koin module that wires the analytics stack, from network API through data source and
 * repository to the use cases. Every definition is a factory, so each lookup builds a new
 * instance.
 */
package nl.ns.lib.nsanalytics.data

import nl.ns.lib.nsanalytics.data.network.mapper.EventMapper
import nl.ns.lib.nsanalytics.data.usecase.avo.AvoTrackLoginSuccess
import nl.ns.lib.nsanalytics.data.usecase.avo.AvoTrackLoginSuccessImpl
import nl.ns.lib.nsanalytics.domain.NsAnalyticsRepository
import nl.ns.lib.nsanalytics.domain.usecase.GetHashedNSR
import nl.ns.lib.nsanalytics.domain.usecase.LinkUserToNsAnalytics
import nl.ns.lib.nsanalytics.domain.util.HashUtils
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val analyticsModule = module {
    registerDefinitions(this)
}

val nsAnalyticsModule: Module
    get() = analyticsModule

private fun registerDefinitions(module: Module) {
    with(module) {
        // The API client is built from the HTTP client registered under the okhttp-client
        // qualifier, which must be resolvable when this is requested.
        factory<NsAnalyticsApi> { NsAnalyticsApiConfig.createNsAnalyticsApi(get(named("okhttp-client")), get()) }
        factory { NsAnalyticsDataSource(get()) }
        // Only three dependencies are passed, so the repository keeps its default IO dispatcher.
        factory<NsAnalyticsRepository> { NsAnalyticsRepositoryImpl(get(), get(), get()) }
        factory { EventMapper() }
        factory { HashUtils() }
        factory { LinkUserToNsAnalytics(get(), get()) }
        factory { GetHashedNSR(get()) }
        factory<AvoTrackLoginSuccess> { AvoTrackLoginSuccessImpl(get(), get(), get()) }
    }
}
