package nl.ns.framework.buildconfig

/**
 * Contains the Amplitude Experiments Test Deployment Key.
 */
@JvmInline
value class AmplitudeExperimentsTestDeploymentKey(
    val value: String?
)
