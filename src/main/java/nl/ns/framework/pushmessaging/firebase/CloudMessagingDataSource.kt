package nl.ns.framework.pushmessaging.firebase

import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment

/**
 * Firebase cloud messaging data source interface
 */
public interface CloudMessagingDataSource {
    /**
     * Gets the active firebase token, if sth goes wrong it may produce an exception!
     */
    public suspend fun getToken(): String

    /**
     * Subscribe for disruption pushes
     */
    public suspend fun subscribeToDisruption(
        disruptionId: String,
        language: Language,
        environment: Environment
    )

    /**
     * Subscribe for landelijke pushes
     */
    public fun subscribeToLandelijkePush(
        bucket: Int,
        language: Language,
        environment: Environment
    )

    /**
     * Unsubscribe from landelijke pushes
     */
    public fun unsubscribeFromLandelijkePush(bucket: Int)
}
