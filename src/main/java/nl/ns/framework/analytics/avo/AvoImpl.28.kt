package nl.ns.framework.analytics.avo

// Tracking functions for the travel planner journey and unsupported app version events, which build
// the event properties, report them through the logger and the Avo inspector, and send them to the
// Snowplow destination.
internal class AvoImpl(
    private val env: AvoEnv,
    private var logger: (message: String) -> Unit,
    private var snowplowDestination: AvoSnowplowDestination,
) : Avo {
    /**
     * Stays null unless set elsewhere. While null, both tracking functions skip the inspector step
     * and still send to Snowplow.
     */
    private var avoInspector: Any? = null

    /**
     * These three are read without a check by every tracking function, both in the debug params
     * and in the property maps. Calling a tracking function before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    override fun travelPlannerPlanJourneyTravelPlannerPlanJourneyApp(
        originType: Avo.OriginType,
        originModalities: String?,
        destinationType: Avo.DestinationType,
        optionExtraTransferTime: Int?,
        optionOnlyLocalTrains: Boolean,
        originCity: String,
        destinationCity: String,
        destinationModalities: String,
        planDate: String,
        planTime: String,
        optionExcludeHighSpeed: Boolean,
        optionOnlyAccessibleTrips: Boolean,
        optionViaType: Avo.OptionViaType,
        originStationCode: String,
        minutesToPlanDate: Int,
        destinationStationCode: String,
        optionViaStationCode: String,
        optionHasTravelassistance: Boolean,
        searchArrivalOrDeparture: String,
    ) {
        // Debug-only validation runs in every non-PROD environment, and in PROD only when
        // isAvoDebug() is true. The property maps, inspector call and Snowplow send below run in
        // every environment.
        if (env != AvoEnv.PROD || isAvoDebug()) {
            val messages = ArrayList<Any>()
            // The stream id and hash passed here must match the ones used in avoSendEvents and in
            // the inspector call further down, so change all of them together.
            AvoEventSender(
                "TZ3A5f1QP.Knme3H_jz",
                "2553073922846cb9112bf8512027c6368429bc60f48b224a86eb32ad6562875d",
                messages
            )
            // Outside PROD, events go out only when avoSchemaOverride is set. In PROD they go out
            // only in debug mode, which the outer check already requires.
            if ((env != AvoEnv.PROD && avoSchemaOverride != null) || (env == AvoEnv.PROD && isAvoDebug())) {
                // messages.map { it } hands over a new list rather than the ArrayList itself.
                // Every param value is a String, so a null originModalities or
                // optionExtraTransferTime appears as "null" here. Enums are sent by toString()
                // here, while the maps below use underlying.
                avoSendEvents(
                    streamId = "TZ3A5f1QP.Knme3H_jz",
                    eventName = "travel_planner_plan_journey",
                    messages = messages.map { it },
                    params = listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
                        ),
                        mapOf(
                            "id" to "JhQcIHY4C9pI",
                            "name" to "origin_type",
                            "value" to originType.toString(),
                        ),
                        mapOf(
                            "id" to "MgmcZ65PSEiQ",
                            "name" to "origin_modalities",
                            "value" to originModalities.toString(),
                        ),
                        mapOf(
                            "id" to "pzgV0n5Ze47t",
                            "name" to "destination_type",
                            "value" to destinationType.toString(),
                        ),
                        mapOf(
                            "id" to "EhTR7EnR_4-n",
                            "name" to "option_extra_transfer_time",
                            "value" to optionExtraTransferTime.toString(),
                        ),
                        mapOf(
                            "id" to "8jofQf9ETeBe",
                            "name" to "option_only_local_trains",
                            "value" to optionOnlyLocalTrains.toString(),
                        ),
                        mapOf(
                            "id" to "FPfmp3R5E",
                            "name" to "origin_city",
                            "value" to originCity,
                        ),
                        mapOf(
                            "id" to "yzjhD3aAO",
                            "name" to "destination_city",
                            "value" to destinationCity,
                        ),
                        mapOf(
                            "id" to "T-j_8p1uJ",
                            "name" to "destination_modalities",
                            "value" to destinationModalities,
                        ),
                        mapOf(
                            "id" to "QrQ2jdtpI42P",
                            "name" to "plan_date",
                            "value" to planDate,
                        ),
                        mapOf(
                            "id" to "hi8osDXdCJVA",
                            "name" to "plan_time",
                            "value" to planTime,
                        ),
                        mapOf(
                            "id" to "PJ3KWHUQM",
                            "name" to "option_exclude_high_speed",
                            "value" to optionExcludeHighSpeed.toString(),
                        ),
                        mapOf(
                            "id" to "Q2h2M5Wrk",
                            "name" to "option_only_accessible_trips",
                            "value" to optionOnlyAccessibleTrips.toString(),
                        ),
                        mapOf(
                            "id" to "66Tw97NKM",
                            "name" to "option_via_type",
                            "value" to optionViaType.toString(),
                        ),
                        mapOf(
                            "id" to "Ho1BnB9Xm",
                            "name" to "origin_station_code",
                            "value" to originStationCode,
                        ),
                        mapOf(
                            "id" to "JTMwiC63tv",
                            "name" to "minutes_to_plan_date",
                            "value" to minutesToPlanDate.toString(),
                        ),
                        mapOf(
                            "id" to "JZLudOeyR",
                            "name" to "destination_station_code",
                            "value" to destinationStationCode,
                        ),
                        mapOf(
                            "id" to "horx0yv7h",
                            "name" to "option_via_station_code",
                            "value" to optionViaStationCode,
                        ),
                        mapOf(
                            "id" to "xp4K_4mDFr_k",
                            "name" to "option_has_travelassistance",
                            "value" to optionHasTravelassistance.toString(),
                        ),
                        mapOf(
                            "id" to "yH-OcJyEx",
                            "name" to "search_arrival_or_departure",
                            "value" to searchArrivalOrDeparture,
                        ),
                        mapOf(
                            "id" to "-PddLxwT_",
                            "name" to "platform",
                            "value" to sysPlatform.toString(),
                        ),
                        mapOf(
                            "id" to "Af3-RL1nz2",
                            "name" to "language",
                            "value" to sysLanguage.toString(),
                        ),
                        mapOf(
                            "id" to "ux8kucXh9-",
                            "name" to "ns_environment",
                            "value" to sysNsEnvironment.toString(),
                        ),
                    ),
                    groups = emptyList()
                )
            }
        }
        // Unlike the debug params, this map keeps nullable values as real nulls and uses the
        // enums' underlying values. It is the map that gets logged and passed to the inspector.
        var avoEventProperties = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0".let {
                it
            },
            "origin_type" to originType.underlying,
            "origin_modalities" to originModalities.let {
                it
            },
            "destination_type" to destinationType.underlying,
            "option_extra_transfer_time" to optionExtraTransferTime.let {
                it
            },
            "option_only_local_trains" to optionOnlyLocalTrains.let {
                it
            },
            "origin_city" to originCity.let {
                it
            },
            "destination_city" to destinationCity.let {
                it
            },
            "destination_modalities" to destinationModalities.let {
                it
            },
            "plan_date" to planDate.let {
                it
            },
            "plan_time" to planTime.let {
                it
            },
            "option_exclude_high_speed" to optionExcludeHighSpeed.let {
                it
            },
            "option_only_accessible_trips" to optionOnlyAccessibleTrips.let {
                it
            },
            "option_via_type" to optionViaType.underlying,
            "origin_station_code" to originStationCode.let {
                it
            },
            "minutes_to_plan_date" to minutesToPlanDate.let {
                it
            },
            "destination_station_code" to destinationStationCode.let {
                it
            },
            "option_via_station_code" to optionViaStationCode.let {
                it
            },
            "option_has_travelassistance" to optionHasTravelassistance.let {
                it
            },
            "search_arrival_or_departure" to searchArrivalOrDeparture.let {
                it
            },
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // No user properties are collected, so the log line always shows an empty map for them.
        var avoUserProperties = emptyMap<String, Any?>()
        // Event properties are only written to the logger outside PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: travel_planner_plan_journey Event Props: ${avoEventProperties.toMutableMap()} User Props: ${avoUserProperties.toMutableMap()}")
        }
        // The inspector is typed as Any, so its method is found by reflection. The name and the
        // exact parameter list (String, Map, String, String) must match, or getDeclaredMethod
        // fails.
        avoInspector?.apply {
            // Any failure, whether the method is missing or throws, is caught and only logged.
            // Tracking then continues to Snowplow.
            try {
                javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ).apply {
                    // Needed so invoke works even when the method is not public.
                    isAccessible = true
                }.invoke(
                    this,
                    "travel_planner_plan_journey",
                    avoEventProperties,
                    "TZ3A5f1QP.Knme3H_jz",
                    "2553073922846cb9112bf8512027c6368429bc60f48b224a86eb32ad6562875d"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // This is the same as avoEventProperties but without "schema", because the schema goes to
        // Snowplow as its own argument. Keep the two maps' other keys and values in step.
        val snowplowAvoProperties = mapOf<String, Any?>(
            "origin_type" to originType.underlying,
            "origin_modalities" to originModalities.let {
                it
            },
            "destination_type" to destinationType.underlying,
            "option_extra_transfer_time" to optionExtraTransferTime.let {
                it
            },
            "option_only_local_trains" to optionOnlyLocalTrains.let {
                it
            },
            "origin_city" to originCity.let {
                it
            },
            "destination_city" to destinationCity.let {
                it
            },
            "destination_modalities" to destinationModalities.let {
                it
            },
            "plan_date" to planDate.let {
                it
            },
            "plan_time" to planTime.let {
                it
            },
            "option_exclude_high_speed" to optionExcludeHighSpeed.let {
                it
            },
            "option_only_accessible_trips" to optionOnlyAccessibleTrips.let {
                it
            },
            "option_via_type" to optionViaType.underlying,
            "origin_station_code" to originStationCode.let {
                it
            },
            "minutes_to_plan_date" to minutesToPlanDate.let {
                it
            },
            "destination_station_code" to destinationStationCode.let {
                it
            },
            "option_via_station_code" to optionViaStationCode.let {
                it
            },
            "option_has_travelassistance" to optionHasTravelassistance.let {
                it
            },
            "search_arrival_or_departure" to searchArrivalOrDeparture.let {
                it
            },
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // The schema string must be the same one used in the "schema" entries above. No user
        // properties are sent, so an empty list is passed.
        snowplowDestination.trackSelfDescribingEvent(
            schema = "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
            event = snowplowAvoProperties,
            userProps = mutableListOf()
        )
    }

    override fun unsupportedAppVersion(
        unsupportedAction: Avo.UnsupportedAction,
    ) {
        // This uses the same debug gating as the journey event: always outside PROD, and in PROD
        // only when isAvoDebug() is true.
        if (env != AvoEnv.PROD || isAvoDebug()) {
            val messages = ArrayList<Any>()
            // This event uses its own stream id and hash. They must match the ones in
            // avoSendEvents and the inspector call below.
            AvoEventSender(
                "Av6_w5elyu6",
                "95410075a371db77157b1a000cee3ab7fe43b4de73a801792922d4a742fc4a2b",
                messages
            )
            // Outside PROD this sends only when avoSchemaOverride is set. In PROD it sends only in
            // debug mode.
            if ((env != AvoEnv.PROD && avoSchemaOverride != null) || (env == AvoEnv.PROD && isAvoDebug())) {
                avoSendEvents(
                    streamId = "Av6_w5elyu6",
                    eventName = "unsupported_app_version",
                    messages = messages.map { it },
                    params = listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/unsupported_app_version/jsonschema/1-0-0",
                        ),
                        mapOf(
                            "id" to "_qSqwNNiY",
                            "name" to "unsupported_action",
                            "value" to unsupportedAction.toString(),
                        ),
                        mapOf(
                            "id" to "-PddLxwT_",
                            "name" to "platform",
                            "value" to sysPlatform.toString(),
                        ),
                        mapOf(
                            "id" to "Af3-RL1nz2",
                            "name" to "language",
                            "value" to sysLanguage.toString(),
                        ),
                        mapOf(
                            "id" to "ux8kucXh9-",
                            "name" to "ns_environment",
                            "value" to sysNsEnvironment.toString(),
                        ),
                    ),
                    groups = emptyList()
                )
            }
        }
        // Enum values here use underlying, while the debug params above use toString().
        var avoEventProperties = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/unsupported_app_version/jsonschema/1-0-0".let {
                it
            },
            "unsupported_action" to unsupportedAction.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        var avoUserProperties = emptyMap<String, Any?>()
        // Logging happens only outside PROD. User properties are always empty.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: unsupported_app_version Event Props: ${avoEventProperties.toMutableMap()} User Props: ${avoUserProperties.toMutableMap()}")
        }
        // Same reflective lookup as for the journey event. If avoInspector is null the step is
        // skipped, and any failure is only logged, so the Snowplow send below still runs.
        avoInspector?.apply {
            try {
                javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ).apply {
                    isAccessible = true
                }.invoke(
                    this,
                    "unsupported_app_version",
                    avoEventProperties,
                    "Av6_w5elyu6",
                    "95410075a371db77157b1a000cee3ab7fe43b4de73a801792922d4a742fc4a2b"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // "schema" is left out here because it is passed to trackSelfDescribingEvent separately.
        val snowplowAvoProperties = mapOf<String, Any?>(
            "unsupported_action" to unsupportedAction.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // This runs in every environment, including PROD without debug, after the logging and
        // inspector steps.
        snowplowDestination.trackSelfDescribingEvent(
            schema = "iglu:nl.ns/unsupported_app_version/jsonschema/1-0-0",
            event = snowplowAvoProperties,
            userProps = mutableListOf()
        )
    }

}
