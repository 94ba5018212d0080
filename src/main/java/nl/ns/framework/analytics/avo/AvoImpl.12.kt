package nl.ns.framework.analytics.avo

import java.lang.reflect.Method

/**
 * Each method re-declares appliedProperties and emptyList in nested scopes, and this suppression
 * keeps that shadowing from raising warnings.
 */
@Suppress("NAME_SHADOWING")
class AvoImpl(
        private val env: AvoEnv,
        private var logger: (String) -> Unit,
        private var snowplowDestination: AvoSnowplowDestination,
        private var avoInspector: Any?
) : Avo {

    /**
     * These are lateinit and never assigned in the code shown, so every tracking call throws
     * UninitializedPropertyAccessException until they have been set.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    override fun deepLinkReceived(url: String, referrer: String?) {
        // Inspector validation only runs outside production or when the inspector is enabled
        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            val eventInspectorMetadata: MutableList<Map<Any, Any?>> = mutableListOf()
            // AvoEventSender fills eventInspectorMetadata in place, and the list is read later
            // when building the adapted properties. It has to be created before this call and used
            // only after it.
            AvoEventSender.instance("BK7SRvAkyyfjsj7Xo68qx", "6fc8b07ffccd2a34d8b9b251a489982fe1fe56ccb5f951c47ae39822104bc5b5", eventInspectorMetadata)

            // This second check is narrower than the outer one. Outside production it also needs
            // inspectorOverride to be set, so the sender above can run even when no validation
            // follows.
            if ((env != AvoEnv.PROD && inspectorOverride != null) || (env == AvoEnv.PROD && isInspectorEnabled())) {
                val schemaInfo: Map<Any, Any?> = mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0",
                )

                val urlInfo: Map<Any, Any?> = mapOf(
                        "id" to "p15MwVQjYfBgn-QqtSCYt",
                        "name" to "url",
                        "value" to url,
                )

                val referrerInfo: Map<Any, Any?> = mapOf(
                        "id" to "-vovI7x4kJLmJA1hGtaJr",
                        "name" to "referrer",
                        "value" to referrer.toString(),
                )

                val platformInfo: Map<Any, Any?> = mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString(),
                )

                val languageInfo: Map<Any, Any?> = mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString(),
                )

                val nsEnvironmentInfo: Map<Any, Any?> = mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString(),
                )

                // The list order follows the declared properties, with the schema first and then
                // the event fields and the system fields. Keep it in step with the property maps.
                val entries: List<Map<Any, Any?>> = listOf(schemaInfo, urlInfo, referrerInfo, platformInfo, languageInfo, nsEnvironmentInfo)

                val appliedProperties: List<AppliedProperty> = emptyList()

                trackEvent("BK7SRvAkyyfjsj7Xo68qx", "deep_link_received", eventInspectorMetadata.map{
                    // Each metadata entry must carry "valueStaticPropertyType" as a String
                    // whenever "valueDynamicPropertyType" is absent, or the cast throws. The other
                    // fields go through toString, so a missing one becomes the text "null" rather
                    // than failing.
                    AppliedPropertyAdapter.adapt(it, {-> AppliedPropertyInfo(it["propertyNameFull"].toString(), (it["valueDynamicPropertyType"] as? String) ?: (it["valueStaticPropertyType"] as String), it["children"] as? Map<*, *>, it["propertySchemaId"].toString()) }, snowplowDestination)
                } , entries, appliedProperties)
            }
        }

        // This map is only logged and handed to the inspector. The Snowplow payload is built
        // separately below, so a property added here must also be added there, with the schema
        // left out of the payload.
        var eventProperties = mapOf(
                "schema" to "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0",
                "url" to url,
                "referrer" to referrer,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
        )

        val appliedProperties: Map<String, Any> = mapOf()

        // Event properties are logged only outside production, so logging never shows real user
        // data in PROD.
        if (env != AvoEnv.PROD) {
            val eventPropertyKeys = eventProperties.toMutableMap()
            val appliedPropertyKeys = appliedProperties.toMutableMap()

            logger("[avo] Event Sent: deep_link_received Event Props: $eventPropertyKeys User Props: $appliedPropertyKeys");
        }

        // The property is copied into a local so the smart cast to non-null holds while it is
        // used.
        val inspector = avoInspector
        if (inspector != null) {
            // Looked up by reflection, since older inspector versions may not have this method
            try {
                // The lookup uses getDeclaredMethod, so it finds the method only when it is
                // declared on the inspector's own runtime class, not when it is inherited. Any
                // lookup failure or invocation error lands in the catch and only logs, so tracking
                // to Snowplow below still happens.
                val method: Method = inspector::class
                        .java
                        .getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "deep_link_received", eventProperties, "BK7SRvAkyyfjsj7Xo68qx", "6fc8b07ffccd2a34d8b9b251a489982fe1fe56ccb5f951c47ae39822104bc5b5")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
            }
        }

        // The tracked event carries no contexts, so an empty list is passed.
        val emptyList: List<AppliedProperty> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent(
                "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0",
                mapOf(
                        "url" to url,
                        "referrer" to referrer,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying,
                ),
                emptyList,
        )
    }

    /**
     * This follows the same flow as deepLinkReceived. It validates with the inspector when that
     * applies, logs outside production, reports the schema to the inspector, and then sends to
     * Snowplow with the iglu schema nl.ns/deprecated_app_version 1-0-0.
     */
    override fun deprecatedAppVersion(unsupportedAction: Avo.UnsupportedAction) {
        // Inspector validation only runs outside production or when the inspector is enabled
        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            val eventInspectorMetadata: MutableList<Map<Any, Any?>> = mutableListOf()
            AvoEventSender.instance("Ivw4ZmC6S", "dc9971f5fa52c8149073a1fc96093e2bcb22d288bff5e209ccbc27e82e92227c", eventInspectorMetadata)

            if ((env != AvoEnv.PROD && inspectorOverride != null) || (env == AvoEnv.PROD && isInspectorEnabled())) {
                val schemaInfo: Map<Any, Any?> = mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/deprecated_app_version/jsonschema/1-0-0",
                )

                val unsupportedActionInfo: Map<Any, Any?> = mapOf(
                        "id" to "_qSqwNNiY",
                        "name" to "unsupported_action",
                        "value" to unsupportedAction.toString(),
                )

                val platformInfo: Map<Any, Any?> = mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString(),
                )

                val languageInfo: Map<Any, Any?> = mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString(),
                )

                val nsEnvironmentInfo: Map<Any, Any?> = mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString(),
                )

                val entries: List<Map<Any, Any?>> = listOf(schemaInfo, unsupportedActionInfo, platformInfo, languageInfo, nsEnvironmentInfo)

                val appliedProperties: List<AppliedProperty> = emptyList()

                trackEvent("Ivw4ZmC6S", "deprecated_app_version", eventInspectorMetadata.map{
                    AppliedPropertyAdapter.adapt(it, {-> AppliedPropertyInfo(it["propertyNameFull"].toString(), (it["valueDynamicPropertyType"] as? String) ?: (it["valueStaticPropertyType"] as String), it["children"] as? Map<*, *>, it["propertySchemaId"].toString()) }, snowplowDestination)
                } , entries, appliedProperties)
            }
        }

        var eventProperties = mapOf(
                "schema" to "iglu:nl.ns/deprecated_app_version/jsonschema/1-0-0",
                "unsupported_action" to unsupportedAction.underlying,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
        )

        val appliedProperties: Map<String, Any> = mapOf()

        if (env != AvoEnv.PROD) {
            val eventPropertyKeys = eventProperties.toMutableMap()
            val appliedPropertyKeys = appliedProperties.toMutableMap()

            logger("[avo] Event Sent: deprecated_app_version Event Props: $eventPropertyKeys User Props: $appliedPropertyKeys");
        }

        val inspector = avoInspector
        if (inspector != null) {
            // Looked up by reflection, since older inspector versions may not have this method
            try {
                val method: Method = inspector::class
                        .java
                        .getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "deprecated_app_version", eventProperties, "Ivw4ZmC6S", "dc9971f5fa52c8149073a1fc96093e2bcb22d288bff5e209ccbc27e82e92227c")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
            }
        }

        val emptyList: List<AppliedProperty> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/deprecated_app_version/jsonschema/1-0-0",
                mapOf(
                        "unsupported_action" to unsupportedAction.underlying,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying,
                ),
                emptyList,
        )
    }

    /**
     * This follows the same flow for the element_click schema, version 1-0-5. elementType is
     * optional, while uniqueName is always present.
     */
    override fun elementClick(uniqueName: String, elementType: String?) {
        // Inspector validation only runs outside production or when the inspector is enabled
        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            val eventInspectorMetadata: MutableList<Map<Any, Any?>> = mutableListOf()
            AvoEventSender.instance("440O74wD4O", "b68e0cd15761927b99e6be361d42a0717b8f9608c64f56dd6163ec4f1b943d54", eventInspectorMetadata)

            if ((env != AvoEnv.PROD && inspectorOverride != null) || (env == AvoEnv.PROD && isInspectorEnabled())) {
                val schemaInfo: Map<Any, Any?> = mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/element_click/jsonschema/1-0-5",
                )

                val uniqueNameInfo: Map<Any, Any?> = mapOf(
                        "id" to "bF4w0NCf7D4",
                        "name" to "unique_name",
                        "value" to uniqueName,
                )

                val elementTypeInfo: Map<Any, Any?> = mapOf(
                        "id" to "XP-wQ8Diq01EP_5L1OoxC",
                        "name" to "element_type",
                        "value" to elementType.toString(),
                )

                val platformInfo: Map<Any, Any?> = mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString(),
                )

                val languageInfo: Map<Any, Any?> = mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString(),
                )

                val nsEnvironmentInfo: Map<Any, Any?> = mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString(),
                )

                val entries: List<Map<Any, Any?>> = listOf(schemaInfo, uniqueNameInfo, elementTypeInfo, platformInfo, languageInfo, nsEnvironmentInfo)

                val appliedProperties: List<AppliedProperty> = emptyList()

                trackEvent("440O74wD4O", "element_click", eventInspectorMetadata.map{
                    AppliedPropertyAdapter.adapt(it, {-> AppliedPropertyInfo(it["propertyNameFull"].toString(), (it["valueDynamicPropertyType"] as? String) ?: (it["valueStaticPropertyType"] as String), it["children"] as? Map<*, *>, it["propertySchemaId"].toString()) }, snowplowDestination)
                } , entries, appliedProperties)
            }
        }

        var eventProperties = mapOf(
                "schema" to "iglu:nl.ns/element_click/jsonschema/1-0-5",
                "unique_name" to uniqueName,
                "element_type" to elementType,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
        )

        val appliedProperties: Map<String, Any> = mapOf()

        if (env != AvoEnv.PROD) {
            val eventPropertyKeys = eventProperties.toMutableMap()
            val appliedPropertyKeys = appliedProperties.toMutableMap()

            logger("[avo] Event Sent: element_click Event Props: $eventPropertyKeys User Props: $appliedPropertyKeys");
        }

        val inspector = avoInspector
        if (inspector != null) {
            // Looked up by reflection, since older inspector versions may not have this method
            try {
                val method: Method = inspector::class
                        .java
                        .getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "element_click", eventProperties, "440O74wD4O", "b68e0cd15761927b99e6be361d42a0717b8f9608c64f56dd6163ec4f1b943d54")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
            }
        }

        val emptyList: List<AppliedProperty> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/element_click/jsonschema/1-0-5",
                mapOf(
                        "unique_name" to uniqueName,
                        "element_type" to elementType,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying,
                ),
                emptyList,
        )
    }
}
