/*
 * Registers the disruption library's objects in a Koin module, which resolves each constructor
 * argument from this container by type. The API service uses the OkHttp client registered under a
 * name. The repository is built from that service and a new DisruptionMapper. Every use case
 * resolves that same repository instance.
 */
package nl.ns.lib.disruption.data

import nl.ns.lib.disruption.data.mapper.DisruptionMapper
import nl.ns.lib.disruption.data.usecase.GetDisruptionCountImpl
import nl.ns.lib.disruption.data.usecase.GetDisruptionImpl
import nl.ns.lib.disruption.data.usecase.GetDisruptionTypeImpl
import nl.ns.lib.disruption.data.usecase.GetDisruptionsForTypeImpl
import nl.ns.lib.disruption.data.usecase.GetDisruptionsImpl
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.usecase.GetDisruption
import nl.ns.lib.disruption.domain.usecase.GetDisruptionCount
import nl.ns.lib.disruption.domain.usecase.GetDisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruptions
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForStation
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForStationImpl
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForType
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The repository is a single; the use cases are factories on top of it.
 */
val disruptionsLibModule = module {
    // factory builds a new DisruptionApiService on every lookup. The first argument resolves by
    // type. The second is the OkHttpClient bound to the qualifier "okhttp-client-ns"; if no such
    // binding exists, resolution fails at runtime.
    factory<DisruptionApiService> { DisruptionApiService.create(get(), get(named("okhttp-client-ns"))) }
    // The mapper is constructed directly rather than resolved from Koin, so it is not shared with
    // anything else.
    single<DisruptionRepository> { DisruptionRepositoryImpl(get(), DisruptionMapper()) }
    factory<GetDisruption> { GetDisruptionImpl(get()) }
    factory<GetDisruptions> { GetDisruptionsImpl(get()) }
    factory<GetDisruptionsForType> { GetDisruptionsForTypeImpl(get()) }
    factory<GetDisruptionsForStation> { GetDisruptionsForStationImpl(get()) }
    // Takes two resolved dependencies, unlike the single-argument use cases above, so both types
    // must be bound in the graph.
    factory<GetDisruptionCount> { GetDisruptionCountImpl(get(), get()) }
    factory<GetDisruptionType> { GetDisruptionTypeImpl(get(), get()) }
}
