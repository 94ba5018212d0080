package nl.ns.framework.analytics.avo

import android.util.Log

/**
 * Each tracking method runs the same steps in order: an event check plus schema report, a debug
 * log outside production, an optional inspector call, then the Snowplow send.
 */
internal class AvoImpl : Avo {

    private val env: AvoEnv
    /**
     * These are lateinit, but every constructor assigns all three before any tracking method can
     * read them.
     */
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    /**
     * Non-production event logs and inspector failures go through this lambda, which writes to
     * Android Log with the tag "Avo".
     */
    private var logger: (s: String) -> Unit
    private var snowplowDestination: AvoSnowplowDestination
    /**
     * This is held as Any? and reached only by reflection, so this class compiles without the
     * inspector SDK on the classpath.
     */
    private var avoInspector: Any? = null

    constructor(
            env: AvoEnv,
            platform: Avo.Platform,
            language: Avo.Language,
            nsEnvironment: Avo.NsEnvironment,
            snowplowDestination: AvoSnowplowDestination,
            customDestination: ICustomDestination,
            avoInspector: Any? = null,
            strict: Boolean = true
    ) {
        this.env = env
        this.sysNsEnvironment = nsEnvironment
        this.sysPlatform = platform
        this.sysLanguage = language
        this.logger = { s -> Log.i("Avo", s) }
        this.snowplowDestination = snowplowDestination
        this.avoInspector = avoInspector
        // Destination setup runs before the performance probe, so it does not depend on that probe
        // succeeding.
        initAvoDestination(this.env, customDestination, this.avoInspector, strict)
        try {
            // Every failure here is caught and only printed, so an inspector without this method,
            // or no inspector at all, never stops construction.
            val trackPerformanceMethod = avoInspector?.javaClass?.getDeclaredMethod("avoFunctionTrackPerformanceEnabled")
            trackPerformanceMethod?.isAccessible = true
            trackPerformanceMethod?.invoke(avoInspector)
        } catch (e: Exception) {
            // This uses println rather than logger, so it bypasses the "Avo" Log tag.
            println("Avo Tracking Performance is unable to be tracked. Ensure you are on the latest Avo Inspector SDK.")
        }
    }

    /**
     * The extra argument is never read, and strict falls back to its default of true.
     */
    constructor(
            env: AvoEnv,
            platform: Avo.Platform,
            language: Avo.Language,
            nsEnvironment: Avo.NsEnvironment,
            snowplowDestination: AvoSnowplowDestination,
            customDestination: ICustomDestination,
            avoInspector: Any? = null,
            extra: Any
    ) : this(env, platform, language, nsEnvironment, snowplowDestination, customDestination, avoInspector)

    /**
     * This constructor always uses the DEV environment and passes no inspector, so the reflective
     * inspector steps in the tracking methods are skipped for instances built here.
     */
    internal constructor(
            platform: Avo.Platform,
            language: Avo.Language,
            nsEnvironment: Avo.NsEnvironment,
            snowplowDestination: AvoSnowplowDestination,
            customDestination: ICustomDestination,
            strict: Boolean
    ) {
        this.env = AvoEnv.DEV
        this.sysNsEnvironment = nsEnvironment
        this.sysPlatform = platform
        this.sysLanguage = language
        this.logger = { s -> Log.i("Avo", s) }
        this.snowplowDestination = snowplowDestination
        initAvoDestination(env, customDestination, null, strict)
    }

    override fun unsupportedOsVersion(
            unsupportedAction: Avo.UnsupportedAction,
    ) {
        // In production with the inspector disabled, the check and schema report are skipped, but
        // logging rules, the inspector call and the Snowplow send below still apply.
        if (env == AvoEnv.PROD && !isInspectorEnabled()) {
            // Inspector reporting is off in production unless enabled
        } else {
            val avoInspectorPublicApiCall = ArrayList<Any>()

            // The sender fills avoInspectorPublicApiCall, which is passed on to trackEvent below.
            AvoEventSender.instance.invoke(
                    "2EzNT5muQ",
                    "690c012a8c4c2b6ddb2e39263c7d94507b4a3cd2d50f35606448d8b8d67fd65d",
                    avoInspectorPublicApiCall
            )
            // && binds tighter than ||, so this reads as (not PROD and an override is set) or
            // (PROD and the inspector is enabled).
            if (env != AvoEnv.PROD && inspectorOverride != null || env == AvoEnv.PROD && isInspectorEnabled()) {
                // Values here go through toString(), so they may differ from the underlying values
                // sent to Snowplow.
                val avoInspectorEventSchema = listOf(
                        mapOf(
                                "id" to "4-eTlbcITN",
                                "name" to "schema",
                                "value" to "iglu:nl.ns/unsupported_os_version/jsonschema/1-0-0"
                        ),
                        mapOf(
                                "id" to "_qSqwNNiY",
                                "name" to "unsupported_action",
                                "value" to unsupportedAction.toString()
                        ),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to this.sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to this.sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to this.sysNsEnvironment.toString()),
                )

                val avoInspectorEventShape = listOf<Any>()
                trackEvent(
                        "2EzNT5muQ",
                        "unsupported_os_version",
                        avoInspectorPublicApiCall.map { it.inspectorValue() } as ArrayList<Any>,
                        avoInspectorEventSchema,
                        avoInspectorEventShape
                )
            }
        }

        // Unlike the Snowplow payload, this map includes "schema", and it is what the log line and
        // the inspector receive.
        val params = mapOf(
                "schema" to "iglu:nl.ns/unsupported_os_version/jsonschema/1-0-0",
                "unsupported_action" to unsupportedAction.underlying,
                "platform" to this.sysPlatform.underlying,
                "language" to this.sysLanguage.underlying,
                "ns_environment" to this.sysNsEnvironment.underlying
        )

        val userProps = mapOf<String, Any>()

        // Logging happens only outside production, so release builds never log event properties.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: unsupported_os_version Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        try {
            // Reflection needs an exact signature of (String, Map, String, String). A mismatch
            // throws, and the catch below logs it and lets the Snowplow send go ahead.
            if (avoInspector != null) {
                val inspectorMethod = avoInspector?.javaClass?.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                )
                inspectorMethod?.isAccessible = true
                inspectorMethod?.invoke(avoInspector, "unsupported_os_version", params, "2EzNT5muQ", "690c012a8c4c2b6ddb2e39263c7d94507b4a3cd2d50f35606448d8b8d67fd65d")
            }
        } catch (e: Exception) {
            logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }

        val avoDeduplicationId = ArrayList<Any>()
        // The Snowplow send always runs, whatever the environment, inspector state or earlier
        // failures. The schema is passed as its own argument, so it is left out of the property
        // map.
        snowplowDestination
                .trackSelfDescribingEvent(
                        "iglu:nl.ns/unsupported_os_version/jsonschema/1-0-0", mapOf(
                        "unsupported_action" to unsupportedAction.underlying,
                        "platform" to this.sysPlatform.underlying,
                        "language" to this.sysLanguage.underlying,
                        "ns_environment" to this.sysNsEnvironment.underlying
                ), avoDeduplicationId
                )
    }

    override fun widgetClick(
            widgetType: Avo.WidgetType,
            uniqueName: String,
            clickDestination: String?,
            size: Avo.Size?,
    ) {
        // Same gating as unsupportedOsVersion: in production without the inspector, only the check
        // and schema report are skipped.
        if (env == AvoEnv.PROD && !isInspectorEnabled()) {
            // Inspector reporting is off in production unless enabled
        } else {
            val avoInspectorPublicApiCall = ArrayList<Any>()

            AvoEventSender.instance.invoke(
                    "xD2iQEMX5tBvOj34qTAOP",
                    "3f633ff5d83cf8c708bb9516a51657614ad312890dfab128ebbcb71a73d10e34",
                    avoInspectorPublicApiCall
            )
            // Same precedence as above: (not PROD and an override is set) or (PROD and the
            // inspector is enabled).
            if (env != AvoEnv.PROD && inspectorOverride != null || env == AvoEnv.PROD && isInspectorEnabled()) {
                val avoInspectorEventSchema = listOf(
                        mapOf(
                                "id" to "4-eTlbcITN",
                                "name" to "schema",
                                "value" to "iglu:nl.ns/widget_click/jsonschema/1-0-0"
                        ),
                        mapOf(
                                "id" to "-i80dExjpbPY",
                                "name" to "widget_type",
                                "value" to widgetType.toString()
                        ),
                        mapOf(
                                "id" to "bF4w0NCf7D4",
                                "name" to "unique_name",
                                "value" to uniqueName
                        ),
                        mapOf(
                                "id" to "ZRYtNJDfVeyb",
                                "name" to "click_destination",
                                "value" to clickDestination.toString()
                        ),
                        mapOf(
                                "id" to "gRXcvjx6ta3s2seewHzri",
                                "name" to "size",
                                "value" to size.toString()
                        ),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to this.sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to this.sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to this.sysNsEnvironment.toString()),
                )

                val avoInspectorEventShape = listOf<Any>()
                trackEvent(
                        "xD2iQEMX5tBvOj34qTAOP",
                        "widget_click",
                        avoInspectorPublicApiCall.map { it.inspectorValue() } as ArrayList<Any>,
                        avoInspectorEventSchema,
                        avoInspectorEventShape
                )
            }
        }

        // Nullable fields stay null in this map and are passed that way to the log, the inspector
        // and Snowplow.
        val params = mapOf(
                "schema" to "iglu:nl.ns/widget_click/jsonschema/1-0-0",
                "widget_type" to widgetType.underlying,
                "unique_name" to uniqueName,
                "click_destination" to clickDestination,
                "size" to size?.underlying,
                "platform" to this.sysPlatform.underlying,
                "language" to this.sysLanguage.underlying,
                "ns_environment" to this.sysNsEnvironment.underlying
        )

        val userProps = mapOf<String, Any>(

        )

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: widget_click Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        try {
            // Same reflective call as in unsupportedOsVersion. Any failure is only logged, and the
            // send below still happens.
            if (avoInspector != null) {
                val inspectorMethod = avoInspector?.javaClass?.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                )
                inspectorMethod?.isAccessible = true
                inspectorMethod?.invoke(avoInspector, "widget_click", params, "xD2iQEMX5tBvOj34qTAOP", "3f633ff5d83cf8c708bb9516a51657614ad312890dfab128ebbcb71a73d10e34")
            }
        } catch (e: Exception) {
            logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }

        val avoDeduplicationId = ArrayList<Any>()
        // The property keys must match the widget_click schema given as the first argument. The
        // deduplication list is always empty here.
        snowplowDestination
                .trackSelfDescribingEvent(
                        "iglu:nl.ns/widget_click/jsonschema/1-0-0", mapOf(
                        "widget_type" to widgetType.underlying,
                        "unique_name" to uniqueName,
                        "click_destination" to clickDestination,
                        "size" to size?.underlying,
                        "platform" to this.sysPlatform.underlying,
                        "language" to this.sysLanguage.underlying,
                        "ns_environment" to this.sysNsEnvironment.underlying
                ), avoDeduplicationId
                )
    }

    override fun widgetConfigured(
            widgetType: Avo.WidgetType,
            uniqueName: String,
            clickDestination: String?,
            size: Avo.Size?,
    ) {
        // Same gating as the other events: without the inspector in production, only the check and
        // schema report are skipped.
        if (env == AvoEnv.PROD && !isInspectorEnabled()) {
            // Inspector reporting is off in production unless enabled
        } else {
            val avoInspectorPublicApiCall = ArrayList<Any>()

            AvoEventSender.instance.invoke(
                    "sXEMU_tASadcVJyavBWin",
                    "f10fc784b9f410f346c209970efebb8f9813a6be6158e45e04a6f4fd599bea93",
                    avoInspectorPublicApiCall
            )
            // widget_configured reuses the field ids of widget_click and differs only in its event
            // id and schema URI.
            if (env != AvoEnv.PROD && inspectorOverride != null || env == AvoEnv.PROD && isInspectorEnabled()) {
                val avoInspectorEventSchema = listOf(
                        mapOf(
                                "id" to "4-eTlbcITN",
                                "name" to "schema",
                                "value" to "iglu:nl.ns/widget_configured/jsonschema/1-0-0"
                        ),
                        mapOf(
                                "id" to "-i80dExjpbPY",
                                "name" to "widget_type",
                                "value" to widgetType.toString()
                        ),
                        mapOf(
                                "id" to "bF4w0NCf7D4",
                                "name" to "unique_name",
                                "value" to uniqueName
                        ),
                        mapOf(
                                "id" to "ZRYtNJDfVeyb",
                                "name" to "click_destination",
                                "value" to clickDestination.toString()
                        ),
                        mapOf(
                                "id" to "gRXcvjx6ta3s2seewHzri",
                                "name" to "size",
                                "value" to size.toString()
                        ),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to this.sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to this.sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to this.sysNsEnvironment.toString()),
                )

                val avoInspectorEventShape = listOf<Any>()
                trackEvent(
                        "sXEMU_tASadcVJyavBWin",
                        "widget_configured",
                        avoInspectorPublicApiCall.map { it.inspectorValue() } as ArrayList<Any>,
                        avoInspectorEventSchema,
                        avoInspectorEventShape
                )
            }
        }

        // Nullable clickDestination and size stay null here, just as for widget_click.
        val params = mapOf(
                "schema" to "iglu:nl.ns/widget_configured/jsonschema/1-0-0",
                "widget_type" to widgetType.underlying,
                "unique_name" to uniqueName,
                "click_destination" to clickDestination,
                "size" to size?.underlying,
                "platform" to this.sysPlatform.underlying,
                "language" to this.sysLanguage.underlying,
                "ns_environment" to this.sysNsEnvironment.underlying
        )

        val userProps = mapOf<String, Any>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: widget_configured Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        try {
            // An inspector failure is logged and never stops the Snowplow send below.
            if (avoInspector != null) {
                val inspectorMethod = avoInspector?.javaClass?.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                )
                inspectorMethod?.isAccessible = true
                inspectorMethod?.invoke(avoInspector, "widget_configured", params, "sXEMU_tASadcVJyavBWin", "f10fc784b9f410f346c209970efebb8f9813a6be6158e45e04a6f4fd599bea93")
            }
        } catch (e: Exception) {
            logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }

        val avoDeduplicationId = ArrayList<Any>()
        // This runs unconditionally, so every call sends exactly one Snowplow event.
        snowplowDestination
                .trackSelfDescribingEvent(
                        "iglu:nl.ns/widget_configured/jsonschema/1-0-0", mapOf(
                        "widget_type" to widgetType.underlying,
                        "unique_name" to uniqueName,
                        "click_destination" to clickDestination,
                        "size" to size?.underlying,
                        "platform" to this.sysPlatform.underlying,
                        "language" to this.sysLanguage.underlying,
                        "ns_environment" to this.sysNsEnvironment.underlying
                ), avoDeduplicationId
                )
    }
}
