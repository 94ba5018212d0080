/*
 * Defines the remote operations for journey registrations: creating one for a trip with
 * notification preferences, deleting or updating one by registration id, and listing
 * registrations. Every call takes a nullable push id and returns a nullable result.
 */
package nl.ns.lib.registerjourney.data

import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.registerjourney.data.network.response.CreateRegistrationResponse
import nl.ns.lib.registerjourney.data.network.response.RegistrationResponseRepresentation
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.core.travelplanner.domain.model.Trip

internal interface RegisterJourneyRemoteDataSource {

    suspend fun registerJourney(
        trip: Trip,
        notificationPreferences: NotificationPreferences,
        pushId: String?
    ): CreateRegistrationResponse?

    suspend fun deleteRegistration(pushId: String?, registrationId: Int): NetworkResult<Unit>?

    suspend fun updateRegistration(
        pushId: String?,
        registrationId: Int,
        notificationPreferences: NotificationPreferences
    ): NetworkResult<Unit>?

    suspend fun getRegistrations(
        pushId: String?
    ): RegistrationResponseRepresentation?
}
