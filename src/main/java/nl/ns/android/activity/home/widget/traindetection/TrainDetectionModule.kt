/*
 * Registers one shared TrainDetectionWidgetRouterImpl with Koin, bound to the
 * TrainDetectionWidgetRouter interface.
 */
package nl.ns.android.activity.home.widget.traindetection

import nl.ns.feature.planner.home.components.widget.card.router.TrainDetectionWidgetRouter
import org.koin.dsl.module

val trainDetectionModule = module {
    single<TrainDetectionWidgetRouter> {
        TrainDetectionWidgetRouterImpl()
    }
}
