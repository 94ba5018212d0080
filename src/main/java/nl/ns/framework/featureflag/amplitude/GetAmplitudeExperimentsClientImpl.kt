/*
 * Builds the Amplitude experiment client. It first picks a deployment key for the current
 * environment and returns null when no key is available. Otherwise it initialises the SDK with the
 * EU server zone and with debug output tied to the development options flag. Automatic exposure
 * tracking is switched off, and both exposure tracking and user lookup are delegated to the
 * injected providers. The returned client has not yet fetched variants; InitializeAmplitudeWorker
 * does that.
 */
package nl.ns.framework.featureflag.amplitude

import android.app.Application
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ExperimentUserProvider
import com.amplitude.experiment.ExposureTrackingProvider
import com.amplitude.experiment.ServerZone
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import timber.log.Timber

@Suppress("UnusedPrivateMember")
internal class GetAmplitudeExperimentsClientImpl(
    private val application: Application,
    private val getEnvironment: GetEnvironment,
    private val prodDeploymentKey: String?,
    private val testDeploymentKey: String?,
    private val developmentOptionsFlag: Boolean,
    private val exposureTrackingProvider: ExposureTrackingProvider,
    private val experimentUserProvider: ExperimentUserProvider,
) : GetAmplitudeExperimentsClient {
    override fun invoke(): ExperimentClient? {

        /**
         * Select the appropriate deployment key based on the environment/flavour.
         */
        val deploymentKey = when (getEnvironment()) {
            // Acceptance and Test both use the test key, so they share one Amplitude deployment.
            Environment.Acceptance -> testDeploymentKey
            Environment.Production -> prodDeploymentKey
            // A Dynamic environment maps to no key, so it never gets a client.
            Environment.Test -> testDeploymentKey
            is Environment.Dynamic -> null
        }

        // This check covers two cases: a Dynamic environment, and a prod or test key that was not
        // supplied.
        if (deploymentKey == null) {
            Timber.i("Amplitude cannot be initialised because the deployment key is missing.")
            return null
        }
        // Each call to invoke runs this initialisation again with the same settings.
        return Experiment.initialize(
            application,
            deploymentKey,
            ExperimentConfig.builder()
                .debug(developmentOptionsFlag)
                .serverZone(ServerZone.EU)
                .automaticExposureTracking(false)
                .exposureTrackingProvider(exposureTrackingProvider)
                .userProvider(experimentUserProvider)
                .build(),
        )
    }
}
