package nl.ns.android.activity.home.widget.traindetection

import nl.ns.android.util.TrainDetectionPreferencesImpl
import nl.ns.feature.planner.home.components.widget.card.router.TrainDetectionWidgetRouter
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin registers one shared router instance; it holds no state, taking the Activity per call.
 */
val trainDetectionModule = module {
    single<TrainDetectionWidgetRouter> {
        TrainDetectionWidgetRouterImpl()
    }
    single<TrainDetectionPreferences> { TrainDetectionPreferencesImpl(get(named("TRAVELPLANNER_PREFS_STORAGE"))) }
}
