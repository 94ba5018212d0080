/*
 * Koin factory that builds a new lifecycle observer on each request, with all four collaborators
 * resolved from the container.
 */
package nl.ns.component.traindetection

import org.koin.dsl.module

val trainDetectionComponentModule = module {
    factory {
        TrainDetectionApplicationLifecycleObserver(
            trainDetectionHandler = get(),
            canTrainDetectionStart = get(),
            isTrainDetectionWifiEnabled = get(),
            getPushId = get()
        )
    }
}
