package nl.ns.framework.analytics.avo

internal class AvoImpl : Avo {
    
    /**
     * The inspector is held as Any so that no compile-time type is needed. It is reached only
     * through reflection, and null means no inspector.
     */
    private var avoInspector: Any? = null
    private var customDestination: ICustomDestination
    private var snowplowDestination: AvoSnowplowDestination
    private val env: AvoEnv
    private val strict: Boolean
    private var logger: (String) -> Unit
    /**
     * These fields are lateinit, so each one must be set before any event method runs. Reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sysNsEnvironment: NsEnvironment
    private lateinit var sysLanguage: Language
    private lateinit var sysPlatform: Platform


    override fun bannerClick(buttonType: String?, uniqueName: String?, description: String, clickDestination: String?, websiteSection: String?, data: String?, ucId: String, ucVariant: String, ucName: String?, bcInteractionId: String?) {
        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            // Validate requirements
            val requiredRequestData = mutableListOf<Map<String, Any?>>()
            // This receives the same event id and hash that the inspector call further down passes
            // for banner_click. If one pair is changed, the other must be changed to match, or the
            // two reports describe different events.
            AvoEventSender.instance(
                "CV0QU7So4",
                "cf052ab27d5d6056ae1fb56414ae3b8386394bed22cb57bd9e751da82f300de1",
                requiredRequestData
            )

            // The inspector batch check runs outside production only when an override is present,
            // and in production only when the inspector is enabled. Because && binds tighter than
            // ||, these are two separate alternatives.
            if (env != AvoEnv.PROD && inspectorOverride != null || env == AvoEnv.PROD && isInspectorEnabled()) {
                // The validation values are strings built by interpolation, so a null argument
                // becomes the literal text "null". The props sent further down keep the real null
                // instead.
                val eventProps = listOf<Map<String, Any?>>(
                    mapOf<String, Any?>(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/banner_click/jsonschema/1-0-5"
                    ),
                    mapOf<String, Any?>(
                        "id" to "oZ6ysVC6Ugt",
                        "name" to "button_type",
                        "value" to "$buttonType"
                    ),
                    mapOf<String, Any?>(
                        "id" to "bF4w0NCf7D4",
                        "name" to "unique_name",
                        "value" to "$uniqueName"
                    ),
                    mapOf<String, Any?>(
                        "id" to "OCfm56R0fQu",
                        "name" to "description",
                        "value" to description
                    ),
                    mapOf<String, Any?>(
                        "id" to "ZRYtNJDfVeyb",
                        "name" to "click_destination",
                        "value" to "$clickDestination"
                    ),
                    mapOf<String, Any?>(
                        "id" to "wskyjid5yxT0",
                        "name" to "website_section",
                        "value" to "$websiteSection"
                    ),
                    mapOf<String, Any?>(
                        "id" to "7HGUvDZb-Fax",
                        "name" to "data",
                        "value" to "$data"
                    ),
                    mapOf<String, Any?>(
                        "id" to "gbSQirnPl",
                        "name" to "uc_id",
                        "value" to ucId
                    ),
                    mapOf<String, Any?>(
                        "id" to "7OXAcO_7A",
                        "name" to "uc_variant",
                        "value" to ucVariant
                    ),
                    mapOf<String, Any?>(
                        "id" to "SnbzGw91vYEjK_-uAfxau",
                        "name" to "uc_name",
                        "value" to "$ucName"
                    ),
                    mapOf<String, Any?>(
                        "id" to "wLBBYJ4_yksXyt0QEPGl3",
                        "name" to "bc_interaction_id",
                        "value" to "$bcInteractionId"
                    ),
                    mapOf<String, Any?>(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString()
                    ),
                    mapOf<String, Any?>(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString()
                    ),
                    mapOf<String, Any?>(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString()
                    )
                )

                // No traits are tracked for this event, so an empty list is passed to the batch
                // call.
                val eventTrait = listOf<Map<String, Any?>>()
                val itemList = mutableListOf<Array<Map<String, Any?>>>()
                // Each map is split into one single-entry map per key and collected in an array,
                // one array per request entry. For example, {a=1, b=2} becomes [{a=1}, {b=2}].
                if (requiredRequestData.isNotEmpty()) {
                    for (requestData in requiredRequestData) {
                        itemList.add(
                            requestData.map { item ->
                                mapOf<String, Any?>(
                                    item.key to item.value,
                                )
                            }.toTypedArray()
                        )
                    }
                }
                avoFunctionTrackSchemaBatch(
                    "CV0QU7So4",
                    "banner_click",
                    itemList,
                    eventProps,
                    eventTrait
                )
            }
        }

        val props = mutableMapOf<String, Any?>()
        props["schema"] = "iglu:nl.ns/banner_click/jsonschema/1-0-5"
        props["button_type"] = buttonType
        props["unique_name"] = uniqueName
        props["description"] = description
        props["click_destination"] = clickDestination
        props["website_section"] = websiteSection
        props["data"] = data
        props["uc_id"] = ucId
        props["uc_variant"] = ucVariant
        props["uc_name"] = ucName
        props["bc_interaction_id"] = bcInteractionId
        // The validation list uses toString() for these values, but the destinations get
        // underlying. The two can differ, so change both places together.
        props["platform"] = sysPlatform.underlying
        props["language"] = sysLanguage.underlying
        props["ns_environment"] = sysNsEnvironment.underlying

        val allProps = props
        // No user properties are set, so the log always shows an empty map for them.
        val userProps = mapOf<String, Any>()

        // Props are written to the logger only outside production.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: banner_click Event Props: ${allProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        // The inspector is optional, so its tracking method is looked up by name
        val inspector = avoInspector
        // Any exception from looking up or invoking the method is caught here, so inspector
        // problems never stop delivery to the destinations.
        if (inspector != null) { try {
            // getDeclaredMethod finds only methods declared on the runtime class itself, with
            // exactly these four parameter types. If the signature differs, it throws and only the
            // message in the catch is logged.
            val method = inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
            // The method may be non-public, so access is forced before invoke.
            method.setAccessible(true)
            method.invoke(inspector, "banner_click", allProps, "CV0QU7So4", "cf052ab27d5d6056ae1fb56414ae3b8386394bed22cb57bd9e751da82f300de1")
        } catch (e: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") } }

        // Unlike props, this map leaves out the schema key. The schema is passed to the Snowplow
        // destination as a separate first argument.
        val eventProps = mutableMapOf<String, Any?>()
        eventProps["button_type"] = buttonType
        eventProps["unique_name"] = uniqueName
        eventProps["description"] = description
        eventProps["click_destination"] = clickDestination
        eventProps["website_section"] = websiteSection
        eventProps["data"] = data
        eventProps["uc_id"] = ucId
        eventProps["uc_variant"] = ucVariant
        eventProps["uc_name"] = ucName
        eventProps["bc_interaction_id"] = bcInteractionId
        eventProps["platform"] = sysPlatform.underlying
        eventProps["language"] = sysLanguage.underlying
        eventProps["ns_environment"] = sysNsEnvironment.underlying

        // The payload list is empty, so the destination gets only the event properties.
        val payload = mutableListOf<Map<String, Any?>>()

        // The schema string must stay the same as the one in props and in the validation list.
        // Otherwise the event is checked against one version and sent under another.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/banner_click/jsonschema/1-0-5", eventProps, payload)

        // The custom destination receives allProps, which includes the schema key.
        customDestination.logEvent("banner_click", allProps)
    }

    override fun beginCheckout(currency: Currency, coupon: String, value: Double, items: List<Items>, nsShop: NsShop, salesChannel: String?) {
        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            // Validate requirements
            val requiredRequestData = mutableListOf<Map<String, Any?>>()
            // Each mapped item becomes one entry of request data, so an empty item list leaves
            // nothing to validate. In strict mode that empty list is the only way the event avoids
            // an exception.
            val mappedItems: List<Map<String, Any?>> = mapItems(items)
            requiredRequestData.addAll(mappedItems)

            // The event id and hash here must match the pair passed to the inspector below for
            // begin_checkout.
            AvoEventSender.instance(
                "YSfuMbF3uzA",
                "dbd81392cf0310ba5742adf59fc1ada98946cfa595e5c372a0837285831ee497",
                requiredRequestData
            )

            if (env != AvoEnv.PROD && inspectorOverride != null || env == AvoEnv.PROD && isInspectorEnabled()) {
                val eventProps = listOf<Map<String, Any?>>(
                    mapOf<String, Any?>(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/begin_checkout/jsonschema/1-0-6"
                    ),
                    mapOf<String, Any?>(
                        "id" to "GuYrcDncVS5",
                        "name" to "currency",
                        "value" to currency.toString()
                    ),
                    mapOf<String, Any?>(
                        "id" to "9Tv-BxH6jSI",
                        "name" to "coupon",
                        "value" to coupon
                    ),
                    mapOf<String, Any?>(
                        "id" to "1WkP-6sA8x_5",
                        "name" to "value",
                        "value" to "$value"
                    ),
                    mapOf<String, Any?>(
                        "id" to "Oavl4KfPHF3",
                        "name" to "items",
                        "value" to items.joinToString(limit = 20)
                    ),
                    mapOf<String, Any?>(
                        "id" to "BImlhIesBPhx",
                        "name" to "ns_shop",
                        "value" to nsShop.toString()
                    ),
                    mapOf<String, Any?>(
                        "id" to "qJKae_S4y_",
                        "name" to "sales_channel",
                        "value" to "$salesChannel"
                    ),
                    mapOf<String, Any?>(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString()
                    ),
                    mapOf<String, Any?>(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString()
                    ),
                    mapOf<String, Any?>(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString()
                    )
                )

                val eventTrait = listOf<Map<String, Any?>>()
                val itemList = mutableListOf<Array<Map<String, Any?>>>()
                if (requiredRequestData.isNotEmpty()) {
                    for (requestData in requiredRequestData) {
                        itemList.add(
                            requestData.map { item ->
                                mapOf<String, Any?>(
                                    item.key to item.value,
                                )
                            }.toTypedArray()
                        )
                    }
                }
                avoFunctionTrackSchemaBatch(
                    "YSfuMbF3uzA",
                    "begin_checkout",
                    itemList,
                    eventProps,
                    eventTrait
                )
            }

            // In strict mode, any leftover request data stops the event with an exception before
            // anything is sent, and only the first entry is reported. Otherwise every entry is
            // logged and tracking continues.
            if (strict) {
                if (requiredRequestData.isNotEmpty()) {
                    throw IllegalStateException("Unable to validate schema ${requiredRequestData[0]}")
                }
            } else {
                for (requestData in requiredRequestData) {
                    logger("Unable to validate schema $requestData")
                }
            }
        }

        val props = mutableMapOf<String, Any?>()
        props["schema"] = "iglu:nl.ns/begin_checkout/jsonschema/1-0-6"
        props["currency"] = currency.underlying
        props["coupon"] = coupon
        props["value"] = value
        // Each item is flattened to a plain map with fixed keys. A new Items field reaches the
        // destinations only if it is added here and in the identical mapping for eventProps below.
        props["items"] = items.map { item -> mapOf("item_id" to item.itemId, "item_name" to item.itemName, "coupon" to item.coupon, "discount" to item.discount, "index" to item.index, "quantity" to item.quantity, "price" to item.price, "item_brand" to item.itemBrand, "item_variant" to item.itemVariant, "item_category" to item.itemCategory, "travel_date" to item.travelDate, "affiliation" to item.affiliation, "item_category2" to item.itemCategory2, "destination_station" to item.destinationStation, "origin_station" to item.originStation, "travel_class" to item.travelClass, "travel_route" to item.travelRoute, "intercity_direct" to item.intercityDirect, "deur_tot_deur" to item.deurTotDeur, "item_revenue" to item.itemRevenue) }
        props["ns_shop"] = nsShop.underlying
        props["sales_channel"] = salesChannel
        props["platform"] = sysPlatform.underlying
        props["language"] = sysLanguage.underlying
        props["ns_environment"] = sysNsEnvironment.underlying

        val allProps = props
        val userProps = mapOf<String, Any>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: begin_checkout Event Props: ${allProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        // The inspector is optional, so its tracking method is looked up by name
        val inspector = avoInspector
        if (inspector != null) { try {
            val method = inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
            method.setAccessible(true)
            method.invoke(inspector, "begin_checkout", allProps, "YSfuMbF3uzA", "dbd81392cf0310ba5742adf59fc1ada98946cfa595e5c372a0837285831ee497")
        } catch (e: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") } }

        val eventProps = mutableMapOf<String, Any?>()
        eventProps["currency"] = currency.underlying
        eventProps["coupon"] = coupon
        eventProps["value"] = value
        // This must stay the same as the item mapping in props above, so that the inspector and
        // Snowplow see the same fields.
        eventProps["items"] = items.map { item -> mapOf("item_id" to item.itemId, "item_name" to item.itemName, "coupon" to item.coupon, "discount" to item.discount, "index" to item.index, "quantity" to item.quantity, "price" to item.price, "item_brand" to item.itemBrand, "item_variant" to item.itemVariant, "item_category" to item.itemCategory, "travel_date" to item.travelDate, "affiliation" to item.affiliation, "item_category2" to item.itemCategory2, "destination_station" to item.destinationStation, "origin_station" to item.originStation, "travel_class" to item.travelClass, "travel_route" to item.travelRoute, "intercity_direct" to item.intercityDirect, "deur_tot_deur" to item.deurTotDeur, "item_revenue" to item.itemRevenue) }
        eventProps["ns_shop"] = nsShop.underlying
        eventProps["sales_channel"] = salesChannel
        eventProps["platform"] = sysPlatform.underlying
        eventProps["language"] = sysLanguage.underlying
        eventProps["ns_environment"] = sysNsEnvironment.underlying

        val payload = mutableListOf<Map<String, Any?>>()

        // The schema string must match the one in props and in the validation list.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/begin_checkout/jsonschema/1-0-6", eventProps, payload)

    }

}
