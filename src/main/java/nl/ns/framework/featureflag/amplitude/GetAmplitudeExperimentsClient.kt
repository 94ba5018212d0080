/*
 * Provides an Amplitude ExperimentClient, or null when none can be created.
 */
package nl.ns.framework.featureflag.amplitude

import com.amplitude.experiment.ExperimentClient

interface GetAmplitudeExperimentsClient {
    operator fun invoke(): ExperimentClient?
}
