/*
 * Read side of the environment choice; EnvironmentStore implements it.
 */
package nl.ns.framework.network.environment

/**
 * Use case giving the environment the app talks to.
 */
interface GetEnvironment {
    operator fun invoke(): Environment
}
