package nl.ns.framework.analytics.avo

import java.lang.reflect.Method

class AvoImpl(
    private var logger: (String) -> Unit,
    private val strict: Boolean,
    private val env: AvoEnv,
    private var snowplowDestination: AvoSnowplowDestination
) : Avo {

    /**
     * These three values are read by every event method and must be assigned before the first
     * event is tracked.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    /**
     * This stays null unless it is set elsewhere, and while it is null each event skips the
     * inspector call.
     */
    private var avoInspector: Any? = null

    override fun purchaseNsApp(
        transactionId: String,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        paymentType: Avo.PaymentType?,
        salesChannel: String?,
        existingProduct: List<Avo.ExistingProduct>?
    ) {
        // In PROD with the inspector disabled, only the validation block is skipped. Logging, the
        // inspector call and the Snowplow send below still run for every call.
        if (env == AvoEnv.PROD && !isInspectorEnabled()) {
            // skip Avo
        } else {
            val eventProperties = ArrayList<Any>()
            eventProperties.addAll(mapItems(items))

            AvoEventSender.instance("AVPCdJ0ONj2.2WAjGcSxBAXSqa3wZJqt1", "042d8bb13fb36cda316d882b2cdaf3752fc941bacdbd84d74096808e01488bb6", eventProperties)
            // In PROD the inspector branch runs only when isInspectorEnabled() is true; outside
            // PROD it runs only while inspectorOverride is set, so a plain debug build skips
            // trackEvent here.
            if (((env != AvoEnv.PROD) && inspectorOverride != null) || ((env == AvoEnv.PROD) && isInspectorEnabled())) {
                val eventProps = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/purchase/jsonschema/2-0-19"),
                    mapOf("id" to "SCki6fM2wea", "name" to "transaction_id", "value" to transactionId),
                    mapOf("id" to "1WkP-6sA8x_5", "name" to "value", "value" to value.toString()),
                    mapOf("id" to "Oavl4KfPHF3", "name" to "items", "value" to items.joinToString(limit = 20)),
                    mapOf("id" to "BImlhIesBPhx", "name" to "ns_shop", "value" to nsShop.toString()),
                    mapOf("id" to "06ak1UmwgYlK", "name" to "payment_type", "value" to paymentType.toString()),
                    mapOf("id" to "qJKae_S4y_", "name" to "sales_channel", "value" to salesChannel.toString()),
                    mapOf("id" to "GsMr_TucEDqV", "name" to "existing_product", "value" to (existingProduct?.joinToString(limit = 20) ?: "null")),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                val userProperties = listOf<Any>()
                val messages = ArrayList<Any>(eventProperties.size)
                // any entry in the event properties aborts the event
                eventProperties.forEach { throw NullPointerException() }

                trackEvent("AVPCdJ0ONj2.2WAjGcSxBAXSqa3wZJqt1", "purchase", messages, eventProps, userProperties)
            }
            // With strict set, any collected entry throws before the payload maps are built.
            // Without it, the same entries throw from the loop below, so either way nothing after
            // this block runs while eventProperties holds anything.
            if (strict) {
                if (eventProperties.isNotEmpty()) throw NullPointerException()
            } else {
                eventProperties.forEach { throw NullPointerException() }
            }
        }
        // This map feeds both the debug log and the inspector. It keeps typed values and nulls,
        // unlike the string-only eventProps above.
        val eventPropertiesMap = mapOf(
            "schema" to "iglu:nl.ns/purchase/jsonschema/2-0-19",
            "transaction_id" to transactionId,
            "value" to value,
            "items" to (
                items.map { iterationItem ->
                    mapOf<String, Any?>(
                        "item_id" to iterationItem.itemId,
                        "item_name" to iterationItem.itemName,
                        "coupon" to iterationItem.coupon,
                        "discount" to iterationItem.discount,
                        "index" to iterationItem.index,
                        "quantity" to iterationItem.quantity,
                        "price" to iterationItem.price,
                        "item_brand" to iterationItem.itemBrand,
                        "item_variant" to iterationItem.itemVariant,
                        "item_category" to iterationItem.itemCategory,
                        "travel_date" to iterationItem.travelDate,
                        "affiliation" to iterationItem.affiliation,
                        "item_category2" to iterationItem.itemCategory2,
                        "destination_station" to iterationItem.destinationStation,
                        "origin_station" to iterationItem.originStation,
                        "travel_class" to iterationItem.travelClass,
                        "travel_route" to iterationItem.travelRoute,
                        "intercity_direct" to iterationItem.intercityDirect,
                        "deur_tot_deur" to iterationItem.deurTotDeur,
                        "item_revenue" to iterationItem.itemRevenue
                    )
                }
                ),
            "ns_shop" to nsShop.underlying,
            "payment_type" to paymentType?.underlying,
            "sales_channel" to salesChannel,
            "existing_product" to existingProduct?.map { iterationItem ->
                mapOf<String, Any?>(
                    "item_id" to iterationItem.itemId,
                    "item_name" to iterationItem.itemName,
                    "quantity" to iterationItem.quantity,
                    "item_category" to iterationItem.itemCategory,
                    "item_category2" to iterationItem.itemCategory2,
                    "price" to iterationItem.price,
                    "item_brand" to iterationItem.itemBrand,
                    "item_variant" to iterationItem.itemVariant
                )
            },
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val userPropertiesMap = emptyMap<String, Any?>()
        if (env != AvoEnv.PROD) {
            // toMutableMap() copies the map before string concatenation, so the log shows the same
            // key=value form as a plain map.
            val message = "[avo] Event Sent: purchase Event Props: " + eventPropertiesMap.toMutableMap() +
                " User Props: " + userPropertiesMap.toMutableMap()
            logger(message)
        }
        val inspector = avoInspector
        if (inspector != null) {
            try {
                // The inspector is held as Any? and reached by reflection, so the method is looked
                // up by name and by the exact parameter types (String, Map, String, String).
                // Changing this signature makes the lookup fail at run time rather than at compile
                // time.
                val declaredMethod: Method = inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                // This lets invoke reach the method even if the inspector declares it non-public.
                declaredMethod.isAccessible = true
                declaredMethod.invoke(
                    inspector,
                    "purchase",
                    eventPropertiesMap,
                    "AVPCdJ0ONj2.2WAjGcSxBAXSqa3wZJqt1",
                    "042d8bb13fb36cda316d882b2cdaf3752fc941bacdbd84d74096808e01488bb6"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val contexts = ArrayList<Any>()
        // This payload matches eventPropertiesMap except for "schema". The schema URI travels as
        // the first argument of trackSelfDescribingEvent instead, so a schema version change must
        // be made in all three places.
        val snowplowProperties = mapOf(
            "transaction_id" to transactionId,
            "value" to value,
            "items" to (
                items.map { iterationItem ->
                    mapOf<String, Any?>(
                        "item_id" to iterationItem.itemId,
                        "item_name" to iterationItem.itemName,
                        "coupon" to iterationItem.coupon,
                        "discount" to iterationItem.discount,
                        "index" to iterationItem.index,
                        "quantity" to iterationItem.quantity,
                        "price" to iterationItem.price,
                        "item_brand" to iterationItem.itemBrand,
                        "item_variant" to iterationItem.itemVariant,
                        "item_category" to iterationItem.itemCategory,
                        "travel_date" to iterationItem.travelDate,
                        "affiliation" to iterationItem.affiliation,
                        "item_category2" to iterationItem.itemCategory2,
                        "destination_station" to iterationItem.destinationStation,
                        "origin_station" to iterationItem.originStation,
                        "travel_class" to iterationItem.travelClass,
                        "travel_route" to iterationItem.travelRoute,
                        "intercity_direct" to iterationItem.intercityDirect,
                        "deur_tot_deur" to iterationItem.deurTotDeur,
                        "item_revenue" to iterationItem.itemRevenue
                    )
                }
                ),
            "ns_shop" to nsShop.underlying,
            "payment_type" to paymentType?.underlying,
            "sales_channel" to salesChannel,
            "existing_product" to existingProduct?.map { iterationItem ->
                mapOf<String, Any?>(
                    "item_id" to iterationItem.itemId,
                    "item_name" to iterationItem.itemName,
                    "quantity" to iterationItem.quantity,
                    "item_category" to iterationItem.itemCategory,
                    "item_category2" to iterationItem.itemCategory2,
                    "price" to iterationItem.price,
                    "item_brand" to iterationItem.itemBrand,
                    "item_variant" to iterationItem.itemVariant
                )
            },
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // contexts is always empty here, so the event carries no attached contexts.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/purchase/jsonschema/2-0-19", snowplowProperties, contexts)
    }

    override fun pushConsent(pushConsentStatus: List<String>) {
        if (env == AvoEnv.PROD && !isInspectorEnabled()) {
            // skip Avo
        } else {
            val eventProperties = ArrayList<Any>()

            AvoEventSender.instance("wubhhpkiKqv", "daa0b921d3ca59e9749fb514628d8fb99c1e4b003b62fd36abd846c03a07f428", eventProperties)
            // The gate is the same as in purchaseNsApp: PROD needs the inspector enabled, and
            // other environments need inspectorOverride.
            if (((env != AvoEnv.PROD) && inspectorOverride != null) || ((env == AvoEnv.PROD) && isInspectorEnabled())) {
                val eventProps = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/push_consent/jsonschema/1-0-0"),
                    mapOf("id" to "mE3yslcjncEm", "name" to "push_consent_status", "value" to pushConsentStatus.joinToString(limit = 20)),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                val userProperties = listOf<Any>()
                val messages = ArrayList<Any>(eventProperties.size)
                // any entry in the event properties aborts the event
                eventProperties.forEach { throw NullPointerException() }

                trackEvent("wubhhpkiKqv", "push_consent", messages, eventProps, userProperties)
            }
        }
        // push_consent_status is passed as the list itself, while eventProps uses its joined
        // string form.
        val eventPropertiesMap = mapOf(
            "schema" to "iglu:nl.ns/push_consent/jsonschema/1-0-0",
            "push_consent_status" to pushConsentStatus,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val userPropertiesMap = emptyMap<String, Any?>()
        if (env != AvoEnv.PROD) {
            val message = "[avo] Event Sent: push_consent Event Props: " + eventPropertiesMap.toMutableMap() +
                " User Props: " + userPropertiesMap.toMutableMap()
            logger(message)
        }
        val inspector = avoInspector
        if (inspector != null) {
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
                    "push_consent",
                    eventPropertiesMap,
                    "wubhhpkiKqv",
                    "daa0b921d3ca59e9749fb514628d8fb99c1e4b003b62fd36abd846c03a07f428"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val contexts = ArrayList<Any>()
        // "schema" is left out here as in purchaseNsApp, because the URI is passed separately to
        // trackSelfDescribingEvent.
        val snowplowProperties = mapOf(
            "push_consent_status" to pushConsentStatus,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/push_consent/jsonschema/1-0-0", snowplowProperties, contexts)
    }

}
