package nl.ns.framework.analytics.avo

/**
 * Sends each tracking event to several places in a fixed order: the event sender and inspector
 * checks, the debug log, the inspector schema hook and finally Snowplow. The Snowplow call runs on
 * every path except a failed strict validation.
 */
class AvoImpl : Avo {

    /**
     * These lateinit fields are read in every event method, so calling one before they are set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private var logger: (String) -> Unit
    private val strict: Boolean
    private val env: AvoEnv
    private var snowplowDestination: AvoSnowplowDestination
    private var customDestination: ICustomDestination
    /**
     * Held as Any so that its methods are reached only through reflection.
     */
    private var avoInspector: Any?

    override fun experimentExposure(
        flagKey: String,
        variant: String?,
        experimentKey: String?
    ) {

        // Validation work runs only outside production or when the inspector is enabled. In
        // production without the inspector this whole block is skipped.
        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            val propList = ArrayList<Any>()
            AvoEventSender.instance.invoke(
                "fBNzU-8qqMqCT6NNtcRWV",
                "ab9bb5c51eac062c2aaa0ee18b4233d694c4eca5182c4e59b8655a8d63acdb80",
                propList
            )
            // The full parameter list is built only when an inspector override is set outside
            // production, or when the inspector is enabled in production. The outer check alone is
            // not enough for this.
            if (env != AvoEnv.PROD && inspectorOverride != null || env == AvoEnv.PROD && isInspectorEnabled()) {
                val jsEventParams =
                    listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/experiment_exposure/jsonschema/2-0-0"
                        ),
                        mapOf(
                            "id" to "4WnYKngoYUVc3SYcGDEQa",
                            "name" to "flag_key",
                            "value" to flagKey
                        ),
                        mapOf(
                            "id" to "AKML-jkjEouI-WM1udiLa",
                            "name" to "variant",
                            "value" to variant.toString()
                        ),
                        mapOf(
                            "id" to "m0AK1_mu3_PiHl2kcuthP",
                            "name" to "experiment_key",
                            "value" to experimentKey.toString()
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
                        )
                    )

                val jsUserProps = emptyList<Map<String, String>>()

                sendTrackingEvent(
                    "fBNzU-8qqMqCT6NNtcRWV",
                    "experiment_exposure",
                    propList.map { (it as AvoEventProperty).toKotlin() },
                    jsEventParams,
                    jsUserProps
                )
            }
        }
        // These are the values passed to the inspector hook. Platform, language and environment
        // use their underlying values, not the toString form used in jsEventParams.
        val eventProperties =
            mapOf(
                "schema" to "iglu:nl.ns/experiment_exposure/jsonschema/2-0-0",
                "flag_key" to flagKey,
                "variant" to variant,
                "experiment_key" to experimentKey,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            )
        // The debug log is written only outside production. The user properties are always empty
        // for this event.
        if (env != AvoEnv.PROD) {
            val loggedEventProperties = eventProperties.toMutableMap()
            val userProperties = emptyMap<String, Any?>().toMutableMap()

            val logString = StringBuilder()
            logString.append("[avo] Event Sent: experiment_exposure")
            logString.append(" Event Props: $loggedEventProperties")
            logString.append(" User Props: $userProperties")
            logger(logString.toString())
        }

        // The hook is found by name and exact parameter types (String, Map, String, String), so a
        // signature change makes the lookup fail. Any exception from the lookup or the call is
        // caught and only logged, and the event still goes on to Snowplow.
        this.avoInspector?.let {
            try {

                val avoFunctionTrackSchemaFromEvent =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // The method is declared on the inspector's own class and may not be public, so
                // access checks are turned off before invoking it.
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                avoFunctionTrackSchemaFromEvent.invoke(
                    it,
                    "experiment_exposure",
                    eventProperties,
                    "fBNzU-8qqMqCT6NNtcRWV",
                    "ab9bb5c51eac062c2aaa0ee18b4233d694c4eca5182c4e59b8655a8d63acdb80"
                )
            } catch (e: Exception) {
                // method not available in the version of Avo Inspector included in the SDK
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

            // This event has no context entities, so an empty list is passed.
            val contexts = ArrayList<Map<String, Any?>>()
            snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/experiment_exposure/jsonschema/2-0-0",
                mapOf(
                    "flag_key" to flagKey,
                    "variant" to variant,
                    "experiment_key" to experimentKey,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying
                ),
                contexts
            )

    }

    override fun experimentsInitialized(
        experiments: Avo.Experiments,
        experimentsSummary: List<String>
    ) {

        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            val propList = ArrayList<Any>()
            propList.addAll(mapExperiments(experiments))
            AvoEventSender.instance.invoke(
                "8WFmJQzbFZ7WRiDrpiq52",
                "e0c32edce0b96bb8cf946518eaee871d52bbc0c7019ce273605f3528272c8299",
                propList
            )
            // Same condition as in experimentExposure: both branches are needed so that a
            // production build with the inspector can still report.
            if (env != AvoEnv.PROD && inspectorOverride != null || env == AvoEnv.PROD && isInspectorEnabled()) {
                val jsEventParams =
                    listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/experiments_initialized/jsonschema/1-0-0"
                        ),
                        mapOf(
                            "id" to "-aHNB2FOOK",
                            "name" to "experiments",
                            "value" to experiments.toString()
                        ),
                        mapOf(
                            "id" to "gmOAaJXmFQiI0auzUw4Df",
                            "name" to "experiments_summary",
                            "value" to experimentsSummary.joinToString(limit = 20)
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
                        )
                    )

                val jsUserProps = emptyList<Map<String, String>>()

                sendTrackingEvent(
                    "8WFmJQzbFZ7WRiDrpiq52",
                    "experiments_initialized",
                    propList.map { (it as AvoEventProperty).toKotlin() },
                    jsEventParams,
                    jsUserProps
                )
            }
            // Strict mode validates only the first property. A failure logs the message and
            // returns early, so the event is never logged, never reaches the inspector and is
            // never sent to Snowplow.
            if (strict) {
                if (propList.isNotEmpty()) {
                    val message = (propList[0] as AvoEventProperty).validateImpl()
                    if (message != null) {
                        logger(message)
                        return
                    }
                }
            } else {
                // Without strict mode every property is validated, but the results are ignored and
                // the event is always sent.
                for (property in propList) {
                    (property as AvoEventProperty).validateImpl()
                }
            }
        }
        // For logging and the inspector, the experiments are nested inline with global_context and
        // their own schema key. Snowplow gets them as a separate context entity instead.
        val eventProperties =
            mapOf(
                "schema" to "iglu:nl.ns/experiments_initialized/jsonschema/1-0-0",
                "experiments" to mapOf(
                    "test_id" to experiments.testId,
                    "test_description" to experiments.testDescription,
                    "test_variant" to experiments.testVariant,
                    "test_location" to experiments.testLocation,
                    "test_team" to experiments.testTeam,
                    "test_audience_id" to experiments.testAudienceId,
                    "test_tool" to experiments.testTool,
                    "global_context" to true,
                    "schema" to "iglu:nl.ns/experiments/jsonschema/1-0-3"
                ),
                "experiments_summary" to experimentsSummary,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            )
        // The debug log is written only outside production, after validation has passed in strict
        // mode.
        if (env != AvoEnv.PROD) {
            val loggedEventProperties = eventProperties.toMutableMap()
            val userProperties = emptyMap<String, Any?>().toMutableMap()

            val logString = StringBuilder()
            logString.append("[avo] Event Sent: experiments_initialized")
            logString.append(" Event Props: $loggedEventProperties")
            logString.append(" User Props: $userProperties")
            logger(logString.toString())
        }

        this.avoInspector?.let {
            try {

                val avoFunctionTrackSchemaFromEvent =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                avoFunctionTrackSchemaFromEvent.invoke(
                    it,
                    "experiments_initialized",
                    eventProperties,
                    "8WFmJQzbFZ7WRiDrpiq52",
                    "e0c32edce0b96bb8cf946518eaee871d52bbc0c7019ce273605f3528272c8299"
                )
            } catch (e: Exception) {
                // method not available in the version of Avo Inspector included in the SDK
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

            // the experiments are sent as a Snowplow context entity
            val contexts = ArrayList<Map<String, Any?>>()
            // A context entity keeps schema and data apart. The data carries the same experiment
            // fields as the inline map above, but without a schema key.
            contexts.add(
                mapOf(
                    "schema" to "iglu:nl.ns/experiments/jsonschema/1-0-3",
                    "data" to mapOf(
                        "test_id" to experiments.testId,
                        "test_description" to experiments.testDescription,
                        "test_variant" to experiments.testVariant,
                        "test_location" to experiments.testLocation,
                        "test_team" to experiments.testTeam,
                        "test_audience_id" to experiments.testAudienceId,
                        "test_tool" to experiments.testTool,
                        "global_context" to true
                    )
                )
            )
            // The payload leaves out experiments on purpose, because they travel only in contexts.
            snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/experiments_initialized/jsonschema/1-0-0",
                mapOf(
                    "experiments_summary" to experimentsSummary,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying
                ),
                contexts
            )

    }

    /**
     * Exposes the custom destination so callers can use it directly.
     */
    val elrifen: ICustomDestination
        get() = this.customDestination

    /**
     * Exposes the Snowplow destination that every event method sends to.
     */
    val snowplow: AvoSnowplowDestination
        get() = this.snowplowDestination

}
