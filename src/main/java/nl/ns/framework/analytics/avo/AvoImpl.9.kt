package nl.ns.framework.analytics.avo

import android.content.Context

internal class AvoImpl(
    private val snowplowClient: Avo.SnowplowClient,
    private val env: AvoEnv,
    private var logger: (message: String) -> Unit,
) : Avo {
    /**
     * Resolved by name so the class compiles and runs without the inspector library on the
     * classpath; any lookup or construction failure leaves this null and every inspector step is
     * skipped.
     */
    private var avoInspector: Any? = kotlin.runCatching {
            return@runCatching Class
            .forName("com.avo.avoinspector.AvoInspector")
            .getDeclaredConstructor(AvoEnv::class.java, Context::class.java)
            .newInstance(env, snowplowClient.context)
    }.getOrNull()

    /**
     * Must be assigned before any event method runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snowplowDestination: AvoSnowplowDestination
    /**
     * Read by every event, so it must be set first along with language and nsEnvironment.
     */
    private lateinit var platform: Avo.Platform
    private lateinit var language: Avo.Language
    private lateinit var nsEnvironment: Avo.NsEnvironment

    override fun bottomBarSaved() {
        // In PROD with event debugging off, the event sender and debugger steps are skipped
        // entirely; the event itself is still tracked further down.
        if (env == AvoEnv.PROD && !isEventDebuggingEnabled()) {
            /* Not Sending: event "bottom_bar_saved" */
        } else {
            // Stays empty and is typed Nothing, so the debugger always receives an empty message
            // list here.
            val messages = ArrayList<Nothing>()
            AvoEventSender.instance(
                "fLFUfaTFrrQjcUQSud0AN",
                "6642300c3d8a3109dd97fb1f672912c991592714b6fed729e20a7b9d848eeac7",
                messages
            )
            // Outside PROD the debugger call needs eventDebugger to be non-null; in PROD it
            // depends only on debugging being enabled.
            if ((env != AvoEnv.PROD && eventDebugger != null) || (env == AvoEnv.PROD && isEventDebuggingEnabled())) {
                // The debugger form carries id, name and value per property, with values turned
                // into strings by toString.
                val eventProperties = listOf<Map<String, Any>>(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/bottom_bar_saved/jsonschema/1-0-0"
                    ),
                    mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to platform.toString()
                    ),
                    mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to language.toString()
                    ),
                    mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to nsEnvironment.toString()
                    )
                )
                sendEventToDebugger(
                    "fLFUfaTFrrQjcUQSud0AN",
                    "bottom_bar_saved",
                    messages.map { it },
                    eventProperties,
                    listOf<Any>()
                )
            }
        }
        // This form keys by property name and uses the underlying values; it feeds the log line
        // and the inspector, while the Snowplow payload below leaves out "schema" because the
        // schema is passed as its own argument.
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/bottom_bar_saved/jsonschema/1-0-0",
            "platform" to platform.underlying,
            "language" to language.underlying,
            "ns_environment" to nsEnvironment.underlying
        )
        val userProperties = mapOf<String, Any>()
        // Logged only outside PROD; toMutableMap copies the map so the printed text matches its
        // contents at this moment.
        if (env != AvoEnv.PROD) logger("[avo] Event Sent: bottom_bar_saved Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
        // Only runs when the inspector was built; a missing or differently shaped
        // avoFunctionTrackSchemaFromEvent throws here and is logged, so the Snowplow send below
        // still happens.
        avoInspector?.let {
            try {
                it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                ).let { method ->
                    method.isAccessible = true
                    method.invoke(
                        it,
                        "bottom_bar_saved",
                        eventProperties,
                        "fLFUfaTFrrQjcUQSud0AN",
                        "6642300c3d8a3109dd97fb1f672912c991592714b6fed729e20a7b9d848eeac7"
                    )
                }
            } catch (exception: Exception) {
                // Any failure in the reflective lookup or call ends up here, not only a version
                // mismatch.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Reached in every environment, including PROD with debugging off; only the debugger and
        // log steps depend on env.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/bottom_bar_saved/jsonschema/1-0-0",
            mapOf("platform" to platform.underlying, "language" to language.underlying, "ns_environment" to nsEnvironment.underlying),
            mutableListOf<(avoEventName: String, eventProperties: Map<String, Any>, userProperties: Map<String, Any>) -> Unit?>()
        )

    }

    override fun buttonClick(
        buttonType: String?,
        uniqueName: String,
        description: String?,
        clickDestination: String?,
        clickText: String?,
        websiteSection: String?,
        data: String?
    ) {
        // Same gate as in bottomBarSaved: PROD without debugging skips only the debugger path.
        if (env == AvoEnv.PROD && !isEventDebuggingEnabled()) {
            /* Not Sending: event "button_click" */
        } else {
            val messages = ArrayList<Nothing>()
            AvoEventSender.instance(
                "FOzIm6uwh0q",
                "5af06df155dcbaf132e5d2703720abeee7c1a456d2fbe2914dfcd8b85b6fe592",
                messages
            )
            if ((env != AvoEnv.PROD && eventDebugger != null) || (env == AvoEnv.PROD && isEventDebuggingEnabled())) {
                // A null parameter reaches the debugger as the text "null", because toString on a
                // null String? gives that text.
                val eventProperties = listOf<Map<String, Any>>(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/button_click/jsonschema/2-0-6"
                    ),
                    mapOf(
                        "id" to "oZ6ysVC6Ugt",
                        "name" to "button_type",
                        "value" to buttonType.toString()
                    ),
                    mapOf(
                        "id" to "bF4w0NCf7D4",
                        "name" to "unique_name",
                        "value" to uniqueName
                    ),
                    mapOf(
                        "id" to "OCfm56R0fQu",
                        "name" to "description",
                        "value" to description.toString()
                    ),
                    mapOf(
                        "id" to "ZRYtNJDfVeyb",
                        "name" to "click_destination",
                        "value" to clickDestination.toString()
                    ),
                    mapOf(
                        "id" to "TFD27fnuBpN-",
                        "name" to "click_text",
                        "value" to clickText.toString()
                    ),
                    mapOf(
                        "id" to "wskyjid5yxT0",
                        "name" to "website_section",
                        "value" to websiteSection.toString()
                    ),
                    mapOf(
                        "id" to "7HGUvDZb-Fax",
                        "name" to "data",
                        "value" to data.toString()
                    ),
                    mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to platform.toString()
                    ),
                    mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to language.toString()
                    ),
                    mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to nsEnvironment.toString()
                    )
                )
                // Uses the same event id as the inspector call and the sender instance, so all
                // three refer to one event definition.
                sendEventToDebugger("FOzIm6uwh0q", "button_click", messages.map { it }, eventProperties, listOf<Any>())
            }
        }
        // Nullable parameters go in as null here and are not replaced with defaults, unlike in the
        // debugger list.
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/button_click/jsonschema/2-0-6",
            "button_type" to buttonType,
            "unique_name" to uniqueName,
            "description" to description,
            "click_destination" to clickDestination,
            "click_text" to clickText,
            "website_section" to websiteSection,
            "data" to data,
            "platform" to platform.underlying,
            "language" to language.underlying,
            "ns_environment" to nsEnvironment.underlying
        )
        val userProperties = mapOf<String, Any>()
        if (env != AvoEnv.PROD) logger("[avo] Event Sent: button_click Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
        avoInspector?.let {
            try {
                it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                ).let { method ->
                    method.isAccessible = true
                    method.invoke(
                        it,
                        "button_click",
                        eventProperties,
                        "FOzIm6uwh0q",
                        "5af06df155dcbaf132e5d2703720abeee7c1a456d2fbe2914dfcd8b85b6fe592"
                    )
                }
            } catch (exception: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // The schema version here must match the one in the debugger and inspector maps above, or
        // they would describe different schemas.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/button_click/jsonschema/2-0-6",
            mapOf(
                "button_type" to buttonType,
                "unique_name" to uniqueName,
                "description" to description,
                "click_destination" to clickDestination,
                "click_text" to clickText,
                "website_section" to websiteSection,
                "data" to data,
                "platform" to platform.underlying,
                "language" to language.underlying,
                "ns_environment" to nsEnvironment.underlying
            ),
            mutableListOf<(avoEventName: String, eventProperties: Map<String, Any>, userProperties: Map<String, Any>) -> Unit?>()
        )
    }
}
