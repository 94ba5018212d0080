/*
 * Write side of the environment choice; EnvironmentStore implements it alongside GetEnvironment.
 */
package nl.ns.framework.network.environment

/**
 * Use case storing the environment the app talks to from now on.
 */
interface SetEnvironment {
    operator fun invoke(environment: Environment)
}
