/*
 * Registers the virtual-train use cases and their API service in a Koin module, all as factories,
 * so each injection builds a new instance. The bus and train position use cases resolve the
 * environment, Gson and a WebSocket client. The info and trip-number use cases depend on
 * VirtualTrainApiService.
 */
package nl.ns.lib.di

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

/**
 * Public entry point for the Koin setup; the bindings themselves are added by defineModule.
 */
public val virtualTrainLibModule: Module = module {
    defineModule()
}

private fun Module.defineModule() {
    factory<GetBusPositions> {
        GetBusPositionsImpl(
            getEnvironment = get(),
            gson = get(),
            webSocketClient = get(),
        )
    }

    factory<GetTrainInfo> {
        GetTrainInfoImpl(
            virtualTrainApiService = get(),
            getStationByUicCode = get(),
        )
    }

    factory<GetTrainPositions> {
        GetTrainPositionsImpl(
            getEnvironment = get(),
            gson = get(),
            webSocketClient = get(),
        )
    }

    factory<GetTripNumber> {
        GetTripNumberImpl(
            virtualTrainApiService = get(),
        )
    }

    factory<VirtualTrainApiService> {
        // Needs an OkHttp client registered under the okhttp-client qualifier; Koin fails at
        // injection if none is bound.
        VirtualTrainApiConfig.create(
            environment = get(),
            client = get(named("okhttp-client")),
        )
    }
}
