package nl.ns.framework.analytics.avo

import java.lang.reflect.Method

/**
 * sysPlatform, sysLanguage and sysNsEnvironment must be set before any event call; reading them
 * unset throws UninitializedPropertyAccessException.
 */
internal class AvoImpl : Avo {
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private var logger: (String) -> Unit
    internal val env: AvoEnv
    private var snowplowDestination: AvoSnowplowDestination
    /**
     * Held as Any? so no compile-time dependency on the inspector class is needed; it is reached
     * only through reflection, and when null that step is skipped.
     */
    internal var avoInspector: Any? = null

    override fun travelPlannerPlanJourney(
        originType: Avo.OriginType,
        originStation: String,
        originModalities: String?,
        destinationType: Avo.DestinationType,
        destinationStation: String,
        optionViaStation: String?,
        optionExtraTransferTime: Int?,
        optionOnlyLocalTrains: Boolean,
        originCity: String,
        destinationCity: String,
        destinationModalities: String,
        planDate: String,
        planTime: String,
        minutesToPlanTime: Int,
        optionExcludeHighSpeed: Boolean,
        optionOnlyAccessibleTrips: Boolean,
        firstMileModality: String,
        lastMileModality: String,
        entireTripModality: String,
        disabledTransportModalities: String,
        originLocationName: String,
        destinationLocationName: String
    ) {
        // Assertions and debugger output run outside PROD, or in PROD only when isAvoEnabled is
        // set; the send, inspector and Snowplow steps below always run.
        if (env != AvoEnv.PROD || isAvoEnabled) {
            // Collect the assertion messages for this event and hand them, with the
            // stringified properties, to the debugger
            val messages = mutableListOf<Any>()
            // The event id and hash here must stay equal to those passed to
            // avoFunctionTrackSchemaFromEvent, since both describe the same event.
            runEventAssertions("TZ3A5f1QP", "2686668c05f132d727d0228429387e841701357d3b28d56428b05b3caa27e745", messages)
            // In non-PROD the debugger is only fed when avoDebugger is set; in PROD it depends on
            // isAvoEnabled alone, matching the outer check.
            if (env != AvoEnv.PROD && avoDebugger != null || env == AvoEnv.PROD && isAvoEnabled) {
                // Messages are copied with map { it } before being handed over, and the property
                // list carries each field's id and name with the value as text.
                publishToDebugger(
                    "TZ3A5f1QP",
                    "travel_planner_plan_journey",
                    messages.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0"),
                        mapOf("id" to "JhQcIHY4C9pI", "name" to "origin_type", "value" to originType.toString()),
                        mapOf("id" to "bMK3liq6t", "name" to "origin_station", "value" to originStation),
                        mapOf("id" to "MgmcZ65PSEiQ", "name" to "origin_modalities", "value" to originModalities.toString()),
                        mapOf("id" to "pzgV0n5Ze47t", "name" to "destination_type", "value" to destinationType.toString()),
                        mapOf("id" to "UpRgfCPRK", "name" to "destination_station", "value" to destinationStation),
                        mapOf("id" to "nXtf5xu83rju", "name" to "option_via_station", "value" to optionViaStation.toString()),
                        mapOf("id" to "EhTR7EnR_4-n", "name" to "option_extra_transfer_time", "value" to optionExtraTransferTime.toString()),
                        mapOf("id" to "8jofQf9ETeBe", "name" to "option_only_local_trains", "value" to optionOnlyLocalTrains.toString()),
                        mapOf("id" to "FPfmp3R5E", "name" to "origin_city", "value" to originCity),
                        mapOf("id" to "yzjhD3aAO", "name" to "destination_city", "value" to destinationCity),
                        mapOf("id" to "T-j_8p1uJ", "name" to "destination_modalities", "value" to destinationModalities),
                        mapOf("id" to "QrQ2jdtpI42P", "name" to "plan_date", "value" to planDate),
                        mapOf("id" to "hi8osDXdCJVA", "name" to "plan_time", "value" to planTime),
                        mapOf("id" to "aI7_g6oQRfSk", "name" to "minutes_to_plan_time", "value" to minutesToPlanTime.toString()),
                        mapOf("id" to "PJ3KWHUQM", "name" to "option_exclude_high_speed", "value" to optionExcludeHighSpeed.toString()),
                        mapOf("id" to "Q2h2M5Wrk", "name" to "option_only_accessible_trips", "value" to optionOnlyAccessibleTrips.toString()),
                        mapOf("id" to "4_EQBC1uQ", "name" to "first_mile_modality", "value" to firstMileModality),
                        mapOf("id" to "-HHKEzUsb", "name" to "last_mile_modality", "value" to lastMileModality),
                        mapOf("id" to "iC8vayC9C", "name" to "entire_trip_modality", "value" to entireTripModality),
                        mapOf("id" to "hZ5uEx0t4", "name" to "disabled_transport_modalities", "value" to disabledTransportModalities),
                        mapOf("id" to "TDuG2qw83", "name" to "origin_location_name", "value" to originLocationName),
                        mapOf("id" to "uHpDpAYu-", "name" to "destination_location_name", "value" to destinationLocationName),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                    ),
                    emptyList()
                )
            }
        }
        // Enums are sent by their underlying value here, while the debugger list above uses
        // toString(); nullable values stay null here but become the text "null" in the debugger
        // list.
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
            "origin_type" to originType.underlying,
            "origin_station" to originStation,
            "origin_modalities" to originModalities,
            "destination_type" to destinationType.underlying,
            "destination_station" to destinationStation,
            "option_via_station" to optionViaStation,
            "option_extra_transfer_time" to optionExtraTransferTime,
            "option_only_local_trains" to optionOnlyLocalTrains,
            "origin_city" to originCity,
            "destination_city" to destinationCity,
            "destination_modalities" to destinationModalities,
            "plan_date" to planDate,
            "plan_time" to planTime,
            "minutes_to_plan_time" to minutesToPlanTime,
            "option_exclude_high_speed" to optionExcludeHighSpeed,
            "option_only_accessible_trips" to optionOnlyAccessibleTrips,
            "first_mile_modality" to firstMileModality,
            "last_mile_modality" to lastMileModality,
            "entire_trip_modality" to entireTripModality,
            "disabled_transport_modalities" to disabledTransportModalities,
            "origin_location_name" to originLocationName,
            "destination_location_name" to destinationLocationName,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        avoEventSendCallback("travel_planner_plan_journey", eventProperties, emptyMap())
        // The inspector receives the same map that already includes the "schema" entry; only the
        // Snowplow call below strips it.
        avoFunctionTrackSchemaFromEvent(
            eventName = "travel_planner_plan_journey",
            eventProperties = eventProperties,
            eventId = "TZ3A5f1QP",
            eventHash = "2686668c05f132d727d0228429387e841701357d3b28d56428b05b3caa27e745"
        )
        // The schema goes in as eventSchema rather than a property, so this map repeats
        // eventProperties without "schema"; a field added or renamed above must be changed here
        // too.
        snowplowDestination.trackSelfDescribingEvent(
            eventSchema = "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
            eventProperties = mapOf(
                "origin_type" to originType.underlying,
                "origin_station" to originStation,
                "origin_modalities" to originModalities,
                "destination_type" to destinationType.underlying,
                "destination_station" to destinationStation,
                "option_via_station" to optionViaStation,
                "option_extra_transfer_time" to optionExtraTransferTime,
                "option_only_local_trains" to optionOnlyLocalTrains,
                "origin_city" to originCity,
                "destination_city" to destinationCity,
                "destination_modalities" to destinationModalities,
                "plan_date" to planDate,
                "plan_time" to planTime,
                "minutes_to_plan_time" to minutesToPlanTime,
                "option_exclude_high_speed" to optionExcludeHighSpeed,
                "option_only_accessible_trips" to optionOnlyAccessibleTrips,
                "first_mile_modality" to firstMileModality,
                "last_mile_modality" to lastMileModality,
                "entire_trip_modality" to entireTripModality,
                "disabled_transport_modalities" to disabledTransportModalities,
                "origin_location_name" to originLocationName,
                "destination_location_name" to destinationLocationName,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            mutableListOf()
        )
    }

    /**
     * Only logs outside PROD; the maps are copied with toMutableMap() purely for their printed
     * form, and nothing is sent from here.
     */
    private fun avoEventSendCallback(eventName: String, eventProperties: Map<String, Any?>, userProperties: Map<String, Any?>) {
        if (env != AvoEnv.PROD) {
            logger(
                "[avo] Event Sent: " +
                        "$eventName Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}"
            )
        }
    }

    // The inspector is looked up reflectively, so older inspector versions without this method are tolerated
    private fun avoFunctionTrackSchemaFromEvent(
        eventName: String,
        eventProperties: Map<String, Any?>,
        eventId: String,
        eventHash: String
    ) {
        // Copied into a local so the null check and the later calls see the same instance even if
        // avoInspector is reassigned.
        val inspector = avoInspector
        if (inspector != null) {
            try {
                // The lookup needs an exact match on the declared parameter types (String, Map,
                // String, String); a method declared in a superclass is not found by
                // getDeclaredMethod and also falls into the catch.
                val declaredMethod: Method = inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                // Needed because the inspector method may be non-public; without it invoke throws
                // IllegalAccessException and only the warning is logged.
                declaredMethod.isAccessible = true
                // Any exception, including one thrown inside the inspector method itself, is
                // caught and reported as a version mismatch, so tracking never fails the event
                // call.
                declaredMethod.invoke(inspector, eventName, eventProperties, eventId, eventHash)
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
    }
}
