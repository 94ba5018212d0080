package nl.ns.framework.analytics

/**
 * Data representation of an experiment:
 *
 * @param featureFlagKey The name of the experiment
 * @param featureFlagValue The value of the experiment
 */

data class Experiment(
    val featureFlagKey: String,
    val featureFlagValue: String,
)
