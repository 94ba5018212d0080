package nl.ns.framework.analytics.avo

class AvoImpl(
    private val strict: Boolean,
    private val env: AvoEnv,
) : Avo {

    /**
     * The lateinit fields below must be assigned before purchase runs. purchase reads sysPlatform,
     * sysLanguage, sysNsEnvironment, logger and snowplowDestination on every call, so an unset
     * field throws UninitializedPropertyAccessException.
     */
    private lateinit var sysPlatform: Avo.Platform

    private lateinit var sysLanguage: Avo.Language

    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    private lateinit var logger: (String) -> Unit

    private lateinit var snowplowDestination: AvoSnowplowDestination

    /**
     * This is kept as Any? and is only reached through reflection in purchase. While it stays
     * null, the inspector step is skipped.
     */
    private var avoInspector: Any? = null

    override fun purchase(
        currency: Avo.Currency,
        transactionId: String,
        coupon: String?,
        tax: Double?,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        paymentType: Avo.PaymentType?,
        ticketClass: String?,
        salesChannel: String?,
        existingProduct: List<Avo.ExistingProduct>?,
        discount: Double?,
        couponType: String?,
    ) {
        // Validation only runs outside PROD, or in PROD when debug mode is on. In a plain PROD
        // build, the event goes straight to mapping and sending.
        if (env != AvoEnv.PROD || isDebugMode()) {
            val traits = mutableListOf<Any?>()
            traits.addAll(mapItems(items))
            AvoEventSender.instance("AVPCdJ0ONj2", "0be16c7bcc294a7cb339c6fc094c5518bd758eff8d0914209d7cc5f9a187cf9f", traits)
            // Properties go to the debugger only when a debugSink exists outside PROD, or when
            // PROD runs in debug mode.
            if ((env != AvoEnv.PROD && debugSink != null) || (env == AvoEnv.PROD && isDebugMode())) {
                // The schema entry comes first so the debugger shows which schema version the
                // values were checked against.
                val mapItemsProp = mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/purchase/jsonschema/2-0-19")
                val currencyProp = mapOf("id" to "GuYrcDncVS5", "name" to "currency", "value" to currency.toString())
                val transactionIdProp = mapOf("id" to "SCki6fM2wea", "name" to "transaction_id", "value" to transactionId)
                // For a null coupon, toString gives the text "null", not an empty value. The same
                // holds for the other nullable fields below.
                val couponProp = mapOf("id" to "9Tv-BxH6jSI", "name" to "coupon", "value" to coupon.toString())
                val taxProp = mapOf("id" to "IBS3IO629xIC", "name" to "tax", "value" to tax.toString())
                val valueProp = mapOf("id" to "1WkP-6sA8x_5", "name" to "value", "value" to value.toString())
                // joinToString with limit 20 shows at most 20 items and then "...". For example,
                // 25 items show the first 20 followed by "...".
                val items_Prop = mapOf("id" to "Oavl4KfPHF3", "name" to "items", "value" to items.joinToString(limit = 20))
                val nsShopProp = mapOf("id" to "BImlhIesBPhx", "name" to "ns_shop", "value" to nsShop.toString())
                val paymentTypeProp = mapOf("id" to "06ak1UmwgYlK", "name" to "payment_type", "value" to paymentType.toString())
                val ticketClassProp = mapOf("id" to "OPP6AeYDy", "name" to "ticket_class", "value" to ticketClass.toString())
                val salesChannelProp = mapOf("id" to "qJKae_S4y_", "name" to "sales_channel", "value" to salesChannel.toString())
                // A null list is written out as "null" here so that it matches how the other
                // nullable fields are shown.
                val existingProductProp = mapOf("id" to "GsMr_TucEDqV", "name" to "existing_product", "value" to (existingProduct?.joinToString(limit = 20) ?: "null"))
                val discountProp = mapOf("id" to "ePZR23byGW", "name" to "discount", "value" to discount.toString())
                val couponTypeProp = mapOf("id" to "JNEJkBgMuj3WlVowbB0uL", "name" to "coupon_type", "value" to couponType.toString())
                val platformProp = mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString())
                val languageProp = mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString())
                val nsEnvironmentProp = mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                val allProperties = listOf(mapItemsProp, currencyProp, transactionIdProp, couponProp, taxProp, valueProp, items_Prop, nsShopProp, paymentTypeProp, ticketClassProp, salesChannelProp, existingProductProp, discountProp, couponTypeProp, platformProp, languageProp, nsEnvironmentProp)
                val userProps: List<Any> = emptyList()
                // Any validation message ends the call here.
                val messages = traits.map { trait ->
                    androidx.slidingpanelayout.widget.a_2.a(trait)
                    throw NullPointerException()
                }
                sendToDebugger("AVPCdJ0ONj2", "purchase", messages, allProperties, userProps)
            }
            // Strict mode only looks at the first trait. Non-strict mode goes through them all.
            if (strict) {
                if (traits.isNotEmpty()) {
                    androidx.slidingpanelayout.widget.a_2.a(traits[0])
                    throw NullPointerException()
                }
            } else {
                for (item in traits) {
                    androidx.slidingpanelayout.widget.a_2.a(item)
                    throw NullPointerException()
                }
            }
        }
        // Each item becomes a map keyed by its schema field names. Nullable fields stay as null
        // entries and are not dropped.
        val itemsMapped = items.map { m ->
            mapOf(
                "item_id" to m.itemId,
                "item_name" to m.itemName,
                "coupon" to m.coupon,
                "discount" to m.discount,
                "index" to m.index,
                "quantity" to m.quantity,
                "price" to m.price,
                "item_brand" to m.itemBrand,
                "item_variant" to m.itemVariant,
                "item_category" to m.itemCategory,
                "travel_date" to m.travelDate,
                "affiliation" to m.affiliation,
                "item_category2" to m.itemCategory2,
                "destination_station" to m.destinationStation,
                "origin_station" to m.originStation,
                "travel_class" to m.travelClass,
                "travel_route" to m.travelRoute,
                "intercity_direct" to m.intercityDirect,
                "deur_tot_deur" to m.deurTotDeur,
                "item_revenue" to m.itemRevenue,
            )
        }
        // A null existingProduct stays null, while an empty list maps to an empty list. The schema
        // receives these as two different values.
        val existingProductMapped = existingProduct?.map { e ->
            mapOf(
                "item_id" to e.itemId,
                "item_name" to e.itemName,
                "quantity" to e.quantity,
                "item_category" to e.itemCategory,
                "item_category2" to e.itemCategory2,
                "price" to e.price,
                "item_brand" to e.itemBrand,
                "item_variant" to e.itemVariant,
            )
        }
        // This map carries the schema id alongside the values, because the inspector and the log
        // have no separate schema argument.
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/purchase/jsonschema/2-0-19",
                "currency" to currency.underlying,
                "transaction_id" to transactionId,
                "coupon" to coupon,
                "tax" to tax,
                "value" to value,
                "items" to itemsMapped,
                "ns_shop" to nsShop.underlying,
                "payment_type" to paymentType?.underlying,
                "ticket_class" to ticketClass,
                "sales_channel" to salesChannel,
                "existing_product" to existingProductMapped,
                "discount" to discount,
                "coupon_type" to couponType,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // This event sets no user properties, so the log always shows an empty map.
        val userPropertiesMapped = mapOf<String, Any?>()
        // Full event contents are logged only outside PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: purchase Event Props: ${eventProperties.toMutableMap()} User Props: ${userPropertiesMapped.toMutableMap()}")
        }

        // The inspector method is looked up by name and signature at runtime. If the method is
        // missing, or anything thrown while it is called, the exception is caught and logged, so
        // tracking to Snowplow still happens.
        avoInspector?.let { inspector ->
            try {
                val method = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "purchase", eventProperties, "AVPCdJ0ONj2", "0be16c7bcc294a7cb339c6fc094c5518bd758eff8d0914209d7cc5f9a187cf9f")
            } catch (ex: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // No context entities are attached to this event, so an empty list is sent.
        val contextProperties = mutableListOf<Map<String, Any>>()
        // The schema key is left out here because trackSelfDescribingEvent takes the schema id as
        // its own first argument.
        val snowplowProperties = mapOf(
                        "currency" to currency.underlying,
                        "transaction_id" to transactionId,
                        "coupon" to coupon,
                        "tax" to tax,
                        "value" to value,
                        "items" to itemsMapped,
                        "ns_shop" to nsShop.underlying,
                        "payment_type" to paymentType?.underlying,
                        "ticket_class" to ticketClass,
                        "sales_channel" to salesChannel,
                        "existing_product" to existingProductMapped,
                        "discount" to discount,
                        "coupon_type" to couponType,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying
        )
        // The schema string must stay identical to the one in eventProperties and in the debugger
        // entry, or the validated shape and the sent shape will differ.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/purchase/jsonschema/2-0-19",
            snowplowProperties,
            contextProperties)

    }

}
