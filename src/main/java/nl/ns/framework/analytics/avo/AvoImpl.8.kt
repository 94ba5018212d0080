package nl.ns.framework.analytics.avo

class AvoImpl: Avo {

    /**
     * These must be set before any event method runs; reading a lateinit property early throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    private val env: AvoEnv
    private var logger: (String) -> Unit

    private val strict: Boolean

    private var snowplowDestination: AvoSnowplowDestination

    /**
     * Null disables the inspector step in every event method; the object is only ever used through
     * reflection.
     */
    private var avoInspector: Any? = null

    override fun beginCheckoutBeginCheckoutApp(
        currency: Avo.Currency,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        buyingFlow: Avo.BuyingFlow,
    ) {
        // Validate event props
        if (env != AvoEnv.PROD || isAvoInspectorEnabled()) {
            // Issues gathered here drive three paths: they are sent to validateEvent, thrown in
            // strict mode (only the first one), or logged one by one.
            val messages = ArrayList<Any>()
            // Item-level issues from mapItems come first, so in strict mode an item problem is
            // reported ahead of event-level ones.
            messages.addAll(mapItems(items))
            collectEventIssues(
                "YSfuMbF3uzA.AH0iTHGP1tl9cmoXGq3Pe",
                "a2517622d02dd12609805829e8dda82271b365e3e0fec446c78e3e7d115d4046",
                messages,
            )

            // Validate event
            if ((env != AvoEnv.PROD && avoInspectorOverride != null) || (env == AvoEnv.PROD && isAvoInspectorEnabled())) {
                // Every value is stringified for validation; the items list is cut by
                // joinToString(limit = 20), so 25 items show the first 20 followed by "...".
                val eventValues = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/begin_checkout/jsonschema/1-0-6",
                    ),
                    mapOf(
                        "id" to "GuYrcDncVS5",
                        "name" to "currency",
                        "value" to "${currency}",
                    ),
                    mapOf(
                        "id" to "1WkP-6sA8x_5",
                        "name" to "value",
                        "value" to "${value}",
                    ),
                    mapOf(
                        "id" to "Oavl4KfPHF3",
                        "name" to "items",
                        "value" to items.joinToString(limit = 20),
                    ),
                    mapOf(
                        "id" to "BImlhIesBPhx",
                        "name" to "ns_shop",
                        "value" to "${nsShop}",
                    ),
                    mapOf(
                        "id" to "ja3ZEibGj7meroSEl6MwD",
                        "name" to "buying_flow",
                        "value" to "${buyingFlow}",
                    ),
                    mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to "${sysPlatform}",
                    ),
                    mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to "${sysLanguage}",
                    ),
                    mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to "${sysNsEnvironment}",
                    ),
                )
                // No user properties are tracked for this event, so the list stays empty.
                val userValues = emptyList<Map<String, String>>()
                validateEvent(
                    "YSfuMbF3uzA.AH0iTHGP1tl9cmoXGq3Pe",
                    "begin_checkout",
                    messages.map { message -> mapOf("message" to message.toString()) },
                    eventValues,
                    userValues,
                )
            }

            // Strict mode fails on the first issue, otherwise every issue is logged
            if (strict) {
                if (messages.isNotEmpty()) {
                    // Strict mode aborts the call here, before the console log, inspector and
                    // Snowplow steps run, so a failing event is never sent.
                    throw IllegalStateException(messages[0].toString())
                }
            } else {
                // Non-strict mode reports every issue and then still sends the event.
                for (message in messages) {
                    logger(message.toString())
                }
            }
        }

        // Log event to console
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/begin_checkout/jsonschema/1-0-6",
            "currency" to currency.underlying,
            "value" to value,
            "items" to items.map { items: Avo.Items ->
                mapOf(
                    "item_id" to items.itemId,
                    "item_name" to items.itemName,
                    "coupon" to items.coupon,
                    "discount" to items.discount,
                    "index" to items.index,
                    "quantity" to items.quantity,
                    "price" to items.price,
                    "item_brand" to items.itemBrand,
                    "item_variant" to items.itemVariant,
                    "item_category" to items.itemCategory,
                    "travel_date" to items.travelDate,
                    "affiliation" to items.affiliation,
                    "item_category2" to items.itemCategory2,
                    "destination_station" to items.destinationStation,
                    "origin_station" to items.originStation,
                    "travel_class" to items.travelClass,
                    "travel_route" to items.travelRoute,
                    "intercity_direct" to items.intercityDirect,
                    "deur_tot_deur" to items.deurTotDeur,
                    "item_revenue" to items.itemRevenue,
                )
            },
            "ns_shop" to nsShop.underlying,
            "buying_flow" to buyingFlow.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // Empty, kept only so the console line matches the shared "Event Props / User Props"
        // format.
        val userProperties = mapOf<String, Any>()
        // The console log runs only outside PROD, and after validation, so in strict mode an
        // invalid event is never logged as sent.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: begin_checkout Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
        }
        // ------------------------- AVO INSPECTOR -------------------------
        avoInspector?.let {
            try {
                // Looked up by name and signature at run time, so the inspector stays an untyped
                // optional object; any lookup or invoke failure is caught below and only logged,
                // so tracking never fails on an inspector mismatch.
                val avoFunctionTrackSchemaFromEventMethod = it::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply {
                    isAccessible = true
                }
                avoFunctionTrackSchemaFromEventMethod.invoke(it, "begin_checkout", eventProperties, "YSfuMbF3uzA.AH0iTHGP1tl9cmoXGq3Pe", "a2517622d02dd12609805829e8dda82271b365e3e0fec446c78e3e7d115d4046")
            } catch (error: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }
        }

        // ------------------------- SNOWPLOW DESTINATION -------------------------
        val snowplowEventProperties: List<Map<String, Any?>> = items.map { items: Avo.Items ->
            mapOf(
                "item_id" to items.itemId,
                "item_name" to items.itemName,
                "coupon" to items.coupon,
                "discount" to items.discount,
                "index" to items.index,
                "quantity" to items.quantity,
                "price" to items.price,
                "item_brand" to items.itemBrand,
                "item_variant" to items.itemVariant,
                "item_category" to items.itemCategory,
                "travel_date" to items.travelDate,
                "affiliation" to items.affiliation,
                "item_category2" to items.itemCategory2,
                "destination_station" to items.destinationStation,
                "origin_station" to items.originStation,
                "travel_class" to items.travelClass,
                "travel_route" to items.travelRoute,
                "intercity_direct" to items.intercityDirect,
                "deur_tot_deur" to items.deurTotDeur,
                "item_revenue" to items.itemRevenue,
            )
        }
        // No contexts are attached to this event; the list stays empty.
        val snowplowContexts: MutableList<Map<String, Any?>> = mutableListOf()
        val snowplowEvents: Map<String, Any?> = mapOf(
            "currency" to currency.underlying,
            "value" to value,
            "items" to snowplowEventProperties,
            "ns_shop" to nsShop.underlying,
            "buying_flow" to buyingFlow.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // The Snowplow payload leaves out "schema" because the schema URI is passed as its own
        // argument; it must match the URI used in validation and the console log.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/begin_checkout/jsonschema/1-0-6",
            snowplowEvents,
            snowplowContexts,
        )
    }

    /**
     * Unlike begin_checkout, issues collected here are never thrown or logged, even in strict
     * mode; they only reach validateEvent.
     */
    override fun bottomBar(index: Int, clickText: String?) {
        // Validate event props
        if (env != AvoEnv.PROD || isAvoInspectorEnabled()) {
            val messages = ArrayList<Any>()
            collectEventIssues(
                "KlOMvBU7niGq2GLfb0ggz",
                "d7b0249190307fc7ea81afa7b4959c490dbaadd0225b0930fe5737d187da6959",
                messages,
            )

            // Validate event
            if ((env != AvoEnv.PROD && avoInspectorOverride != null) || (env == AvoEnv.PROD && isAvoInspectorEnabled())) {
                // A null clickText is stringified as "null" for validation but kept as a real null
                // in the console and Snowplow maps.
                val eventValues = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/bottom_bar/jsonschema/1-0-0",
                    ),
                    mapOf(
                        "id" to "PKlIwCNeHb",
                        "name" to "index",
                        "value" to "${index}",
                    ),
                    mapOf(
                        "id" to "TFD27fnuBpN-",
                        "name" to "click_text",
                        "value" to "${clickText}",
                    ),
                    mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to "${sysPlatform}",
                    ),
                    mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to "${sysLanguage}",
                    ),
                    mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to "${sysNsEnvironment}",
                    ),
                )
                val userValues = emptyList<Map<String, String>>()
                validateEvent(
                    "KlOMvBU7niGq2GLfb0ggz",
                    "bottom_bar",
                    messages.map { message -> mapOf("message" to message.toString()) },
                    eventValues,
                    userValues,
                )
            }
        }

        // Log event to console
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/bottom_bar/jsonschema/1-0-0",
            "index" to index,
            "click_text" to clickText,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProperties = mapOf<String, Any>()
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: bottom_bar Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
        }
        // ------------------------- AVO INSPECTOR -------------------------
        avoInspector?.let {
            try {
                // Same reflective lookup as in begin_checkout; a missing method only logs a
                // message and the Snowplow send still follows.
                val avoFunctionTrackSchemaFromEventMethod = it::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply {
                    isAccessible = true
                }
                avoFunctionTrackSchemaFromEventMethod.invoke(it, "bottom_bar", eventProperties, "KlOMvBU7niGq2GLfb0ggz", "d7b0249190307fc7ea81afa7b4959c490dbaadd0225b0930fe5737d187da6959")
            } catch (error: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }
        }

        // ------------------------- SNOWPLOW DESTINATION -------------------------
        val snowplowContexts: MutableList<Map<String, Any?>> = mutableListOf()
        val snowplowEvents: Map<String, Any?> = mapOf(
            "index" to index,
            "click_text" to clickText,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // Sent on every call, in PROD too, whatever validation found, since issues are never
        // raised for this event.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/bottom_bar/jsonschema/1-0-0",
            snowplowEvents,
            snowplowContexts,
        )
    }

}
