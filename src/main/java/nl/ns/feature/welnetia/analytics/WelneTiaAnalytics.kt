/*
 * Turns screen visits and taps in this feature into calls on the injected AnalyticsTracker, with
 * one method per action. Plain screens go to trackLegacyScreenView, and most button taps go to
 * trackSelectContent with content type "button". Screens that carry parameters go through the
 * private trackScreenWithParams extension at the bottom, which sends them as an ordinary event
 * named after the screen. All event names, screen names and parameter keys are constants in the
 * companion object. The class keeps no state besides the tracker, so its methods can be called in
 * any order.
 */
package nl.ns.feature.welnetia.analytics

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

/**
 * Class responsible for tracking all Nearby Me analytics events
 */
class WelneTiaAnalytics(
    val analyticsTracker: AnalyticsTracker
) {

    fun trackAroundMeScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_AROUND_ME)
    }

    fun trackMapScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_MAP)
    }

    /**
     * Button taps are reported through trackSelectContent, with the constant as id and "button" as
     * content type; most tap methods below follow the same pattern.
     */
    fun trackPlanYourJourneyFromHere() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_PLANTRIP
        )
    }

    fun trackShowDepartureTimes() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_DEPARTURE_TIMES
        )
    }

    fun trackTramStopScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_TRAM_STOP)
    }

    fun trackMetroScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_METRO)
    }

    fun trackMixedBusTramStopScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_MIXED_BUSTRAM)
    }

    /**
     * Unlike the plain screens, this one goes through trackScreenWithParams, so the station code
     * is sent as the station_code parameter of an event named welnetia_station.
     */
    fun trackStationScreen(stationCode: String) {
        analyticsTracker.trackScreenWithParams(
            screenName = SCREEN_STATION,
            params = mapOf(PARAM_STATION_CODE to stationCode)
        )
    }

    /**
     * Both values are sent, and the facility type uses the literal key item_id rather than a
     * companion constant, giving a map such as {station_code=<code>, item_id=<type>}.
     */
    fun trackFacilityScreen(stationCode: String, facilityType: String) {
        analyticsTracker.trackScreenWithParams(
            screenName = SCREEN_FACILITY,
            params = mapOf(
                PARAM_STATION_CODE to stationCode,
                "item_id" to facilityType,
            )
        )
    }

    fun trackBusStopScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_BUS_STOP)
    }

    fun trackFerryScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_FERRY)
    }

    fun trackOVFietsScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_OVFIETS)
    }

    fun trackPandRScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_PANDR)
    }

    fun trackSharedModalityLocation(
        modality: WelneTiaLocation.NavigatableLocation.SharedModality,
        msp_brand: String?
    ) {
        // The when is an expression with no else branch, so it compiles only while it covers every
        // subtype of SharedModality; a new subtype needs its own screen constant here.
        val screenName = when (modality) {
            is WelneTiaLocation.NavigatableLocation.SharedModality.SharedBike -> SCREEN_SHAREDBIKE
            is WelneTiaLocation.NavigatableLocation.SharedModality.SharedElectricalBike -> SCREEN_SHAREDELECTRICALBIKE
            is WelneTiaLocation.NavigatableLocation.SharedModality.SharedCar -> SCREEN_SHAREDCAR
            is WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark -> SCREEN_SHAREDCARPARK
            is WelneTiaLocation.NavigatableLocation.SharedModality.SharedScooter -> SCREEN_SHAREDSCOOTER
        }

        // A null brand is sent as the text "unknown", so the msp_brand parameter is always
        // present; an empty string is passed on unchanged.
        analyticsTracker.trackScreenWithParams(
            screenName = screenName,
            params = mapOf(PARAM_MSP_BRAND to (msp_brand ?: "unknown"))
        )
    }

    fun trackPaymentMethodSelectionScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_PAYMENT_METHOD_SELECTION)
    }

    fun trackPaymentMethodSelectionStartMyRideClick() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_PAYMENT_METHOD_SELECTION_START_MY_RIDE_BUTTON
        )
    }

    fun trackPaymentMethodSelectionCloseClick() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_PAYMENT_METHOD_SELECTION_CLOSE_BUTTON
        )
    }

    fun trackNoAvailablePaymentMethodsScreen() {
        analyticsTracker.trackLegacyScreenView(SCREEN_NO_AVAILABLE_PAYMENT_METHODS)
    }

    /**
     * Unlike the other taps, this calls trackEvent directly; the event carries content_type
     * "button" and the pressed button's text as item_name.
     */
    fun trackNoAvailablePaymentMethodsScreenNavigationClick(buttonText: String) {
        analyticsTracker.trackEvent(
            eventName = WELNETIA_PAYMENT_METHODS_NOT_AVAILABLE_NAVIGATION_BUTTON,
            eventParams = mapOf("content_type" to "button", PARAM_ITEM_NAME to buttonText)
        )
    }

    fun trackNoAvailablePaymentMethodsScreenCloseClick() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_PAYMENT_METHODS_NOT_AVAILABLE_CLOSE_BUTTON
        )
    }

    fun trackEnableLocationServices() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_ENABLE_LOCATION
        )
    }

    /**
     * The same filterId is sent under both filterId and filterName, and the Boolean is sent as the
     * string "true" or "false".
     */
    fun trackFilterSelected(filterId: String, isSelected: Boolean) {
        analyticsTracker.trackEvent(
            eventName = WELNETIA_TOGGLE_FILTER,
            eventParams = mapOf(
                PARAM_FILTER_ID to filterId,
                PARAM_FILTER_NAME to filterId,
                PARAM_IS_SELECTED to isSelected.toString()
            )
        )
    }

    fun trackOpenDisruptionFromAroundMeList() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_DISRUPTIONS_LIST_ITEM
        )
    }

    fun trackOpenDisruptionFromMap() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = WELNETIA_DISRUPTIONS_FLOATING_MAP_BUTTON
        )
    }

    /**
     * The constants are internal, so other code in the same module can refer to them; changing a
     * value changes the name that gets reported.
     */
    companion object {
        internal const val WELNETIA_PLANTRIP = "welnetia_plantrip"
        internal const val WELNETIA_DEPARTURE_TIMES = "welnetia_departuretimes"

        internal const val WELNETIA_PAYMENT_METHOD_SELECTION_START_MY_RIDE_BUTTON = "welnetia_payment_method_selection_startmyride_button"
        internal const val WELNETIA_PAYMENT_METHOD_SELECTION_CLOSE_BUTTON = "welnetia_payment_method_selection_close_button"
        internal const val WELNETIA_PAYMENT_METHODS_NOT_AVAILABLE_NAVIGATION_BUTTON = "welnetia_payment_methods_not_available_navigation_button"
        internal const val WELNETIA_PAYMENT_METHODS_NOT_AVAILABLE_CLOSE_BUTTON = "welnetia_payment_methods_not_available_close_button"

        internal const val SCREEN_AROUND_ME = "welnetia_aroundme"
        internal const val SCREEN_MAP = "welnetia_map"
        internal const val SCREEN_TRAM_STOP = "welnetia_tramstop"
        internal const val SCREEN_METRO = "welnetia_metro"
        internal const val SCREEN_MIXED_BUSTRAM = "welnetia_mixed_bustram"
        internal const val SCREEN_STATION = "welnetia_station"
        internal const val SCREEN_BUS_STOP = "welnetia_busstop"
        internal const val SCREEN_FERRY = "welnetia_ferry"
        internal const val SCREEN_OVFIETS = "welnetia_ovfiets"
        internal const val SCREEN_PANDR = "welnetia_pandr"
        internal const val SCREEN_FACILITY = "welnetia_facility"
        internal const val SCREEN_SHAREDBIKE = "welnetia_sharedbike"
        internal const val SCREEN_SHAREDELECTRICALBIKE = "welnetia_sharedelectricalbike"
        internal const val SCREEN_SHAREDCAR = "welnetia_sharedcar"
        internal const val SCREEN_SHAREDCARPARK = "welnetia_sharedcarpark"
        internal const val SCREEN_SHAREDSCOOTER = "welnetia_sharedscooter"
        internal const val SCREEN_PAYMENT_METHOD_SELECTION = "welnetia_payment_method_selection"
        internal const val SCREEN_NO_AVAILABLE_PAYMENT_METHODS = "welnetia_payment_methods_not_available"
        internal const val WELNETIA_ENABLE_LOCATION = "welnetia_enablelocation"
        internal const val WELNETIA_TOGGLE_FILTER = "welnetia_togglefilter"
        internal const val WELNETIA_DISRUPTIONS_FLOATING_MAP_BUTTON = "welnetia_disruptions_floating_map_button"
        internal const val WELNETIA_DISRUPTIONS_LIST_ITEM = "welnetia_disruptions_list_item"
        internal const val PARAM_FILTER_ID = "filterId"
        internal const val PARAM_FILTER_NAME = "filterName"
        internal const val PARAM_IS_SELECTED = "isSelected"
        internal const val PARAM_STATION_CODE = "station_code"
        internal const val PARAM_MSP_BRAND = "msp_brand"
        internal const val PARAM_ITEM_NAME = "item_name"
    }
}

/**
 * A screen without an Avo screen name, sent as an event under the screen's name with its
 * parameters.
 */
private fun AnalyticsTracker.trackScreenWithParams(screenName: String, params: Map<String, String>) =
    trackEvent(eventName = screenName, eventParams = params)
