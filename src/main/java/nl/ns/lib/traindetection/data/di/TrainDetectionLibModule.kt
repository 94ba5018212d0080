/*
 * Koin wiring for train detection: the detection engine, its provider and the handler are
 * singletons, and the use cases are factories built on top of them. The preferences, getJourney,
 * hasLocationPermission and trainInfoFetcher dependencies are resolved by type from elsewhere in
 * the Koin graph.
 */
package nl.ns.lib.traindetection.data.di

import nl.ns.lib.traindetection.data.TrainDetectionHandlerImpl
import nl.ns.lib.traindetection.data.TrainDetectionProvider
import nl.ns.lib.traindetection.data.usecase.CanTrainDetectionStartImpl
import nl.ns.lib.traindetection.data.usecase.GetShowIntroductionImpl
import nl.ns.lib.traindetection.data.usecase.GetTrainInfoImpl
import nl.ns.lib.traindetection.data.usecase.GetTrainDetectionResultsImpl
import nl.ns.lib.traindetection.data.usecase.IsTrainDetectionEnabledImpl
import nl.ns.lib.traindetection.data.usecase.IsTrainDetectionWifiEnabledImpl
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.usecase.CanTrainDetectionStart
import nl.ns.lib.traindetection.domain.usecase.GetShowIntroduction
import nl.ns.lib.traindetection.domain.usecase.GetTrainInfo
import nl.ns.lib.traindetection.domain.usecase.GetTrainDetectionResults
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionEnabled
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionWifiEnabled
import nl.ns.plugin.vehicledetection.detection.VehicleDetection
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val trainDetectionLibModule = module {
    // One detection engine and one handler, so every screen sees the same running detection.
    single { VehicleDetection(androidApplication()) }
    single { TrainDetectionProvider(get()) }
    // Named arguments tie each resolved dependency to its constructor parameter, so reordering the
    // parameters cannot swap them.
    single<TrainDetectionHandler> { TrainDetectionHandlerImpl(trainDetectionProvider = get(), trainInfoFetcher = get()) }
    // A new instance is built per request, but every one receives the same handler singleton.
    factory<GetTrainDetectionResults> { GetTrainDetectionResultsImpl(trainDetectionHandler = get()) }
    factory<IsTrainDetectionEnabled> { IsTrainDetectionEnabledImpl(trainDetectionPreferences = get()) }
    factory<IsTrainDetectionWifiEnabled> { IsTrainDetectionWifiEnabledImpl(trainDetectionPreferences = get()) }
    factory<GetTrainInfo> { GetTrainInfoImpl(getJourney = get()) }
    factory<GetShowIntroduction> { GetShowIntroductionImpl(trainDetectionPreferences = get()) }
    // Whether detection may start depends on both the location permission check and the stored
    // preferences.
    factory<CanTrainDetectionStart> {
        CanTrainDetectionStartImpl(hasLocationPermission = get(), trainDetectionPreferences = get())
    }
}
