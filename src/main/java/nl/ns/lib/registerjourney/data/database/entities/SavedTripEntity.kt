/*
 * Defines one row of saved_trips: a registration and its trip, each stored as a JSON string, keyed
 * by registration id together with trip id.
 */
package nl.ns.lib.registerjourney.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.serialization.json.Json

@Entity(tableName = "saved_trips", primaryKeys = ["id_registration", "id_trip"])
data class SavedTripEntity(

    @ColumnInfo("id_registration")
    val idRegistration: Int,

    @ColumnInfo("id_trip")
    val idTrip: String,

    @ColumnInfo("registration")
    val registration: String,

    @ColumnInfo("trip")
    val trip: String
) {
    /**
     * Decodes both JSON columns. Malformed or mismatched JSON makes Json.decodeFromString throw,
     * and the exception passes to the caller.
     */
    internal fun toDomain(): RegistrationTripResponse {
        return RegistrationTripResponse(
            registrationResponse = Json.decodeFromString(registration),
            tripResponse = Json.decodeFromString(trip),
        )
    }
}
