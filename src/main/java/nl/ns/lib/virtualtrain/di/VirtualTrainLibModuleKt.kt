/*
 * Registers Koin bindings for the four train and bus use cases and for the virtual train API
 * service. Each is a factory, so every injection builds a new instance, and each get() is resolved
 * from the Koin graph by type.
 */
@file:JvmName("VirtualTrainLibModuleKt")

package nl.ns.lib.virtualtrain.di

import nl.ns.lib.virtualtrain.data.api.virtueletrein.VirtualTrainApiConfig
import nl.ns.lib.virtualtrain.data.api.virtueletrein.VirtualTrainApiService
import nl.ns.lib.virtualtrain.data.usecase.GetBusPositionsImpl
import nl.ns.lib.virtualtrain.data.usecase.GetTrainInfoImpl
import nl.ns.lib.virtualtrain.data.usecase.GetTrainPositionsImpl
import nl.ns.lib.virtualtrain.data.usecase.GetTripNumberImpl
import nl.ns.lib.virtualtrain.usecase.GetBusPositions
import nl.ns.lib.virtualtrain.usecase.GetTrainInfo
import nl.ns.lib.virtualtrain.usecase.GetTrainPositions
import nl.ns.lib.virtualtrain.usecase.GetTripNumber
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val virtualTrainLibModule: Module = module {
    factory<GetBusPositions> { GetBusPositionsImpl(get(), get(), get()) }
    factory<GetTrainInfo> { GetTrainInfoImpl(get(), get()) }
    factory<GetTrainPositions> { GetTrainPositionsImpl(get(), get(), get()) }
    factory<GetTripNumber> { GetTripNumberImpl(get()) }
    // The service's second argument is looked up by the qualifier "okhttp-client-ns", so a
    // matching definition must exist under that exact name or resolution fails when the service is
    // injected.
    factory<VirtualTrainApiService> { VirtualTrainApiConfig.create(get(), get(named("okhttp-client-ns"))) }
}
