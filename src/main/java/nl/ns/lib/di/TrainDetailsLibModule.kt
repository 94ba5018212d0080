/*
 * Registers a Koin module that builds a new GetTrainInfoImpl each time GetTrainInfo is requested,
 * resolving its API service and station lookup from the container.
 */
package nl.ns.lib.di

import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.traindetails.data.api.virtueletrein.VirtueleTreinApiService
import nl.ns.lib.traindetails.data.usecase.GetTrainInfoImpl
import nl.ns.lib.traindetails.usecase.GetTrainInfo

import org.koin.dsl.module

val trainDetailsLibModule = module {
    factory<GetTrainInfo> {
        GetTrainInfoImpl(
            virtueleTreinApiService = get<VirtueleTreinApiService>(),
            getStationByUicCode = get<GetStationByUicCode>()
        )
    }
}
