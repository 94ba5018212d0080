package nl.ns.framework.analytics.avo

@Suppress("UNCHECKED_CAST", "DuplicatedCode")
class AvoImpl : Avo {
    private lateinit var sysPlatform: Platform
    private lateinit var sysLanguage: Language
    private lateinit var sysNsEnvironment: NsEnvironment
    private lateinit var logger: (String) -> Unit
    /**
     * Every send branches on this: non-PROD enables logging and the inspector, PROD uses the
     * inspector only when shouldUseInspector() allows.
     */
    private val env: AvoEnv
    private lateinit var snowplowDestination: AvoSnowplowDestination
    /**
     * Held as Any and called by reflection, so its type is never needed at compile time; null
     * skips schema tracking.
     */
    private var avoInspector: Any? = null
    /**
     * Sends element_close with schema element_close 1-0-0: first validates and reports to the
     * inspector when allowed, then logs, then records the schema, then sends to Snowplow.
     */
    override fun elementClose(
        uniqueName: String,
        description: String?,
        elementType: String?,
    ) {
        if (env != AvoEnv.PROD || shouldUseInspector()) {
            // AvoEventSender may add entries to this list; it is then passed on to sendToInspector
            // as a copy.
            val inspectorTransforms = mutableListOf<Any>()

            AvoEventSender.invoke(
                "EXg8LCJUY2s3KJNDjAiui",
                "514f454d241e8ace4cb8789fad08a893f78162aa536a5249b40bff9a10793672",
                inspectorTransforms,
            )

            // The outer check lets PROD in when shouldUseInspector() is true; this inner check
            // also needs inspectorKey set outside PROD, so in non-PROD builds without a key,
            // AvoEventSender still runs but nothing is sent to the inspector.
            if (env != AvoEnv.PROD && inspectorKey != null || env == AvoEnv.PROD && shouldUseInspector()) {
                val unique_name = mapOf(
                    "id" to "bF4w0NCf7D4",
                    "name" to "unique_name",
                    "value" to uniqueName,
                )
                val description = mapOf(
                    "id" to "OCfm56R0fQu",
                    "name" to "description",
                    "value" to description.toString(),
                )
                val element_type = mapOf(
                    "id" to "XP-wQ8Diq01EP_5L1OoxC",
                    "name" to "element_type",
                    "value" to elementType.toString(),
                )
                val platform = mapOf(
                    "id" to "-PddLxwT_",
                    "name" to "platform",
                    "value" to sysPlatform.toString(),
                )
                val language = mapOf(
                    "id" to "Af3-RL1nz2",
                    "name" to "language",
                    "value" to sysLanguage.toString(),
                )
                val ns_environment = mapOf(
                    "id" to "ux8kucXh9-",
                    "name" to "ns_environment",
                    "value" to sysNsEnvironment.toString(),
                )
                // The schema entry goes first in the list passed to sendToInspector, ahead of the
                // event's own properties.
                val schema = mapOf(
                    "id" to "4-eTlbcITN",
                    "name" to "schema",
                    "value" to "iglu:nl.ns/element_close/jsonschema/1-0-0",
                )
                sendToInspector(
                    "EXg8LCJUY2s3KJNDjAiui",
                    "element_close",
                    inspectorTransforms.map { it },
                    listOf(schema, unique_name, description, element_type, platform, language, ns_environment),
                    emptyList(),
                )
            }
        }

        // Snowplow and the inspector's schema tracking get the underlying values of platform,
        // language and environment, while the inspector payload above uses toString(); if the two
        // ever differ, the sources report different values for the same event.
        val eventProps: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/element_close/jsonschema/1-0-0",
            "unique_name" to uniqueName,
            "description" to description,
            "element_type" to elementType,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProps: Map<String, Any?> = emptyMap()

        // Only non-PROD builds log the full props, so production logs never carry unique_name or
        // description values.
        if (env != AvoEnv.PROD) logger("[avo] Event Sent: element_close Event Props: ${eventProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")

        avoInspector?.let {
            // Called reflectively so that inspector versions without this method only log a warning
            try {
                val avoFunctionTrackSchemaFromEventMethod =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                // getDeclaredMethod also finds non-public methods, and isAccessible is needed
                // before invoke can call one; any failure, including a missing method, falls into
                // the catch below.
                avoFunctionTrackSchemaFromEventMethod.isAccessible = true
                avoFunctionTrackSchemaFromEventMethod.invoke(
                    it,
                    "element_close",
                    eventProps,
                    "EXg8LCJUY2s3KJNDjAiui",
                    "514f454d241e8ace4cb8789fad08a893f78162aa536a5249b40bff9a10793672",
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Passed empty to the destination; nothing in this method adds to it.
        val destinationEventSnowplowElementClose = mutableListOf<Any>()

        // The Snowplow send runs last and always, in every environment, whether or not the
        // inspector is present or failed; the schema URI must match the one listed in eventProps.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/element_close/jsonschema/1-0-0",
            mapOf(
                "unique_name" to uniqueName,
                "description" to description,
                "element_type" to elementType,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            destinationEventSnowplowElementClose,
        )
    }

    /**
     * Sends element_view with schema 4-0-3, which carries description and element_structure.
     */
    override fun elementView(
        uniqueName: String,
        description: String?,
        elementStructure: String,
    ) {
        if (env != AvoEnv.PROD || shouldUseInspector()) {
            val inspectorTransforms = mutableListOf<Any>()

            AvoEventSender.invoke(
                "_PZQtvO5afy",
                "b243f16fb6006b54860cdcec0831e814b304a8d5a06898c5ee4ae97a5f6adb62",
                inspectorTransforms,
            )

            // Same gate as in elementClose: outside PROD the inspector payload is built only when
            // inspectorKey is non-null.
            if (env != AvoEnv.PROD && inspectorKey != null || env == AvoEnv.PROD && shouldUseInspector()) {
                val unique_name = mapOf(
                    "id" to "bF4w0NCf7D4",
                    "name" to "unique_name",
                    "value" to uniqueName,
                )
                val description = mapOf(
                    "id" to "OCfm56R0fQu",
                    "name" to "description",
                    "value" to description.toString(),
                )
                val element_structure = mapOf(
                    "id" to "FPhLne42GAA",
                    "name" to "element_structure",
                    "value" to elementStructure,
                )
                val platform = mapOf(
                    "id" to "-PddLxwT_",
                    "name" to "platform",
                    "value" to sysPlatform.toString(),
                )
                val language = mapOf(
                    "id" to "Af3-RL1nz2",
                    "name" to "language",
                    "value" to sysLanguage.toString(),
                )
                val ns_environment = mapOf(
                    "id" to "ux8kucXh9-",
                    "name" to "ns_environment",
                    "value" to sysNsEnvironment.toString(),
                )
                val schema = mapOf(
                    "id" to "4-eTlbcITN",
                    "name" to "schema",
                    "value" to "iglu:nl.ns/element_view/jsonschema/4-0-3",
                )
                sendToInspector(
                    "_PZQtvO5afy",
                    "element_view",
                    inspectorTransforms.map { it },
                    listOf(schema, unique_name, description, element_structure, platform, language, ns_environment),
                    emptyList(),
                )
            }
        }

        val eventProps: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/element_view/jsonschema/4-0-3",
            "unique_name" to uniqueName,
            "description" to description,
            "element_structure" to elementStructure,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProps: Map<String, Any?> = emptyMap()

        if (env != AvoEnv.PROD) logger("[avo] Event Sent: element_view Event Props: ${eventProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")

        avoInspector?.let {
            // Called reflectively so that inspector versions without this method only log a warning
            try {
                val avoFunctionTrackSchemaFromEventMethod =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                avoFunctionTrackSchemaFromEventMethod.isAccessible = true
                avoFunctionTrackSchemaFromEventMethod.invoke(
                    it,
                    "element_view",
                    eventProps,
                    "_PZQtvO5afy",
                    "b243f16fb6006b54860cdcec0831e814b304a8d5a06898c5ee4ae97a5f6adb62",
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val destinationEventSnowplowElementView = mutableListOf<Any>()

        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/element_view/jsonschema/4-0-3",
            mapOf(
                "unique_name" to uniqueName,
                "description" to description,
                "element_structure" to elementStructure,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            destinationEventSnowplowElementView,
        )
    }

    /**
     * A second element_view variant with schema 4-0-4, carrying element_type and no description;
     * its event id is the base element_view id plus a suffix, keeping the two variants apart in
     * the inspector.
     */
    override fun elementViewElementViewApp(
        uniqueName: String,
        elementType: String,
    ) {
        if (env != AvoEnv.PROD || shouldUseInspector()) {
            val inspectorTransforms = mutableListOf<Any>()

            AvoEventSender.invoke(
                "_PZQtvO5afy.CMElxWlGhGjmFh8NJEaBI",
                "ab0c8f049b7fc46cc9f3bee0ce13c027aeb224a683e214817dda0e35e253c221",
                inspectorTransforms,
            )

            // Same gate as the other events: outside PROD the inspector payload is built only when
            // inspectorKey is non-null.
            if (env != AvoEnv.PROD && inspectorKey != null || env == AvoEnv.PROD && shouldUseInspector()) {
                val unique_name = mapOf(
                    "id" to "bF4w0NCf7D4",
                    "name" to "unique_name",
                    "value" to uniqueName,
                )
                val element_type = mapOf(
                    "id" to "XP-wQ8Diq01EP_5L1OoxC",
                    "name" to "element_type",
                    "value" to elementType,
                )
                val platform = mapOf(
                    "id" to "-PddLxwT_",
                    "name" to "platform",
                    "value" to sysPlatform.toString(),
                )
                val language = mapOf(
                    "id" to "Af3-RL1nz2",
                    "name" to "language",
                    "value" to sysLanguage.toString(),
                )
                val ns_environment = mapOf(
                    "id" to "ux8kucXh9-",
                    "name" to "ns_environment",
                    "value" to sysNsEnvironment.toString(),
                )
                val schema = mapOf(
                    "id" to "4-eTlbcITN",
                    "name" to "schema",
                    "value" to "iglu:nl.ns/element_view/jsonschema/4-0-4",
                )
                sendToInspector(
                    "_PZQtvO5afy.CMElxWlGhGjmFh8NJEaBI",
                    "element_view",
                    inspectorTransforms.map { it },
                    listOf(schema, unique_name, element_type, platform, language, ns_environment),
                    emptyList(),
                )
            }
        }

        val eventProps: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/element_view/jsonschema/4-0-4",
            "unique_name" to uniqueName,
            "element_type" to elementType,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProps: Map<String, Any?> = emptyMap()

        if (env != AvoEnv.PROD) logger("[avo] Event Sent: element_view Event Props: ${eventProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")

        avoInspector?.let {
            // Called reflectively so that inspector versions without this method only log a warning
            try {
                val avoFunctionTrackSchemaFromEventMethod =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                avoFunctionTrackSchemaFromEventMethod.isAccessible = true
                avoFunctionTrackSchemaFromEventMethod.invoke(
                    it,
                    "element_view",
                    eventProps,
                    "_PZQtvO5afy.CMElxWlGhGjmFh8NJEaBI",
                    "ab0c8f049b7fc46cc9f3bee0ce13c027aeb224a683e214817dda0e35e253c221",
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val destinationEventSnowplowElementViewElementViewApp = mutableListOf<Any>()

        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/element_view/jsonschema/4-0-4",
            mapOf(
                "unique_name" to uniqueName,
                "element_type" to elementType,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            destinationEventSnowplowElementViewElementViewApp,
        )
    }
}
