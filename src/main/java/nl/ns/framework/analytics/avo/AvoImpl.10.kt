package nl.ns.framework.analytics.avo

import java.lang.reflect.Method

// Chip filter click tracking: builds the event properties, reports them to Avo when enabled, logs them
// outside production, forwards them to the Avo inspector when one is present, and sends the
// self-describing Snowplow event.
internal class AvoImpl : Avo {
    private val env: AvoEnv
    private var snowplowDestination: AvoSnowplowDestination
    private var avoInspector: Any? = null
    private var logger: (String) -> Unit

    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    /**
     * These are lateinit and read on every event, so any event sent before they are assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    override fun chipFilterClick(
        uniqueName: String,
        websiteSection: String?,
        description: String,
        clickText: String,
        optionList: List<String>?,
        selectedOption: String,
        optionAmount: Int?
    ) {
        // Collection runs in every non-production build, and in production only when
        // shouldSendToAvo() allows it.
        if (env != AvoEnv.PROD || shouldSendToAvo()) {
            val messages: MutableList<Any> = ArrayList()
            AvoEventChecks.collectMessages(
                "Q0N_tkYHkd",
                "9de0f76215ca75b30f1f61c33beb8efd6a0a14ae65b1042a009d14743f4e0da5",
                messages
            )
            // Outside production the Avo report needs a sink; in production it needs
            // shouldSendToAvo() again, so this condition is checked separately from the outer one.
            if (env != AvoEnv.PROD && avoSink != null || env == AvoEnv.PROD && shouldSendToAvo()) {
                val nonNullObject7: List<
                        Map<String, String>
                        > = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/chip_filter_click/jsonschema/1-0-3"
                    ),
                    mapOf(
                        "id" to "bF4w0NCf7D4",
                        "name" to "unique_name",
                        "value" to uniqueName
                    ),
                    mapOf(
                        "id" to "wskyjid5yxT0",
                        "name" to "website_section",
                        "value" to "${websiteSection}"
                    ),
                    mapOf(
                        "id" to "OCfm56R0fQu",
                        "name" to "description",
                        "value" to description
                    ),
                    mapOf(
                        "id" to "TFD27fnuBpN-",
                        "name" to "click_text",
                        "value" to clickText
                    ),
                    mapOf(
                        "id" to "MJqw4kh96",
                        "name" to "option_list",
                        "value" to "${optionList?.joinToString(limit = 20) ?: "null"}"
                    ),
                    mapOf(
                        "id" to "2_Kyx49Pj",
                        "name" to "selected_option",
                        "value" to selectedOption
                    ),
                    mapOf(
                        "id" to "gyvKCwS5E",
                        "name" to "option_amount",
                        "value" to "${optionAmount}"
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
                val nonNullObject9: List<Map<String, String>> = emptyList()
                // Any collected message ends the call before it reaches Avo
                val messageList = messages.map { message ->
                    androidx.slidingpanelayout.widget.a_2.a(message)
                    // The loop body ends by throwing, so a non-empty message list stops the whole
                    // call here: no log, inspector or Snowplow event follows, and an empty list
                    // maps to an empty list.
                    throw NullPointerException()
                }
                sendToAvo("Q0N_tkYHkd", "chip_filter_click", messageList, nonNullObject7, nonNullObject9)
            }
        }

        // Unlike the Avo list, these maps keep the raw values: nulls stay null and option_list
        // stays a list rather than joined text.
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/chip_filter_click/jsonschema/1-0-3",
            "unique_name" to uniqueName,
            "website_section" to websiteSection,
            "description" to description,
            "click_text" to clickText,
            "option_list" to optionList,
            "selected_option" to selectedOption,
            "option_amount" to optionAmount,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val userProperties = emptyMap<String, Any?>()
        // The log line is written only outside production, regardless of whether Avo was reached.
        if (env != AvoEnv.PROD) {
            logger(
                "[avo] Event Sent: chip_filter_click Event Props: ${eventProperties.toMutableMap()}" +
                    " User Props: ${userProperties.toMutableMap()}"
            )
        }

        val inspector = avoInspector
        if (inspector != null) {
            // The inspector is reached through reflection; older versions lack this method
            try {
                val declaredMethod: Method = inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                // getDeclaredMethod finds non-public methods too, but invoking one requires
                // lifting the access check first.
                declaredMethod.isAccessible = true
                declaredMethod.invoke(
                    inspector,
                    "chip_filter_click",
                    eventProperties,
                    "Q0N_tkYHkd",
                    "9de0f76215ca75b30f1f61c33beb8efd6a0a14ae65b1042a009d14743f4e0da5"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // The schema travels as the event URI here and is therefore left out of the property map,
        // unlike eventProperties.
        val selfDescribedEventData = "iglu:nl.ns/chip_filter_click/jsonschema/1-0-3"
        val selfDescribedEventProperties = mapOf(
            "unique_name" to uniqueName,
            "website_section" to websiteSection,
            "description" to description,
            "click_text" to clickText,
            "option_list" to optionList,
            "selected_option" to selectedOption,
            "option_amount" to optionAmount,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // Snowplow is sent on every call, in every environment, independent of the Avo checks
        // above.
        snowplowDestination.trackSelfDescribingEvent(selfDescribedEventData, selfDescribedEventProperties, ArrayList())
    }

    /**
     * App variant of the same chip_filter_click event: it shares the Snowplow schema and event
     * name but reports under its own Avo id and hash, with fewer properties.
     */
    override fun chipFilterClickApp(
        uniqueName: String,
        selectedOption: String,
        description: String,
        clickText: String?
    ) {
        if (env != AvoEnv.PROD || shouldSendToAvo()) {
            val messages: MutableList<Any> = ArrayList()
            AvoEventChecks.collectMessages(
                "Q0N_tkYHkd.rPCFWh6u9ygdQxeOSHvTV",
                "ef3bedf8aebedf384caec9c59f5f27f156e13f3d02ac07ba27a151bc8f7b1644",
                messages
            )
            // Same gating as chipFilterClick: sink needed outside production, shouldSendToAvo() in
            // production.
            if (env != AvoEnv.PROD && avoSink != null || env == AvoEnv.PROD && shouldSendToAvo()) {
                val nonNullObject7: List<
                        Map<String, String>
                        > = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/chip_filter_click/jsonschema/1-0-3"
                    ),
                    mapOf(
                        "id" to "bF4w0NCf7D4",
                        "name" to "unique_name",
                        "value" to uniqueName
                    ),
                    mapOf(
                        "id" to "2_Kyx49Pj",
                        "name" to "selected_option",
                        "value" to selectedOption
                    ),
                    mapOf(
                        "id" to "OCfm56R0fQu",
                        "name" to "description",
                        "value" to description
                    ),
                    mapOf(
                        "id" to "TFD27fnuBpN-",
                        "name" to "click_text",
                        "value" to "${clickText}"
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
                val nonNullObject9: List<Map<String, String>> = emptyList()
                // Any collected message ends the call before it reaches Avo
                val messageList = messages.map { message ->
                    androidx.slidingpanelayout.widget.a_2.a(message)
                    // As above, any collected message throws here and nothing after this point
                    // runs for the event.
                    throw NullPointerException()
                }
                sendToAvo(
                    "Q0N_tkYHkd.rPCFWh6u9ygdQxeOSHvTV",
                    "chip_filter_click",
                    messageList,
                    nonNullObject7,
                    nonNullObject9
                )
            }
        }

        // Property order follows the parameter order of this variant; option fields are absent
        // because the app event does not carry them.
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/chip_filter_click/jsonschema/1-0-3",
            "unique_name" to uniqueName,
            "selected_option" to selectedOption,
            "description" to description,
            "click_text" to clickText,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val userProperties = emptyMap<String, Any?>()
        if (env != AvoEnv.PROD) {
            logger(
                "[avo] Event Sent: chip_filter_click Event Props: ${eventProperties.toMutableMap()}" +
                    " User Props: ${userProperties.toMutableMap()}"
            )
        }

        val inspector = avoInspector
        if (inspector != null) {
            // The inspector is reached through reflection; older versions lack this method
            try {
                val declaredMethod: Method = inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                declaredMethod.isAccessible = true
                declaredMethod.invoke(
                    inspector,
                    "chip_filter_click",
                    eventProperties,
                    "Q0N_tkYHkd.rPCFWh6u9ygdQxeOSHvTV",
                    "ef3bedf8aebedf384caec9c59f5f27f156e13f3d02ac07ba27a151bc8f7b1644"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        val selfDescribedEventData = "iglu:nl.ns/chip_filter_click/jsonschema/1-0-3"
        val selfDescribedEventProperties = mapOf(
            "unique_name" to uniqueName,
            "selected_option" to selectedOption,
            "description" to description,
            "click_text" to clickText,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // Sent unconditionally, as in chipFilterClick.
        snowplowDestination.trackSelfDescribingEvent(selfDescribedEventData, selfDescribedEventProperties, ArrayList())
    }

}
