package nl.ns.framework.buildconfig

/**
 * Contains the Amplitude Experiments Production Deployment Key.
 */
@JvmInline
value class AmplitudeExperimentsProdDeploymentKey(
    val value: String?
)
