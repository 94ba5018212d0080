package nl.ns.framework.analytics.avo

import java.lang.reflect.Method

/**
 * Routes each tracked event to validation, logging, the Avo Inspector and the Snowplow or custom
 * destinations. Every event method repeats the same steps, with its own event id and hash.
 */
class AvoImpl : Avo {

    /**
     * While this is null, every event skips the Inspector step. The value is typed Any so that no
     * compile-time dependency on the Inspector class is needed.
     */
    private var avoInspector: Any? = null

    override fun logoutSuccess(mijnnsVersion: Avo.MijnnsVersion) {

        // region Validation outside production
        if (env != AvoEnv.PROD || isDebugBuild()) {
            // The list goes to the sender before the Inspector report. The report then receives a
            // new list, made by map, holding whatever this list contains at that point.
            var requestBody = mutableListOf<Any>()

            AvoEventSender.instance.invoke(
                "6KPbzWfr6",
                "89618b52615006c5c9239dc983ca12bc6e71d252c0ba1b11ec4aff6ddf9029fa",
                requestBody
            )

            // Report the event and its properties for inspection
            if (env != AvoEnv.PROD && debugListener != null || env == AvoEnv.PROD && isDebugBuild()) {
                efficientInspectorSessionEvent(
                    "6KPbzWfr6",
                    "logout_success",
                    requestBody.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/logout_success/jsonschema/1-0-1"),
                        mapOf("id" to "lbXiVJSEQrn6", "name" to "mijnns_version", "value" to mijnnsVersion.toString()),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()),
                    ),
                    emptyList(),
                )
            }
        }
        // endregion

        val eventProperties = mapOf<String, Any>(
            "schema" to "iglu:nl.ns/logout_success/jsonschema/1-0-1",
            "mijnns_version" to mijnnsVersion.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // Always empty here. It is used only in the log line below.
        val userProperties = emptyMap<String, Any>(
        )

        // region Avo logging
        if (env != AvoEnv.PROD) {
            // Copies are logged so that the printed maps are separate from the maps sent to the
            // destinations.
            val logProperties = eventProperties.toMutableMap()
            val logUserProperties = userProperties.toMutableMap()
            logger("[avo] Event Sent: logout_success Event Props: ${logProperties} User Props: ${logUserProperties}")
        }
        // endregion

        // region Avo Inspector
        avoInspector?.let {
            try {
                // getDeclaredMethod finds only methods declared on the runtime class itself, not
                // inherited ones. If the name or the four parameter types do not match,
                // NoSuchMethodException is thrown and caught below.
                val method = it::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // Lets a non-public method be invoked. Without it, invoke would throw
                // IllegalAccessException.
                method.isAccessible = true
                method.invoke(
                    it,
                    "logout_success",
                    eventProperties,
                    "6KPbzWfr6",
                    "89618b52615006c5c9239dc983ca12bc6e71d252c0ba1b11ec4aff6ddf9029fa"
                )
            } catch (_: Exception) {
                // Any failure in the lookup or the call is only logged. The event still reaches
                // the destinations below.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // endregion

        // region Other destinations
        val snowPlowEventProperties = mapOf<String, Any>(
            "mijnns_version" to mijnnsVersion.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // The schema is passed as its own argument here, so it is left out of the property map.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/logout_success/jsonschema/1-0-1", snowPlowEventProperties, mutableListOf())
        // Unidentify runs after the logout event is tracked, so that event is still sent with the
        // current identity.
        snowplowDestination.unidentify()
        // The custom destination receives the full map, including schema. It is unidentified only
        // after it has logged the event.
        customDestination.logEvent("logout_success", eventProperties)
        customDestination.unidentify()
        // endregion
    }

    /**
     * This event goes only to Snowplow. There is no custom destination call and no unidentify.
     */
    override fun modalityCardClick(uniqueName: String, elementType: String, redesign: Boolean) {

        // region Validation outside production
        if (env != AvoEnv.PROD || isDebugBuild()) {
            var requestBody = mutableListOf<Any>()

            AvoEventSender.instance.invoke(
                "dtyRbaFLy5ang8z8epccN",
                "a7a4fee2ad9673f12cbddf29d7e18464acd40ac07786f7a2d73e193e64451ae6",
                requestBody
            )

            // Report the event and its properties for inspection
            if (env != AvoEnv.PROD && debugListener != null || env == AvoEnv.PROD && isDebugBuild()) {
                efficientInspectorSessionEvent(
                    "dtyRbaFLy5ang8z8epccN",
                    "modality_card_click",
                    requestBody.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/modality_card_click/jsonschema/1-0-1"),
                        mapOf("id" to "bF4w0NCf7D4", "name" to "unique_name", "value" to uniqueName),
                        mapOf("id" to "XP-wQ8Diq01EP_5L1OoxC", "name" to "element_type", "value" to elementType),
                        mapOf("id" to "xBtUbEyHPRHEHzdxmZnYr", "name" to "redesign", "value" to redesign.toString()),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()),
                    ),
                    emptyList(),
                )
            }
        }
        // endregion

        val eventProperties = mapOf<String, Any>(
            "schema" to "iglu:nl.ns/modality_card_click/jsonschema/1-0-1",
            "unique_name" to uniqueName,
            "element_type" to elementType,
            "redesign" to redesign,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        val userProperties = emptyMap<String, Any>(
        )

        // region Avo logging
        if (env != AvoEnv.PROD) {
            val logProperties = eventProperties.toMutableMap()
            val logUserProperties = userProperties.toMutableMap()
            logger("[avo] Event Sent: modality_card_click Event Props: ${logProperties} User Props: ${logUserProperties}")
        }
        // endregion

        // region Avo Inspector
        avoInspector?.let {
            try {
                val method = it::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                method.isAccessible = true
                method.invoke(
                    it,
                    "modality_card_click",
                    eventProperties,
                    "dtyRbaFLy5ang8z8epccN",
                    "a7a4fee2ad9673f12cbddf29d7e18464acd40ac07786f7a2d73e193e64451ae6"
                )
            } catch (_: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // endregion

        // region Other destinations
        val snowPlowEventProperties = mapOf<String, Any>(
            "unique_name" to uniqueName,
            "element_type" to elementType,
            "redesign" to redesign,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // The Snowplow properties omit the schema key because the schema is the first argument.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/modality_card_click/jsonschema/1-0-1", snowPlowEventProperties, mutableListOf())
        // endregion
    }

    /**
     * clickText and clickDestination may be null. The maps below are typed Any? so that the nulls
     * pass through unchanged.
     */
    override fun navigationClick(elementType: String, clickText: String?, clickDestination: String?, uniqueName: String) {

        // region Validation outside production
        if (env != AvoEnv.PROD || isDebugBuild()) {
            var requestBody = mutableListOf<Any>()

            AvoEventSender.instance.invoke(
                "gy-9PD9SuQR0Hb4BjcUxV",
                "7de12e80b907aee580ad305dc5ba2696db05fb82e6bf7016b84b18f5293abb79",
                requestBody
            )

            // Report the event and its properties for inspection
            if (env != AvoEnv.PROD && debugListener != null || env == AvoEnv.PROD && isDebugBuild()) {
                // Null click values are reported to the Inspector as the string "null" through
                // toString(). The event and Snowplow maps keep the actual null.
                efficientInspectorSessionEvent(
                    "gy-9PD9SuQR0Hb4BjcUxV",
                    "navigation_click",
                    requestBody.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/navigation_click/jsonschema/1-0-0"),
                        mapOf("id" to "XP-wQ8Diq01EP_5L1OoxC", "name" to "element_type", "value" to elementType),
                        mapOf("id" to "TFD27fnuBpN-", "name" to "click_text", "value" to clickText.toString()),
                        mapOf("id" to "ZRYtNJDfVeyb", "name" to "click_destination", "value" to clickDestination.toString()),
                        mapOf("id" to "bF4w0NCf7D4", "name" to "unique_name", "value" to uniqueName),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()),
                    ),
                    emptyList(),
                )
            }
        }
        // endregion

        val eventProperties = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/navigation_click/jsonschema/1-0-0",
            "element_type" to elementType,
            "click_text" to clickText,
            "click_destination" to clickDestination,
            "unique_name" to uniqueName,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        val userProperties = emptyMap<String, Any>(
        )

        // region Avo logging
        if (env != AvoEnv.PROD) {
            val logProperties = eventProperties.toMutableMap()
            val logUserProperties = userProperties.toMutableMap()
            logger("[avo] Event Sent: navigation_click Event Props: ${logProperties} User Props: ${logUserProperties}")
        }
        // endregion

        // region Avo Inspector
        avoInspector?.let {
            try {
                val method = it::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                method.isAccessible = true
                method.invoke(
                    it,
                    "navigation_click",
                    eventProperties,
                    "gy-9PD9SuQR0Hb4BjcUxV",
                    "7de12e80b907aee580ad305dc5ba2696db05fb82e6bf7016b84b18f5293abb79"
                )
            } catch (_: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // endregion

        // region Other destinations
        val snowPlowEventProperties = mapOf<String, Any?>(
            "element_type" to elementType,
            "click_text" to clickText,
            "click_destination" to clickDestination,
            "unique_name" to uniqueName,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // The version 1-0-0 schema must match the schema value in the event map and in the
        // Inspector report. All three are literals, so a change to one must be made to the others.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/navigation_click/jsonschema/1-0-0", snowPlowEventProperties, mutableListOf())
        // endregion
    }

}
