/*
 * Models the actions a trip-details item can carry as data-class variants of one interface, each
 * holding only the values for that kind of action, with no behaviour. Action is not sealed, so a
 * when over it needs an else branch.
 */
package nl.ns.lib.tripdetails.domain.model

import java.time.LocalDate
import kotlinx.serialization.Serializable
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Stop

interface Action {
    data class FindReplacement(val ctxRecon: CtxRecon, val replacementContext: String) : Action
    data class Url(val link: String, val type: Type) : Action {
        enum class Type { INTERNAL, EXTERNAL, DEEPLINK }
    }

    data class BtmDetails(val leg: Leg) : Action
    data class DepartureStation(val uicCode: String, val name: String) : Action
    data class WelneTia(
        val name: String, val latitude: Double, val longitude: Double, val welneTiaMapping: String
    ) : Action

    /**
     * The route defaults to null, so callers may build a supplement from the proposition and
     * travel date alone.
     */
    data class TicketSupplement(
        val propositionId: String,
        val propositionTitle: String,
        val propositionSkeletonLoadingSize: String,
        val travelDate: LocalDate,
        val route: Route? = null,
    ) : Action {
        data class Route(val originUicCdCode: String, val destinationUicCdCode: String)
    }

    data class QualtricsSurvey(
        val id: String,
        val properties: List<EmbeddedProperty<*>>? = null
    ) : Action

    data class DepartureBtm(val leg: Leg, val fromTo: FromTo) : Action {
        /**
         * Besides the two trip ends there is UNSUPPORTED, which any when over FromTo must also
         * handle.
         */
        enum class FromTo { ORIGIN, DESTINATION, UNSUPPORTED }
    }

    data class Disruptions(val externalId: String, val type: Type) : Action {
        /**
         * Only this enum is marked for kotlinx serialization; the enclosing Disruptions class is
         * not.
         */
        @Serializable
        enum class Type {
            DISRUPTION, MAINTENANCE, SHORTENED
        }
    }

    data class TrainDetails(val leg: Leg) : Action

    /**
     * This top-level Route differs from TicketSupplement.Route, so code using both must qualify
     * the nested one.
     */
    data class Route(
        val origin: Stop,
        val destination: Stop,
        val productType: ProductType,
    ) : Action

    data class Unknown(val template: String) : Action
}
