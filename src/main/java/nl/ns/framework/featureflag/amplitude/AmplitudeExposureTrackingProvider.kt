/*
 * Receives exposures from the Amplitude Experiment SDK. When an exposure carries a variant, it
 * sends an experiment-exposure analytics event and then adds the flag key and variant to the
 * experiments session.
 */
package nl.ns.framework.featureflag.amplitude

import com.amplitude.experiment.Exposure
import com.amplitude.experiment.ExposureTrackingProvider
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.Experiment
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.analytics.avo.usecase.ObserveExperimentsSession

internal class AmplitudeExposureTrackingProvider(
    private val observeExperimentsSession: ObserveExperimentsSession,
    private val analyticsTracker: AnalyticsTracker,
) : ExposureTrackingProvider {
    override fun track(exposure: Exposure) {
        // An Experiment is built only when a variant is present. Exposures without a variant
        // produce no event and no session entry.
        val experiment = exposure.variant?.let { variant ->
            Experiment(exposure.flagKey, variant)
        }
        if (experiment != null) {
            analyticsTracker.trackEvent(
                Avo.AvoEvent.ExperimentExposureEvent(
                    exposure.flagKey,
                    exposure.variant,
                    exposure.experimentKey,
                ),
            )
            // The experiment is added after the event has been sent, as a single-element list.
            observeExperimentsSession.addExperiments(listOf(experiment))
        }
    }
}
