package nl.ns.framework.analytics.avo

// Tracking functions for the saved trips modal events. Each one sends its properties to the Avo
// debugger when enabled, logs them outside production, reports them to the Avo inspector when one
// is set, and tracks the event through Snowplow.
class AvoImpl internal constructor(
    env: AvoEnv,
    platform: Avo.Platform,
    language: Avo.Language,
    nsEnvironment: Avo.NsEnvironment,
    logger: (String) -> Unit,
    snowplowDestination: AvoSnowplowDestination,
    avoInspector: Any?,
) : Avo {
    /**
     * Set once in init from the constructor arguments. They are never reassigned, so they are
     * always initialised before any tracking call.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private var logger: (String) -> Unit = logger
    private val env: AvoEnv = env
    private var snowplowDestination: AvoSnowplowDestination = snowplowDestination
    private var avoInspector: Any? = avoInspector

    init {
        sysPlatform = platform
        sysLanguage = language
        sysNsEnvironment = nsEnvironment
    }

    /**
     * Same three-stage flow in every event: debugger validation (non-production, or production
     * with debug enabled), then a log and inspector report, then the Snowplow send. Only the
     * Snowplow send, plus the inspector report when an inspector is set, happens on every call.
     */
    override fun savedTripsModalCancel() {
        // In production the debugger path runs only when debug is enabled. Outside production it
        // always runs.
        if (env !== AvoEnv.PROD || isDebugEnabled()) {
            val eventSchema: MutableList<Any> = mutableListOf()
            AvoEventSender.instance("_KT4CbBxFRYAYm5Y_uisk", "9d343516b2005ddb0279ab9ac9307a42a4a7b6f00b2bc399910e9f08859ca6a5", eventSchema)
            // Validations go to trackEvent only with an inspector session outside production, or
            // with debug enabled in production. A non-production build without a session builds
            // the schema but skips this step.
            if ((env != AvoEnv.PROD && inspectorSession != null) || (env === AvoEnv.PROD && isDebugEnabled())) {
                // Each entry pairs a fixed property id with its name and current value. The ids
                // repeat across events because the properties are shared, and the values here use
                // toString() rather than underlying.
                val validations = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_modal_cancel/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                trackEvent("_KT4CbBxFRYAYm5Y_uisk", "saved_trips_modal_cancel", eventSchema.map { EventSchemaFromGenerated(it) }, validations, listOf())
            }
        }

        // Unlike the Snowplow map below, this map includes the schema URI, so the inspector and
        // the log see it as an ordinary property.
        val eventSignatures: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/saved_trips_modal_cancel/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)
        // Always empty, because these events carry no user properties. It exists so the log line
        // keeps the same shape as other events.
        val userSignatures: Map<String, Any> = mapOf()
        // The log is written only outside production, and the debugger flag does not turn it on in
        // production.
        if (env !== AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_modal_cancel Event Props: ${eventSignatures.toMutableMap()} User Props: ${userSignatures.toMutableMap()}")
        }
        // Copied into a local so the null check and the reflective calls below use the same
        // reference, even if the field is reassigned.
        val inspector = avoInspector
        if (inspector != null) {
            // The inspector is typed Any?, so its method is looked up by name and exact parameter
            // types. If an inspector lacks this signature, or any step throws, only a message is
            // logged and the event still reaches Snowplow.
            try {
                val tracker = inspector.javaClass
                // getDeclaredMethod finds only methods declared on the runtime class itself, not
                // inherited ones.
                val trackSchemaFromEvent = tracker.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Allows the call even when the method is not public.
                trackSchemaFromEvent.setAccessible(true)
                trackSchemaFromEvent.invoke(inspector, "saved_trips_modal_cancel", eventSignatures, "_KT4CbBxFRYAYm5Y_uisk", "9d343516b2005ddb0279ab9ac9307a42a4a7b6f00b2bc399910e9f08859ca6a5")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Snowplow properties; the schema is passed separately
        val snowplowPropsTransformed: Map<String, Any> = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)

        // An empty holder is passed to the destination on every call. This class never fills it or
        // reads it.
        val concreteDestinationValidationsHolder: MutableList<EventSchemaFromGenerated> = mutableListOf()
        // Sent on every call, in any environment, whatever the debug state or inspector outcome.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/saved_trips_modal_cancel/jsonschema/1-0-0", snowplowPropsTransformed, concreteDestinationValidationsHolder)
    }

    /**
     * Same flow as savedTripsModalCancel, with this event's id, hash and schema URI.
     */
    override fun savedTripsModalExtraOptions() {
        if (env !== AvoEnv.PROD || isDebugEnabled()) {
            val eventSchema: MutableList<Any> = mutableListOf()
            // The id and hash passed here must match the ones given to trackEvent and the
            // inspector below, or the reports for one call no longer line up.
            AvoEventSender.instance("wyIPCCZxIA09nZQRAdHXS", "bfe6ef24b1606194d11db4ff297a685a81f3177ff3a71e69a35527719942453b", eventSchema)
            if ((env != AvoEnv.PROD && inspectorSession != null) || (env === AvoEnv.PROD && isDebugEnabled())) {
                val validations = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_modal_extra_options/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                trackEvent("wyIPCCZxIA09nZQRAdHXS", "saved_trips_modal_extra_options", eventSchema.map { EventSchemaFromGenerated(it) }, validations, listOf())
            }
        }

        val eventSignatures: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/saved_trips_modal_extra_options/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)
        val userSignatures: Map<String, Any> = mapOf()
        if (env !== AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_modal_extra_options Event Props: ${eventSignatures.toMutableMap()} User Props: ${userSignatures.toMutableMap()}")
        }
        val inspector = avoInspector
        if (inspector != null) {
            try {
                val tracker = inspector.javaClass
                val trackSchemaFromEvent = tracker.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                trackSchemaFromEvent.setAccessible(true)
                trackSchemaFromEvent.invoke(inspector, "saved_trips_modal_extra_options", eventSignatures, "wyIPCCZxIA09nZQRAdHXS", "bfe6ef24b1606194d11db4ff297a685a81f3177ff3a71e69a35527719942453b")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Snowplow properties; the schema is passed separately
        val snowplowPropsTransformed: Map<String, Any> = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)

        val concreteDestinationValidationsHolder: MutableList<EventSchemaFromGenerated> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/saved_trips_modal_extra_options/jsonschema/1-0-0", snowplowPropsTransformed, concreteDestinationValidationsHolder)
    }

    /**
     * Same flow as savedTripsModalCancel, with this event's id, hash and schema URI.
     */
    override fun savedTripsModalSaveNotifications() {
        if (env !== AvoEnv.PROD || isDebugEnabled()) {
            val eventSchema: MutableList<Any> = mutableListOf()
            // The id and hash passed here must match the ones given to trackEvent and the
            // inspector below, or the reports for one call no longer line up.
            AvoEventSender.instance("2pkuzlyQb86c--cDV-xBc", "7940db2cdb440bd4584d7affc27f2e4ced960b39eae35c9fdb80fb5fa471bcb7", eventSchema)
            if ((env != AvoEnv.PROD && inspectorSession != null) || (env === AvoEnv.PROD && isDebugEnabled())) {
                val validations = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_modal_save_notifications/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                trackEvent("2pkuzlyQb86c--cDV-xBc", "saved_trips_modal_save_notifications", eventSchema.map { EventSchemaFromGenerated(it) }, validations, listOf())
            }
        }

        val eventSignatures: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/saved_trips_modal_save_notifications/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)
        val userSignatures: Map<String, Any> = mapOf()
        if (env !== AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_modal_save_notifications Event Props: ${eventSignatures.toMutableMap()} User Props: ${userSignatures.toMutableMap()}")
        }
        val inspector = avoInspector
        if (inspector != null) {
            try {
                val tracker = inspector.javaClass
                val trackSchemaFromEvent = tracker.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                trackSchemaFromEvent.setAccessible(true)
                trackSchemaFromEvent.invoke(inspector, "saved_trips_modal_save_notifications", eventSignatures, "2pkuzlyQb86c--cDV-xBc", "7940db2cdb440bd4584d7affc27f2e4ced960b39eae35c9fdb80fb5fa471bcb7")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Snowplow properties; the schema is passed separately
        val snowplowPropsTransformed: Map<String, Any> = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)

        val concreteDestinationValidationsHolder: MutableList<EventSchemaFromGenerated> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/saved_trips_modal_save_notifications/jsonschema/1-0-0", snowplowPropsTransformed, concreteDestinationValidationsHolder)
    }

}
