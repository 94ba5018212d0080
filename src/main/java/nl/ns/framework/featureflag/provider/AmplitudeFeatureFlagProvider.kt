/*
 * Serves Amplitude flags by looking up the user's variant for each flag key. Values are read once
 * per call, so the Flow methods emit a single value and do not follow later variant changes.
 */
package nl.ns.framework.featureflag.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.ns.framework.featureflag.AMPLITUDE_FEATURE_FLAGS
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.amplitude.GetAmplitudeExperimentsClient

/**
 * The A/B test flags, read from the variants Amplitude Experiment assigned to the user. Without
 * an experiments client (no deployment key) it has no flags.
 */
class AmplitudeFeatureFlagProvider(
    private val getAmplitudeExperimentsClient: GetAmplitudeExperimentsClient,
) : FeatureFlagProvider {

    /**
     * Resolved on first use and then kept, including a null result.
     */
    private val client by lazy { getAmplitudeExperimentsClient() }

    /**
     * Only flags in AMPLITUDE_FEATURE_FLAGS count, and none at all without a client.
     */
    override fun hasFeature(featureFlag: FeatureFlag): Boolean =
        client != null && featureFlag in AMPLITUDE_FEATURE_FLAGS

    override fun getValue(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> = flowOf(getCurrentValue(featureFlag))

    override fun <V : FeatureFlag.MultiValue.BaseValue> getValue(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> =
        flowOf(getCurrentValue(featureFlag))

    /**
     * Only the exact strings "true" and "false" parse. A variant such as "yes", or no variant at
     * all, gives the default.
     */
    override fun getCurrentValue(featureFlag: FeatureFlag.SingleValue): Boolean =
        variantValue(featureFlag)?.toBooleanStrictOrNull() ?: featureFlag.defaultValue

    /**
     * A missing variant gives the flag's default.
     */
    override fun <V : FeatureFlag.MultiValue.BaseValue> getCurrentValue(featureFlag: FeatureFlag.MultiValue<V>): V =
        variantValue(featureFlag)?.let { featureFlag.getValue(it) } ?: featureFlag.defaultValue

    private fun variantValue(featureFlag: FeatureFlag): String? = client?.variant(featureFlag.key)?.value
}
