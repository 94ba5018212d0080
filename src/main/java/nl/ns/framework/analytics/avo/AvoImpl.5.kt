package nl.ns.framework.analytics.avo

@Suppress("functionName")
internal class AvoImpl(
    private val strict: Boolean,
    private val env: AvoEnv,
    private var logger: (String) -> Unit,
    private var snowplowDestination: AvoSnowplowDestination,
) : Avo {
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private var avoInspector: Any? = null

    override fun addToCart(
        currency: Avo.Currency,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        salesChannel: String?,
    ) {
        val errors = ArrayList<AvoInspectorError>()

        if (env != AvoEnv.PROD || isInspectorEnabled()) {
            errors.addAll(
                mapItems(items),
            )

            // Runs before trackEvent and before the strict throw, so the sender always gets the
            // validation errors even when a strict build then aborts the event.
            AvoEventSender.instance.invoke(
                "XIShibtSw",
                "2ec1ea85d419a70d445e988c804ffe5d6db127b9de8f3e0d65e57c2b21c5ae69",
                errors,
            )

            // Outside PROD the schema report needs an inspector instance; in PROD it depends only
            // on isInspectorEnabled(), matching the guard that opened this block.
            if (env != AvoEnv.PROD && inspector != null || env == AvoEnv.PROD && isInspectorEnabled()
            ) {
                val schema = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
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
                val userProperties = emptyList<Any>()

                val eventSpecId = "XIShibtSw"
                val eventId = "add_to_cart"

                trackEvent(
                    eventSpecId,
                    eventId,
                    errors.map { it.errorMessage },
                    schema,
                    userProperties,
                )
            }
            // In strict mode the first error aborts the call with an exception, so neither the
            // inspector nor Snowplow receives the event; otherwise errors are only logged and
            // sending continues.
            if (strict
            ) {
                if (errors.isNotEmpty()) {
                    throw AvoSchemaErrorException(
                        errorMessage = "additional errors reported when processing " +
                            "this item",
                        error = errors[0],
                    )
                }
            } else {
                // Report all errors
                for (error: AvoInspectorError in errors) {
                    logger(
                        "[avo] Runtime Execution Error: ${error.errorMessage} while processing the event: add_to_cart",
                    )
                }
            }
        }

        // Built outside the validation block, so PROD without an inspector still sends every
        // property unchecked.
        val eventProperties =
            mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
                "currency" to currency.underlying,
                "value" to value,
                "items" to items.map { it ->
                    mapOf<String, Any?>(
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
        val userProperties = emptyMap<String, Any?>()

        // Full payload logging is limited to non-PROD builds.
        if (env != AvoEnv.PROD) {
            logger(
                "[avo] Event Sent: add_to_cart Event Props: " +
                    "${eventProperties.toMutableMap()}" +
                    " User Props: ${userProperties.toMutableMap()}",
            )
        }

        (
            avoInspector?.let {
                // Any failure to find or invoke the method is logged and swallowed, so a missing
                // or incompatible inspector never prevents the Snowplow send below.
                try {
                    // Reflection allows compatibility with older versions of the inspector
                    val method = it.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                    // Needed because getDeclaredMethod can return a non-public method, which would
                    // otherwise fail on invoke with IllegalAccessException.
                    method.isAccessible = true
                    method.invoke(
                        it,
                        "add_to_cart",
                        eventProperties,
                        "XIShibtSw",
                        "2ec1ea85d419a70d445e988c804ffe5d6db127b9de8f3e0d65e57c2b21c5ae69",
                    )
                } catch (e: Exception) {
                    logger(
                        "Included Avo Inspector version does not support the latest f" +
                            "eatures used in Avo functions. Please update your Avo Insp" +
                            "ector to the latest version.",
                    )
                }
            }
            )

        // Avo Snowplow Destination tracking
        val snowplowContexts = arrayListOf<Any>()
        // Same fields as eventProperties minus "schema"; the schema URI goes to
        // trackSelfDescribingEvent as its own argument instead. Keep the two maps in step when
        // adding fields.
        val snowplowProperties =
            mapOf<String, Any?>(
                "currency" to currency.underlying,
                "value" to value,
                "items" to items.map { it ->
                    mapOf<String, Any?>(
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

        // The schema version here must stay identical to the "schema" values above, e.g. 2-0-3 in
        // all three places.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
            snowplowProperties,
            snowplowContexts,
        )
    }
}
