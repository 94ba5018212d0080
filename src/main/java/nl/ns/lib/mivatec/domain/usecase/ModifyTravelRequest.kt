/*
 * Lists the edits a caller can make to a travel request. Each ModifyAction subtype carries just
 * the data that its edit needs, and a single invoke call takes one action and returns a
 * TravelRequest. Because this is a fun interface, a lambda can implement it.
 */
package nl.ns.lib.mivatec.domain.usecase

import java.time.LocalDateTime

import nl.ns.lib.locations.Location
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Applies a [ModifyAction] and returns the resulting [TravelRequest].
 */
@JvmSuppressWildcards
fun interface ModifyTravelRequest {
    /**
     * Sealed, so a when over actions must cover every subtype.
     */
    sealed interface ModifyAction {
        data class ChangeLocation(
            val location: Location,
            val position: LocationType,
        ) : ModifyAction {
            /**
             * Chooses which slot of the request, FROM, TO or VIA, the location is for.
             */
            enum class LocationType {
                FROM,
                TO,
                VIA,
            }
        }

        data class ChangeModality(
            val terminus: Terminus?,
            val modality: PlannableModality,
        ) : ModifyAction

        data object RemoveVia : ModifyAction
        data object SwitchFromTo : ModifyAction
        data class ChangeDate(
            val selectedDateTime: LocalDateTime,
            val isDeparture: Boolean,
        ) : ModifyAction

        data class Replace(
            val travelRequest: TravelRequest,
        ) : ModifyAction

        data object RefreshOptions : ModifyAction
    }

    operator fun invoke(action: ModifyAction): TravelRequest
}
