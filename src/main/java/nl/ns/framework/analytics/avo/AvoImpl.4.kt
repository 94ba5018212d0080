package nl.ns.framework.analytics.avo

internal class AvoImpl : Avo {
    private val strict: Boolean = false
    private val env: AvoEnv = AvoEnv.PROD
    private var avoInspector: Any? = null
    /**
     * These lateinit fields must be assigned before any tracking call. Reading one unassigned
     * throws UninitializedPropertyAccessException when the event maps are built.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private lateinit var logger: (String) -> Unit
    private lateinit var snowplowDestination: AvoSnowplowDestination

    override fun addShippingInfoAddShippingInfoApp(currency: Avo.Currency, value: Double, items: List<Avo.Items>, nsShop: Avo.NsShop, buyingFlow: Avo.BuyingFlow) {
        val validationResults: MutableList<EventSpecEventValidationResult> = mutableListOf()
        // Validation and debugger reporting run only outside PROD, or in PROD when isEnabled() is
        // true. env is fixed to PROD here, so in practice isEnabled() alone decides.
        if (env != AvoEnv.PROD || isEnabled()) {
            validationResults.addAll(validateItems(items))
            AvoEventSender.instance("mkKucON6P.6VC065qIYaRmV64HUHxbR", "1a488b82cb0334727003b38fe07ecff41991f28bc1ef450aa03552474de25b56", validationResults)
            // Outside PROD the debugger event needs fallbackInstance to be non-null. In PROD it is
            // gated by isEnabled() again.
            if ((env != AvoEnv.PROD && fallbackInstance != null) || env == AvoEnv.PROD && isEnabled()) {
                // The debugger spec sends every value as a string. Items are joined with limit =
                // 20, so a list of 25 items shows the first 20 followed by "...".
                val eventSpec = listOf(mapOf(
                    "id" to "4-eTlbcITN",
                    "name" to "schema",
                    "value" to "iglu:nl.ns/add_shipping_info/jsonschema/1-0-5"
                ), mapOf(
                    "id" to "GuYrcDncVS5",
                    "name" to "currency",
                    "value" to currency.toString()
                ), mapOf(
                    "id" to "1WkP-6sA8x_5",
                    "name" to "value",
                    "value" to value.toString()
                ), mapOf(
                    "id" to "Oavl4KfPHF3",
                    "name" to "items",
                    "value" to items.joinToString(limit = 20)
                ), mapOf(
                    "id" to "BImlhIesBPhx",
                    "name" to "ns_shop",
                    "value" to nsShop.toString()
                ), mapOf(
                    "id" to "ja3ZEibGj7meroSEl6MwD",
                    "name" to "buying_flow",
                    "value" to buyingFlow.toString()
                ), mapOf(
                    "id" to "-PddLxwT_",
                    "name" to "platform",
                    "value" to sysPlatform.toString()
                ), mapOf(
                    "id" to "Af3-RL1nz2",
                    "name" to "language",
                    "value" to sysLanguage.toString()
                ), mapOf(
                    "id" to "ux8kucXh9-",
                    "name" to "ns_environment",
                    "value" to sysNsEnvironment.toString()
                ))
                val params = emptyList<String>()
                sendDebuggerEvent("mkKucON6P.6VC065qIYaRmV64HUHxbR", "add_shipping_info", validationResults.map { validationResultSerializer.invoke(it) }, eventSpec, params)
            }
            // In strict mode only the first validation result is thrown. Tracking stops before any
            // destination receives the event.
            if (strict) {
                if (validationResults.isNotEmpty()) {
                    throw AvoInspectorException(validationResults[0])
                }
            } else {
                for (validationResult in validationResults) {
                    throw AvoInspectorException(validationResult)
                }
            }
        }

        // This map carries the schema key for logging and the inspector. The Snowplow map below
        // leaves it out because the schema is passed separately. Keep both maps' other keys in
        // sync.
        val properties: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/add_shipping_info/jsonschema/1-0-5",
            "currency" to currency.underlying,
            "value" to value,
            "items" to items.map { mapOf(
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
                "item_revenue" to it.itemRevenue
            ) },
            "ns_shop" to nsShop.underlying,
            "buying_flow" to buyingFlow.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val userProperties: Map<String, Any?> = emptyMap()
        // With env fixed to PROD, this log line is never reached.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: add_shipping_info Event Props: " + properties.toMutableMap() + " User Props: " + userProperties.toMutableMap())
        }
        // The field is copied to a local so the null check still holds for the calls below.
        val inspector = avoInspector
        if (inspector != null) {
            // Older inspector versions lack this method, so it is looked up reflectively
            try {
                val eventSchemaStr = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // getDeclaredMethod finds only methods declared on the inspector's own class,
                // including non-public ones, so access is forced before invoking.
                eventSchemaStr.isAccessible = true
                eventSchemaStr.invoke(inspector, "add_shipping_info", properties, "mkKucON6P.6VC065qIYaRmV64HUHxbR", "1a488b82cb0334727003b38fe07ecff41991f28bc1ef450aa03552474de25b56")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // No extra context entities are attached. The list stays empty but is still passed to the
        // destination.
        val snowplowContext: MutableList<Map<String, Any>> = mutableListOf()
        val snowplowContextData: Map<String, Any?> = mapOf(
            "currency" to currency.underlying,
            "value" to value,
            "items" to items.map { mapOf(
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
                "item_revenue" to it.itemRevenue
            ) },
            "ns_shop" to nsShop.underlying,
            "buying_flow" to buyingFlow.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // The schema URI must match the one in properties and the debugger spec so all three
        // describe the same event version.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/add_shipping_info/jsonschema/1-0-5", snowplowContextData, snowplowContext)
    }
}
