/*
 * Pairs a LocalDate with an error message; serializing it needs a contextual LocalDate serializer
 * registered at runtime.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ExcludedTravelDate(
    @Contextual
    val date: LocalDate,
    val errorMessage: String,
)
