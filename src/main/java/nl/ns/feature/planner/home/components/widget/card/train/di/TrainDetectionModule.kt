/*
 * Registers the train detection widget dependencies with Koin: preferences, a fused location
 * wrapper, the location LiveData and the widget view model, which gets every argument by type.
 */
package nl.ns.feature.planner.home.components.widget.card.train.di

import nl.ns.android.util.TrainDetectionPreferencesImpl
import nl.ns.feature.planner.home.components.widget.card.train.TrainDetectionWidgetViewModel
import nl.ns.feature.planner.home.components.widget.card.train.model.TrainDetectionLocationLiveData
import nl.ns.lib.traindetection.data.FusedLocationWrapper
import nl.ns.lib.traindetection.data.FusedLocationWrapperImpl
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val trainDetectionModule = module {
    // One shared instance, built on the definition registered under the
    // TRAVELPLANNER_PREFS_STORAGE name; without that named definition resolution fails.
    single<TrainDetectionPreferences> { TrainDetectionPreferencesImpl(get(named("TRAVELPLANNER_PREFS_STORAGE"))) }
    factory<FusedLocationWrapper> { FusedLocationWrapperImpl(androidApplication()) }
    // As a factory, every requester gets its own LiveData, so each view model holds a separate
    // location subscription.
    factory { TrainDetectionLocationLiveData(androidContext(), get()) }
    viewModel {
        TrainDetectionWidgetViewModel(
            getShowIntroduction = get(),
            getTrainDetectionResults = get(),
            isTrainDetectionEnabled = get(),
            getPushId = get(),
            getSectionCoordinates = get(),
            hasLocationPermission = get(),
            isTrainDetectionWifiEnabled = get(),
            trainDetectionHandler = get(),
            trainDetectionPreferences = get(),
            trainDetectionWidgetRouter = get(),
            trainDetectionLocationLiveData = get(),
        )
    }
}
