package nl.ns.framework.analytics.avo

// Each NBA event sender reports the event to the Avo inspector when not in production or when
// debugging is enabled, logs it outside production, and then tracks it on the Snowplow and
// custom destinations.
class AvoImpl() : Avo {
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private var mLogger: (String) -> Unit
    private val mEnv: AvoEnv
    private var mSnowplowDestination: AvoSnowplowDestination
    private var mCustomDestination: ICustomDestination
    private var avoInspector: Any? = null

    override fun nbaSuccess(
        ucId: String,
        ucVariant: String,
        ucLocation: String,
        ) {
        // Validation and the inspector report run before the event is logged or tracked, so the
        // rule ids that AvoEventSender fills in are ready when sendInspectorEvent reads them.
        if (mEnv != AvoEnv.PROD || isDebugEnabled()) {
            val ruleIds: MutableList<String> = mutableListOf()
            // The event id and hash passed here must match the ones given to the reflective
            // inspector call further down for the same event.
            AvoEventSender.instance.invoke("OcvSS16e-Le", "35723c438d8109d2a46cb04407079e9d894d1dfbb0ca19b80bf8faf39a0e70f8", ruleIds)

            // The inner check is narrower than the outer one: outside production the inspector
            // payload is built only when sharedInspector is set, while in production it depends on
            // debugging alone.
            if ((mEnv != AvoEnv.PROD && sharedInspector != null) || (mEnv == AvoEnv.PROD && isDebugEnabled())) {

                // Every value in this list is a string, so the system enums are sent through
                // toString rather than as their underlying values.
                val eventProperties: List<Map<String, String>> = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/nba_success/jsonschema/1-0-0"
                    ),
                    mapOf(
                        "id" to "gbSQirnPl",
                        "name" to "uc_id",
                        "value" to ucId
                    ),
                    mapOf(
                        "id" to "7OXAcO_7A",
                        "name" to "uc_variant",
                        "value" to ucVariant
                    ),
                    mapOf(
                        "id" to "Am6PkQ_Uo",
                        "name" to "uc_location",
                        "value" to ucLocation
                    ),
                    mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString()
                    ),
                    mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString()
                    ),
                    mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString()
                    ),
                )

                val userProperties: List<Map<String, String>> = emptyList()

                sendInspectorEvent("OcvSS16e-Le", "nba_success", ruleIds, eventProperties, userProperties)
            }
        }

        val eventProperties: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/nba_success/jsonschema/1-0-0",
            "uc_id" to ucId,
            "uc_variant" to ucVariant,
            "uc_location" to ucLocation,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProperties: Map<String, Any?> = emptyMap()
        // Event and user properties are logged in every environment except production, whatever
        // the debug setting is.
        if ((mEnv != AvoEnv.PROD)) {
            mLogger(
                "[avo] Event Sent: nba_success Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}"
            )
        }

        // The inspector is looked up by reflection, so a build without it, or without this method,
        // still tracks the event. Any lookup or invocation failure only logs a message.
        avoInspector?.also { instance ->
            try {
                val method = instance::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // The method may not be public, so access checks are turned off before it is
                // invoked.
                method.isAccessible = true
                method.invoke(instance, "nba_success", eventProperties, "OcvSS16e-Le", "35723c438d8109d2a46cb04407079e9d894d1dfbb0ca19b80bf8faf39a0e70f8")
            } catch (e: Exception) {
                mLogger(
                    "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                )
            }
        }

        // This list is always empty here and is separate from the list used for validation above.
        val ruleIds: MutableList<String> = mutableListOf(
            
        )

        // The Snowplow payload omits the "schema" key because the schema URI is passed as its own
        // argument. The custom destination below gets the full map with schema included.
        mSnowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/nba_success/jsonschema/1-0-0",
            mapOf(
                    "uc_id" to ucId,
                    "uc_variant" to ucVariant,
                    "uc_location" to ucLocation,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying,
            ),
            ruleIds,
        )
        mCustomDestination.logEvent("nba_success", eventProperties)
    }

    override fun nbaView(
        ucId: String,
        ucVariant: String,
        ucName: String?,
        bcInteractionId: String?,
    ) {
        if (mEnv != AvoEnv.PROD || isDebugEnabled()) {
            val ruleIds: MutableList<String> = mutableListOf()
            AvoEventSender.instance.invoke("QJN-6_MntPF", "9e5155d49a6ef36a33b119579a6755a5f45f60a1417de549317737389bde1896", ruleIds)

            // As in nbaSuccess, outside production this block runs only when sharedInspector is
            // set.
            if ((mEnv != AvoEnv.PROD && sharedInspector != null) || (mEnv == AvoEnv.PROD && isDebugEnabled())) {

                val eventProperties: List<Map<String, String>> = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/nba_view/jsonschema/1-0-5"
                    ),
                    mapOf(
                        "id" to "gbSQirnPl",
                        "name" to "uc_id",
                        "value" to ucId
                    ),
                    mapOf(
                        "id" to "7OXAcO_7A",
                        "name" to "uc_variant",
                        "value" to ucVariant
                    ),
                    mapOf(
                        "id" to "SnbzGw91vYEjK_-uAfxau",
                        "name" to "uc_name",
                        "value" to ucName.toString()
                    ),
                    mapOf(
                        "id" to "wLBBYJ4_yksXyt0QEPGl3",
                        "name" to "bc_interaction_id",
                        "value" to bcInteractionId.toString()
                    ),
                    mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString()
                    ),
                    mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString()
                    ),
                    mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString()
                    ),
                )

                val userProperties: List<Map<String, String>> = emptyList()

                sendInspectorEvent("QJN-6_MntPF", "nba_view", ruleIds, eventProperties, userProperties)
            }
        }

        // The nullable ucName and bcInteractionId stay null in this map and in the Snowplow map.
        val eventProperties: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/nba_view/jsonschema/1-0-5",
            "uc_id" to ucId,
            "uc_variant" to ucVariant,
            "uc_name" to ucName,
            "bc_interaction_id" to bcInteractionId,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProperties: Map<String, Any?> = emptyMap()
        if ((mEnv != AvoEnv.PROD)) {
            mLogger(
                "[avo] Event Sent: nba_view Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}"
            )
        }

        avoInspector?.also { instance ->
            try {
                val method = instance::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                method.isAccessible = true
                // The id and hash must match the pair used for validation at the start of nbaView.
                method.invoke(instance, "nba_view", eventProperties, "QJN-6_MntPF", "9e5155d49a6ef36a33b119579a6755a5f45f60a1417de549317737389bde1896")
            } catch (e: Exception) {
                mLogger(
                    "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                )
            }
        }

        val ruleIds: MutableList<String> = mutableListOf(
            
        )

        // The schema version 1-0-5 must stay the same here, in the inspector list and in the
        // logged map.
        mSnowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/nba_view/jsonschema/1-0-5",
            mapOf(
                    "uc_id" to ucId,
                    "uc_variant" to ucVariant,
                    "uc_name" to ucName,
                    "bc_interaction_id" to bcInteractionId,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying,
            ),
            ruleIds,
        )
        mCustomDestination.logEvent("nba_view", eventProperties)
    }
}
