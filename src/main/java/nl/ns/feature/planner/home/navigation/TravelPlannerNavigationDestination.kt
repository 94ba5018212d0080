/*
 * A closed set of parcelable navigation targets for the travel planner home screen, where each
 * variant carries only the arguments its target needs. Argument-free targets are data objects and
 * the rest are data classes, so equality is by type or by field values. Because the interface is
 * sealed, a `when` over it can cover every variant without an else branch.
 */
package nl.ns.feature.planner.home.navigation

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Every property of every variant must be a type that Parcelize can write, or the parcel code will
 * not compile.
 */
@Parcelize
sealed interface TravelPlannerNavigationDestination : Parcelable {
    @Parcelize
    data object None : TravelPlannerNavigationDestination

    @Parcelize
    data object Trip : TravelPlannerNavigationDestination

    /**
     * LocalDateTime is Serializable rather than Parcelable, so Parcelize writes it through
     * serialization.
     */
    @Parcelize
    data class TimePicker(
        val isDeparture: Boolean,
        val date: LocalDateTime,
    ) : TravelPlannerNavigationDestination

    /**
     * Null is an allowed search type and is parcelled as such.
     */
    @Parcelize
    data class Search(
        val searchType: SearchType?,
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object SearchAndSaveAsFavorite : TravelPlannerNavigationDestination

    @Parcelize
    data class EditFavorite(
        val location: AutoCompleteLocation,
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object MivaTec : TravelPlannerNavigationDestination

    @Parcelize
    data object TravelPreferences : TravelPlannerNavigationDestination

    @Parcelize
    data class TripDetails(
        val ctxRecon: String,
        val origin: String,
        val destination: String,
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object MijnNS : TravelPlannerNavigationDestination

    @Parcelize
    data class Browser(
        val url: String,
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object Login : TravelPlannerNavigationDestination

    @Parcelize
    data class BuyTicketsProcessOrder(
        val orderId: String,
        val orderNumber: String,
    ) : TravelPlannerNavigationDestination

    /**
     * The fully qualified name is needed because the nested `Trip` object above shadows the domain
     * `Trip` class inside this interface.
     */
    @Parcelize
    data class LegacyTripDetails(
        val trip: nl.ns.core.travelplanner.domain.model.Trip,
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object ChangeTravelOptions : TravelPlannerNavigationDestination

    @Parcelize
    data object TravelAssistanceBookings : TravelPlannerNavigationDestination

    @Parcelize
    data object SavedTrips : TravelPlannerNavigationDestination

    @Parcelize
    data class QualtricsFeedbackSurvey(
        val intercept: QualtricsIntercept,
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data class DeactivateCoTravelDiscountBottomsheet(
        val ovChipCardNumber: String,
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object DisruptionsOverview : TravelPlannerNavigationDestination

    @Parcelize
    data class DisruptionDetail(
        val disruptionId: String,
        val disruptionType: DisruptionType,
    ) : TravelPlannerNavigationDestination
}
