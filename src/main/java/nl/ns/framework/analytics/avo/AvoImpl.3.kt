package nl.ns.framework.analytics.avo

internal class AvoImpl(
    private var logger: (String) -> Unit,
    private val strict: Boolean,
    private val env: AvoEnv,
    private var snowplowDestination: AvoSnowplowDestination,
) : Avo {

    /**
     * These must be assigned before any event method runs; reading them uninitialised throws
     * UninitializedPropertyAccessException from the debugger props or the payloads below.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    private var avoInspector: Any? = null

    // Outside production (or in debug mode) the event is reported to the debugger first;
    // it is then reported to the Avo Inspector and tracked through Snowplow.
    override fun addShippingInfo(
        currency: Avo.Currency,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        salesChannel: String?
    ) {
        // Validation runs only outside production or in debug mode; in production without debug
        // mode the event goes straight to the inspector and Snowplow.
        if (env != AvoEnv.PROD || isDebugMode()) {
            val mappedItems = mutableListOf<Any>()
            mappedItems.addAll(mapItems(items))
            mappedItems.let { sendEvent("mkKucON6P", "47be23381413056d895ce7fadbbb30d9f25f4c250b9fd3afbdd91703073b4ef1", it) }
            // The debugger is published to outside production only when debugMode is set, and in
            // production only when isDebugMode() is true; outside production with no debugMode the
            // event is validated but not shown in the debugger.
            if (env != AvoEnv.PROD && debugMode != null || env == AvoEnv.PROD && isDebugMode()) {
                val debuggerProps = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/add_shipping_info/jsonschema/1-0-5",
                    ),
                    mapOf(
                        "id" to "GuYrcDncVS5",
                        "name" to "currency",
                        "value" to currency.toString(),
                    ),
                    mapOf(
                        "id" to "1WkP-6sA8x_5",
                        "name" to "value",
                        "value" to value.toString(),
                    ),
                    mapOf(
                        "id" to "Oavl4KfPHF3",
                        "name" to "items",
                        "value" to items.joinToString(limit = 20),
                    ),
                    mapOf(
                        "id" to "BImlhIesBPhx",
                        "name" to "ns_shop",
                        "value" to nsShop.toString(),
                    ),
                    mapOf(
                        "id" to "qJKae_S4y_",
                        "name" to "sales_channel",
                        "value" to salesChannel.toString(),
                    ),
                    mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString(),
                    ),
                    mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString(),
                    ),
                    mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString(),
                    ),
                )
                // This event has no user properties, so the debugger gets an empty list and
                // mappedUserProps below is empty too.
                val debuggerUserProps = emptyList<Map<String, String>>()
                publishDebugEvent(
                    "mkKucON6P",
                    "add_shipping_info",
                    mappedItems.map { it.toString() },
                    debuggerProps,
                    debuggerUserProps,
                )
            }

            // In strict mode the first validation message aborts the call, so nothing is logged,
            // reported to the inspector or sent to Snowplow for that event; otherwise every
            // message is logged and the event is still sent.
            if (strict) {
                if (mappedItems.isNotEmpty()) {
                    throw IllegalArgumentException(mappedItems[0].toString())
                }
            } else {
                mappedItems.forEach {
                    logger(it.toString())
                }
            }
        }

        val mappedEventProps: Map<String, Any?> = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/add_shipping_info/jsonschema/1-0-5",
            "currency" to currency.underlying,
            "value" to value,
            "items" to items.map {
                mapOf(
                    "item_id" to it.itemId,
                    "item_name" to it.itemName,
                    "coupon" to it.coupon,
                    "discount" to it.discount,
                    "index" to it.index,
                    "quantity" to it.quantity,
                    "price" to it.price,
                    "item_brand" to it.itemBrand,
                    "item_variant" to it.itemVariant,
                    "item_category" to it.itemCategory,
                    "travel_date" to it.travelDate,
                    "affiliation" to it.affiliation,
                    "item_category2" to it.itemCategory2,
                    "destination_station" to it.destinationStation,
                    "origin_station" to it.originStation,
                    "travel_class" to it.travelClass,
                    "travel_route" to it.travelRoute,
                    "intercity_direct" to it.intercityDirect,
                    "deur_tot_deur" to it.deurTotDeur,
                    "item_revenue" to it.itemRevenue,
                )
            },
            "ns_shop" to nsShop.underlying,
            "sales_channel" to salesChannel,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        val mappedUserProps: Map<String, Any?> = mapOf()

        // Payload logging happens outside production only, after validation, so in strict mode it
        // is reached only by events that passed.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: add_shipping_info Event Props: ${mappedEventProps.toMutableMap()} User Props: ${mappedUserProps.toMutableMap()}")
        }

        avoInspector?.let { inspector ->
            try {
                // The inspector is held as Any, so its tracking method is resolved at run time by
                // reflection; a null inspector skips this step entirely.
                val method = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(
                    inspector,
                    "add_shipping_info",
                    mappedEventProps,
                    "mkKucON6P",
                    "47be23381413056d895ce7fadbbb30d9f25f4c250b9fd3afbdd91703073b4ef1",
                )
            } catch (e: Exception) {
                // The reflective call is looked up by exact name and parameter types; any lookup
                // or invoke failure lands here and only logs, so tracking through Snowplow below
                // still runs.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // The schema URI is passed separately here, so unlike mappedEventProps the payload has no
        // "schema" key; the two maps must otherwise carry the same fields to keep the inspector
        // and Snowplow in step.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/add_shipping_info/jsonschema/1-0-5",
            mapOf(
                "currency" to currency.underlying,
                "value" to value,
                "items" to items.map {
                    mapOf(
                        "item_id" to it.itemId,
                        "item_name" to it.itemName,
                        "coupon" to it.coupon,
                        "discount" to it.discount,
                        "index" to it.index,
                        "quantity" to it.quantity,
                        "price" to it.price,
                        "item_brand" to it.itemBrand,
                        "item_variant" to it.itemVariant,
                        "item_category" to it.itemCategory,
                        "travel_date" to it.travelDate,
                        "affiliation" to it.affiliation,
                        "item_category2" to it.itemCategory2,
                        "destination_station" to it.destinationStation,
                        "origin_station" to it.originStation,
                        "travel_class" to it.travelClass,
                        "travel_route" to it.travelRoute,
                        "intercity_direct" to it.intercityDirect,
                        "deur_tot_deur" to it.deurTotDeur,
                        "item_revenue" to it.itemRevenue,
                    )
                },
                "ns_shop" to nsShop.underlying,
                "sales_channel" to salesChannel,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            mutableListOf(),
        )
    }

}
