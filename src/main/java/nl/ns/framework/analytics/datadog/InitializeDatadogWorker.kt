/*
 * Initializes the Datadog SDK and its RUM feature as a one-time WorkManager job. The companion
 * builds the work request, and doWork pulls its dependencies from Koin. It derives the environment
 * and variant, then initializes the SDK under the user's cookie consent before enabling RUM with
 * sample rates taken from remote feature flags.
 */
package nl.ns.framework.analytics.datadog

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import nl.ns.framework.analytics.datadog.usecase.toTrackingConsent
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.buildconfig.DatadogApplicationId
import nl.ns.framework.buildconfig.DatadogClientToken
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.remoteconfig.FeatureFlagParameterRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class InitializeDatadogWorker(private val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters),
    KoinComponent {

    public companion object {
        public fun createRequest(): OneTimeWorkRequest = OneTimeWorkRequestBuilder<InitializeDatadogWorker>()
            .build()
    }

    /**
     * These resolve through Koin on first access, because the constructor only receives the
     * context and worker parameters.
     */
    private val consentManager: CookieConsentManager by inject()
    private val environment: GetEnvironment by inject()
    private val buildType: BuildType by inject()
    private val featureFlags: FeatureFlagParameterRepository by inject()
    private val clientToken: DatadogClientToken by inject()
    private val applicationId: DatadogApplicationId by inject()

    public override suspend fun doWork(): Result {
        // Consent is read on each run and mapped to Datadog tracking consent when initializing.
        val consentStatus = consentManager.getConsentStatusForSdk(CookieConsent.Sdk.DATADOG)
        val env = environment().code
        // A build type named RELEASE, for example, becomes "release" here.
        val variant = buildType.name.lowercase()

        val clientToken = clientToken.value
        val applicationId = applicationId.value
        // If either credential is null, nothing is set up, yet the worker still returns success,
        // so WorkManager does not retry.
        if (clientToken != null && applicationId != null) {
            val config = Configuration.Builder(clientToken, env, variant)
                .useSite(DatadogSite.EU1)
                .build()
            // This has to come before Rum.enable, which registers with the default SDK instance
            // created here.
            Datadog.initialize(context, config, consentStatus.toTrackingConsent())

            val rumConfig = RumConfiguration.Builder(applicationId)
                .trackUserInteractions()
                .trackLongTasks()
                .setSessionSampleRate(featureFlags.datadogRumSessionSampleRate.toFloat())
                .setTelemetrySampleRate(featureFlags.datadogRumTelemetrySampleRate.toFloat())
                .build()

            Rum.enable(rumConfig)
        }

        return Result.success()
    }
}
