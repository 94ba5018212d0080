package nl.ns.framework.analytics.avo

import java.lang.reflect.Method

internal class AvoImpl : Avo {
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private var logger: (String) -> Unit
    private val env: AvoEnv
    private var snowplowDestination: AvoSnowplowDestination
    private var customDestination: ICustomDestination
    private var avoInspector: Any?

    override fun classChangeConfirm(
        classChangeDurationSelect: Avo.ClassChangeDurationSelect,
        travelClass: String
    ) {
        // Debugger work happens only outside PROD or when the debugger is enabled. Tracking below
        // runs in every environment.
        if (env != AvoEnv.PROD || isDebuggerEnabled()) {
            val destinations: MutableList<Any> = ArrayList()
            // Fills destinations for this event id and hash before the list is handed to the
            // debugger. If this call is skipped, the debugger receives an empty list.
            AvoEventSender.checkHashesCaching(
                "fW0exWBGhb",
                "97f1c6ab1c355bebd373fea987791baff01b30f1f51cabb5f7bd3101e2816899",
                destinations
            )
            // Off PROD a registered debugger is enough; on PROD the debugger must be enabled
            // explicitly. The outer check already lets non-PROD through, so this inner test
            // decides whether anything is posted.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && isDebuggerEnabled()) {
                val debuggerProperties = listOf<Map<String, Any>>(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/class_change_confirm/jsonschema/1-0-0"),
                    mapOf(
                        "id" to "Z1TB7OdSJR", "name" to "class_change_duration_select", "value" to classChangeDurationSelect.toString()
                    ),
                    mapOf(
                        "id" to "_WmY6XGTY", "name" to "travel_class", "value" to travelClass
                    ),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf(
                        "id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()
                    )
                )
                // Post the event and its properties to the debugger
                postToDebugger(
                    "fW0exWBGhb",
                    "class_change_confirm",
                    destinations.map { it },
                    debuggerProperties,
                    emptyList<Any>()
                )
            }
        }
        // The full map sent to the inspector also includes "schema". The Snowplow call gets that
        // value as its own first argument, so its map omits the key.
        val eventProperties: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/class_change_confirm/jsonschema/1-0-0",
            "class_change_duration_select" to classChangeDurationSelect.underlying,
            "travel_class" to travelClass,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val constUserProps: Map<String, Any> = emptyMap()
        // Event payloads are logged only outside PROD.
        if (env != AvoEnv.PROD) {
            val eventPropsString = "Event Props: ${eventProperties.toMutableMap()}"
            val userPropsString = "User Props: ${constUserProps.toMutableMap()}"
            // Log the sent event
            logger("[avo] Event Sent: class_change_confirm $eventPropsString $userPropsString")
        }
        // Copied into a local so the null check smart-casts; the property is a mutable var and
        // could change between the check and the call.
        val avoInspector: Any? = avoInspector
        if (avoInspector != null) {
            try {
                // The inspector is typed Any? and reached through reflection, so this class
                // compiles with no compile-time dependency on the inspector's type. If the method
                // with this exact signature is missing, the call throws and the catch below logs
                // it instead of failing the event.
                val method: Method = avoInspector.javaClass
                    .getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // Lets the call reach the method even when it is declared non-public;
                // getDeclaredMethod finds only methods declared on the object's own class, not
                // inherited ones.
                method.isAccessible = true
                method.invoke(
                    avoInspector,
                    "class_change_confirm",
                    eventProperties,
                    "fW0exWBGhb",
                    "97f1c6ab1c355bebd373fea987791baff01b30f1f51cabb5f7bd3101e2816899"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Passed empty; this event carries no extra Snowplow properties.
        val snowplowEventProperties: MutableList<Any> = ArrayList()
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/class_change_confirm/jsonschema/1-0-0",
            mapOf(

                "class_change_duration_select" to classChangeDurationSelect.underlying,
                "travel_class" to travelClass,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            snowplowEventProperties
        )
    }

    /**
     * Same flow as classChangeConfirm, for an event that has only the system properties.
     */
    override fun classChangeSet() {
        if (env != AvoEnv.PROD || isDebuggerEnabled()) {
            val destinations: MutableList<Any> = ArrayList()
            AvoEventSender.checkHashesCaching(
                "rmx1ZrPehY",
                "183dfde68984a74eedbb81d5631d44ad975cdf62c4c6ba762092ee476f60cdce",
                destinations
            )
            // Off PROD a registered debugger is enough; on PROD the debugger must be enabled
            // explicitly.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && isDebuggerEnabled()) {
                val debuggerProperties = listOf<Map<String, Any>>(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/class_change_set/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf(
                        "id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()
                    )
                )
                // Post the event and its properties to the debugger
                postToDebugger(
                    "rmx1ZrPehY",
                    "class_change_set",
                    destinations.map { it },
                    debuggerProperties,
                    emptyList<Any>()
                )
            }
        }
        val eventProperties: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/class_change_set/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val constUserProps: Map<String, Any> = emptyMap()
        if (env != AvoEnv.PROD) {
            val eventPropsString = "Event Props: ${eventProperties.toMutableMap()}"
            val userPropsString = "User Props: ${constUserProps.toMutableMap()}"
            // Log the sent event
            logger("[avo] Event Sent: class_change_set $eventPropsString $userPropsString")
        }
        // Copied into a local so the null check smart-casts before the reflective call.
        val avoInspector: Any? = avoInspector
        if (avoInspector != null) {
            try {
                val method: Method = avoInspector.javaClass
                    .getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                method.isAccessible = true
                method.invoke(
                    avoInspector,
                    "class_change_set",
                    eventProperties,
                    "rmx1ZrPehY",
                    "183dfde68984a74eedbb81d5631d44ad975cdf62c4c6ba762092ee476f60cdce"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val snowplowEventProperties: MutableList<Any> = ArrayList()
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/class_change_set/jsonschema/1-0-0",
            mapOf(

                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            snowplowEventProperties
        )
    }

    /**
     * A null status is allowed. It reaches the debugger as the text "null", but it stays a real
     * null in the tracked maps.
     */
    override fun cookieConsentChange(
        cookieConsentStatus: String?
    ) {
        if (env != AvoEnv.PROD || isDebuggerEnabled()) {
            val destinations: MutableList<Any> = ArrayList()
            AvoEventSender.checkHashesCaching(
                "TNFDI8ayXi",
                "09c0f2e53c97168f99fbb3a3db45cdff86d22d42777947a01fab2b3a9dc7f675",
                destinations
            )
            // Off PROD a registered debugger is enough; on PROD the debugger must be enabled
            // explicitly.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && isDebuggerEnabled()) {
                val debuggerProperties = listOf<Map<String, Any>>(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/cookie_consent_change/jsonschema/1-0-2"),
                    mapOf(
                        "id" to "-DxiaheG2mil", "name" to "cookie_consent_status", "value" to cookieConsentStatus.toString()
                    ),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf(
                        "id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()
                    )
                )
                // Post the event and its properties to the debugger
                postToDebugger(
                    "TNFDI8ayXi",
                    "cookie_consent_change",
                    destinations.map { it },
                    debuggerProperties,
                    emptyList<Any>()
                )
            }
        }
        // The value type is Any? because cookieConsentStatus may be null. The same map, with its
        // schema key, is also passed to the custom destination.
        val eventProperties: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/cookie_consent_change/jsonschema/1-0-2",
            "cookie_consent_status" to cookieConsentStatus,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val constUserProps: Map<String, Any> = emptyMap()
        if (env != AvoEnv.PROD) {
            val eventPropsString = "Event Props: ${eventProperties.toMutableMap()}"
            val userPropsString = "User Props: ${constUserProps.toMutableMap()}"
            // Log the sent event
            logger("[avo] Event Sent: cookie_consent_change $eventPropsString $userPropsString")
        }
        // Copied into a local so the null check smart-casts before the reflective call.
        val avoInspector: Any? = avoInspector
        if (avoInspector != null) {
            try {
                val method: Method = avoInspector.javaClass
                    .getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                method.isAccessible = true
                method.invoke(
                    avoInspector,
                    "cookie_consent_change",
                    eventProperties,
                    "TNFDI8ayXi",
                    "09c0f2e53c97168f99fbb3a3db45cdff86d22d42777947a01fab2b3a9dc7f675"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val snowplowEventProperties: MutableList<Any> = ArrayList()
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/cookie_consent_change/jsonschema/1-0-2",
            mapOf(

                "cookie_consent_status" to cookieConsentStatus,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            snowplowEventProperties
        )
        // Send to Custom Destination
        customDestination.logEvent("cookie_consent_change", eventProperties)
    }

}
