package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.Serializable

/**
 * The changed preferences of an existing registration.
 */
@Serializable
internal data class UpdateRegistrationRequest(
    val notificationPreferences: NotificationPreferencesRequest,
    val repeatOn: RepeatOnRequest,
)
