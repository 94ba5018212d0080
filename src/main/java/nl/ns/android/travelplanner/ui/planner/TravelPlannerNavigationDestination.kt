/*
 * Defines every destination the travel planner can navigate to as one closed set of Parcelable
 * values. Objects are destinations that need no arguments, while data classes carry what their
 * destination needs, such as a search type, a disruption id and type, or a URL. Each variant is
 * @Parcelize, so it can be stored in a Bundle and restored with its fields intact.
 */
package nl.ns.android.travelplanner.ui.planner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import java.util.Date

/**
 * Because this is sealed, a when over it can cover every case without an else branch, so adding a
 * variant breaks such whens until the new case is handled.
 */
@Parcelize
sealed interface TravelPlannerNavigationDestination : Parcelable {

    @Parcelize
    data object None : TravelPlannerNavigationDestination

    @Parcelize
    data object Trip : TravelPlannerNavigationDestination

    @Parcelize
    data object ChangeTravelOptions : TravelPlannerNavigationDestination

    @Parcelize
    data class Search(val searchType: SearchType) : TravelPlannerNavigationDestination

    @Parcelize
    data class TimePicker(
        val isDeparture: Boolean,
        val date: Date
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object MivaTec : TravelPlannerNavigationDestination

    @Parcelize
    data class DisruptionDetail(
        val disruptionId: String,
        val disruptionType: DisruptionType
    ) : TravelPlannerNavigationDestination

    @Parcelize
    data object DisruptionsOverview : TravelPlannerNavigationDestination

    @Parcelize
    data object TravelPreferences : TravelPlannerNavigationDestination

    @Parcelize
    data object Login : TravelPlannerNavigationDestination

    @Parcelize
    data object MijnNS : TravelPlannerNavigationDestination

    /**
     * The URL is a plain String, and nothing here checks its format.
     */
    @Parcelize
    data class Browser(val url: String) : TravelPlannerNavigationDestination

    @Parcelize
    data class DeactivateCoTravelDiscountBottomsheet(val ovChipCardNumber: String) :
        TravelPlannerNavigationDestination

    @Parcelize
    data object ActiveBooking : TravelPlannerNavigationDestination

    @Parcelize
    @Suppress("UNUSED")
    @Deprecated(message = "Remove upon connecting shared modality flow in 'Nearby me'")
    data class StartBooking(
        val bookingContext: String,
        val cardNumber: String,
        val cardType: CardType
    ) : TravelPlannerNavigationDestination

    /**
     * Carries the same three fields as StartBooking.
     */
    @Parcelize
    @Suppress("UNUSED")
    data class PreBooking(
        val bookingContext: String,
        val cardNumber: String,
        val cardType: CardType
    ) : TravelPlannerNavigationDestination
}
