/*
 * Converts between the Traject domain object and a Gson-serializable record in the database
 * package. toTraject rebuilds a Traject through its builder, resolving each location with
 * GetStationByCodeRx, then sets the remaining fields directly on the result. toDTO, which Java
 * sees as the static create, goes the other way. SerializedName keeps JSON keys such as van, naar
 * and hsl apart from the Kotlin property names.
 */
package nl.ns.android.trajectbewaking.database

import com.google.gson.annotations.SerializedName
import kotlin.jvm.optionals.getOrNull
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject
import nl.ns.android.trajectbewaking.database.TrajectLocationDTO.Companion.toDTO
import nl.ns.android.trajectbewaking.database.TrajectVersionDTO.Companion.toDTO
import nl.ns.framework.json.JsonClass
import nl.ns.lib.locations.stations.GetStationByCodeRx

/**
 * backendId and via are plain nullables here, while Traject exposes them as Optionals.
 * outboundRetourType stores a boolean as text, and toDTO writes only "automatic" or "manual".
 */
@JsonClass
internal data class TrajectDTO(
    val id: Long?,
    val backendId: String?,
    val clientUpdateTimestamp: Long,
    @SerializedName("hsl")
    val isHSL: Boolean,
    @SerializedName("markedForDeletion")
    val isMarkedForDeletion: Boolean,
    @SerializedName("van")
    val origin: TrajectLocationDTO,
    @SerializedName("naar")
    val destination: TrajectLocationDTO,
    @SerializedName("via")
    val via: TrajectLocationDTO?,
    @SerializedName("newTraject")
    val isNew: Boolean,
    val numberOfTravelOptions: Int,
    @SerializedName("outboundRetourSwitch")
    val outboundRetourType: String,
    @SerializedName("outboundRetourSwitched")
    val isOutboundRetourSwitched: Boolean,
    @SerializedName("pending")
    val isPending: Boolean,
    @SerializedName("snoozed")
    val isSnoozed: Boolean,
    val version: TrajectVersionDTO,
) {

    /**
     * Only the string "automatic" turns the automatic switch on. "manual" and any other stored
     * value turn it off. A null via is passed on as null, and version is passed as its unwrapped
     * value.
     */
    fun toTraject(getStation: GetStationByCodeRx): Traject {
        return Traject.Builder()
            .origin(origin.toAutoCompleteLocation(getStation))
            .destination(destination.toAutoCompleteLocation(getStation))
            .via(via?.toAutoCompleteLocation(getStation))
            .hsl(isHSL)
            .version(version.value)
            .automaticOutboundRetourSwitch(outboundRetourType == "automatic")
            .isNew(isNew)
            .build()
            .also {
                // These fields are not passed to the builder, so they are copied onto the built
                // Traject afterwards.
                it.id = id
                it.setBackendId(backendId)
                it.clientUpdateTimestamp = clientUpdateTimestamp
                it.setMarkedForDeletion(isMarkedForDeletion)
                it.numberOfTravelOptions = numberOfTravelOptions
                it.isOutboundRetourSwitched = isOutboundRetourSwitched
                it.setPending(isPending)
                it.isSnoozed = isSnoozed
            }
    }

    companion object {

        /**
         * Java callers see this extension as the static TrajectDTO.create(traject).
         */
        @JvmStatic
        @JvmName("create")
        fun Traject.toDTO(): TrajectDTO {
            // getOrNull turns an empty Optional into null for backendId and via, so an absent via
            // never reaches toDTO.
            return TrajectDTO(
                id = this.id,
                backendId = this.backendId.getOrNull(),
                clientUpdateTimestamp = this.clientUpdateTimestamp,
                isHSL = this.isHsl,
                isMarkedForDeletion = this.isMarkedForDeletion,
                origin = this.origin.toDTO(),
                destination = this.destination.toDTO(),
                via = this.via.getOrNull()?.toDTO(),
                isNew = this.isNewTraject,
                numberOfTravelOptions = this.numberOfTravelOptions,
                outboundRetourType = when {
                    // Round trip: true is written as "automatic", which toTraject reads back as
                    // true. False is written as "manual", which is read back as false.
                    this.isAutomaticOutboundRetour -> "automatic"
                    else -> "manual"
                },
                isOutboundRetourSwitched = this.isOutboundRetourSwitched,
                isPending = this.isPending,
                isSnoozed = this.isSnoozed,
                version = this.version.toDTO(),
            )
        }
    }
}
