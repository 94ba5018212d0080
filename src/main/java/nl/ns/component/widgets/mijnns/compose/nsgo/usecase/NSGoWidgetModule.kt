/*
 * Koin module that adds the NS Go use cases and data layer on top of nsGoWidgetBaseModule. Every
 * binding here is a factory, so each lookup creates a new instance.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo.usecase

import nl.ns.component.widgets.mijnns.compose.nsgo.nsGoWidgetBaseModule
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.mijnns.legacy.usecase.GetNSGoCard
import nl.ns.lib.nsgo.data.NSGoDataSource
import nl.ns.lib.nsgo.data.NSGoRemoteDataSourceImpl
import nl.ns.lib.nsgo.data.NSGoRepositoryImpl
import nl.ns.lib.nsgo.data.network.NSGoApiService
import nl.ns.lib.nsgo.data.network.mapper.AvailableActionsMapper
import nl.ns.lib.nsgo.domain.NSGoRepository
import org.koin.dsl.module

val nsGoWidgetModule = module {
    includes(nsGoWidgetBaseModule)

    factory<UpdatePushIdForNSGo> {
        UpdatePushIdForNSGo(
            getNSGoCard = get<GetNSGoCard>(),
            getPushId = get<GetPushId>(),
            repository = get<NSGoRepository>(),
        )
    }

    factory<RetrieveAuthenticatedUrlNsGo> {
        // Requests for the interface receive this implementation, which is backed by
        // CustomerBusinessAuthApiService.
        RetrieveAuthenticatedUrlNsGoImpl(get<CustomerBusinessAuthApiService>())
    }

    /**
     * NS Go repository
     */
    factory<NSGoRepository> { NSGoRepositoryImpl(get<NSGoDataSource>(), get<AvailableActionsMapper>()) }
    // Each get must be resolvable in the graph when the factory runs, or Koin throws at that
    // lookup.
    factory<NSGoDataSource> { NSGoRemoteDataSourceImpl(get<NSGoApiService>()) }
    // Registered under its own type, which is what the NSGoRepository factory requests.
    factory {
        AvailableActionsMapper()
    }
}
