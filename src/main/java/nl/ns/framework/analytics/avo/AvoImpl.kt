package nl.ns.framework.analytics.avo

import android.util.Log
import app.avo.inspector.AvoInspector

class AvoImpl(
    env: AvoEnv,
    platform: Avo.Platform,
    language: Avo.Language,
    nsEnvironment: Avo.NsEnvironment,
    snowplowDestination: AvoSnowplowDestination,
    elrifenDestination: ICustomDestination,
    avoInspector: Any? = null,
    strict: Boolean = false
) : Avo {

    private var avoInspector = avoInspector
    private val snowplowDestination: AvoSnowplowDestination
    private val customDestination: ICustomDestination
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private fun logDebug(message: String) {
        Log.d("AvoLogger", message)
    }
    private val logger: (String) -> Unit = { print -> logDebug(print) }
    private val strict: Boolean
    private val env: AvoEnv

    /**
     * Field assignment order matters: env and strict are read further down in this block, and the
     * system properties must be set before any tracking method reads sysPlatform, sysLanguage or
     * sysNsEnvironment, which would otherwise throw UninitializedPropertyAccessException.
     */
    init {
        this.strict = strict
        this.env = env
        // system properties
        setSystemProperties(platform, language, nsEnvironment)
        this.snowplowDestination = snowplowDestination
        this.snowplowDestination.make(env)

        // custom destination
        this.customDestination = elrifenDestination
        // PROD and DEV both pass a null key; any other env logs an error first and then makes the
        // destination the same way.
        try {
            if (env == AvoEnv.PROD) {
                elrifenDestination.make(env, null)
            } else if (env == AvoEnv.DEV) {
                elrifenDestination.make(env, null)
            } else {
                Log.e("Avo", "No staging key is set for Elrifen. Head to destination settings in Avo to set a staging key.")
                this.customDestination.make(env, null)
            }
        }
        catch (e: AvoException) {
            // If make with a key argument throws AvoException, initialisation is retried through
            // the single-argument overload instead of failing construction.
            this.customDestination.make(env)
        }

        // The init meta event is sent only outside PROD.
        if (env != AvoEnv.PROD) {
            AvoEventSender.instance.invokeMeta("init", emptyList())
        }

        // avo inspector
        if (avoInspector === null) {
            try {
                // Touching the inspector class checks whether it is on the classpath
                val version = AvoInspector.a
                // Reaching this line means the inspector library is present but no instance was
                // supplied. Outside PROD, strict mode turns this into a constructor failure;
                // otherwise it is only logged. In PROD nothing is reported.
                if (this.env != AvoEnv.PROD) {
                    if (strict) {
                        throw IllegalArgumentException("[Avo Strict Mode] You have Avo Inspector enabled and included in your project. You should pass AvoInspector instance to the constructor to utilize Avo Inspector.")
                    } else {
                        Log.e(
                            "AvoLogger",
                            "You have Avo Inspector enabled and included in your project. " +
                                    "You should pass AvoInspector instance to the constructor to utilize Avo Inspector.."
                        )
                    }
                }
            } catch (e: ClassNotFoundException) {
                // do nothing
            }
        } else {
            this.avoInspector = avoInspector
        }
    }

    /**
     * Placeholder mappers: each always returns a new empty list regardless of its input.
     */
    private fun mapExperiments(experiments: Avo.Experiments): List<Any> {
        val avoInspectorEvents: MutableList<Any> = emptyList<Any>().toMutableList()
        return avoInspectorEvents
    }

    private fun mapScreenContext(screenContext: Avo.ScreenContext): List<Any> {
        val avoInspectorEvents: MutableList<Any> = emptyList<Any>().toMutableList()
        return avoInspectorEvents
    }

    private fun mapItems(items: List<Avo.Items>): List<Any> {
        val avoInspectorEvents: MutableList<Any> = emptyList<Any>().toMutableList()
        return avoInspectorEvents
    }

    override fun addPaymentInfo(
        currency: Avo.Currency,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        salesChannel: String?
    ) {if (env != AvoEnv.PROD || shouldTrackInProd()) {
        // Collects names of events missing from the tracking plan; the map helpers always return
        // empty lists, so with the current code this list stays empty and neither the strict throw
        // nor the "not tracked" log fires.
        val avoInspectorEvents = mutableListOf<Any>()

        
        avoInspectorEvents.addAll(
            mapItems(items)
        )
        
        AvoEventSender.instance.invoke("X4CYs12Op", "dd0e5ab917157595e6dbf36e590e5712fd46effbe01e39b36fdedce823e37761", avoInspectorEvents)

        // Inspector-side sending runs outside PROD only when avoSink is non-null, and in PROD only
        // when shouldTrackInProd() allows it; the enclosing check already gates the whole block
        // the same way.
        if ((env != AvoEnv.PROD && avoSink != null) || env == AvoEnv.PROD && shouldTrackInProd()) {
            val schemaProperty = mapOf(
    "id" to "4-eTlbcITN",
    "name" to "schema",
    "value" to "iglu:nl.ns/add_payment_info/jsonschema/1-0-5"
)
val currencyProperty = mapOf(
    "id" to "GuYrcDncVS5",
    "name" to "currency",
    "value" to currency.toString()
)
val valueProperty = mapOf(
    "id" to "1WkP-6sA8x_5",
    "name" to "value",
    "value" to value.toString()
)
val itemsProperty = mapOf(
    "id" to "Oavl4KfPHF3",
    "name" to "items",
    "value" to items.joinToString(limit = 20)
)
val nsShopProperty = mapOf(
    "id" to "BImlhIesBPhx",
    "name" to "ns_shop",
    "value" to nsShop.toString()
)
val salesChannelProperty = mapOf(
    "id" to "qJKae_S4y_",
    "name" to "sales_channel",
    "value" to salesChannel.toString()
)
val platformProperty = mapOf(
    "id" to "-PddLxwT_",
    "name" to "platform",
    "value" to sysPlatform.toString()
)
val languageProperty = mapOf(
    "id" to "Af3-RL1nz2",
    "name" to "language",
    "value" to sysLanguage.toString()
)
val nsEnvironmentProperty = mapOf(
    "id" to "ux8kucXh9-",
    "name" to "ns_environment",
    "value" to sysNsEnvironment.toString()
)

            // Avo Inspector tracking
            val serializedAvoInspectorProperties = listOf(
    schemaProperty,
    currencyProperty,
    valueProperty,
    itemsProperty,
    nsShopProperty,
    salesChannelProperty,
    platformProperty,
    languageProperty,
    nsEnvironmentProperty
            )

            // This event carries no user properties.
            val userProperties = emptyList<Any>()

            sendAvoEvent(
                "X4CYs12Op",
                "add_payment_info",
                avoInspectorEvents,
                serializedAvoInspectorProperties,
                userProperties
            )
        }
        // In strict mode an untracked event is a hard failure that throws from the tracking call,
        // so callers outside PROD must be prepared for an exception; otherwise each missing event
        // is only logged.
        if (strict) {
            if (avoInspectorEvents.isEmpty()) {
            } else {
                val firstEvent = avoInspectorEvents[0]
                throw IllegalArgumentException("[Avo Strict Mode] The $firstEvent is not implemented in your tracking plan. Make sure that you implemented all events and use an Avo Inspector version which corresponds to the workspace type (dev/prod) of your Avo Functions build: https://www.avo.app/docs/strict-mode/valid")
            }
        } else {
            for (event in avoInspectorEvents) {
                logger("Your event $event is not tracked")
            }
        }
        }

        // This block and everything after it run whatever shouldTrackInProd() returns, because
        // they sit outside the gated block above; the Snowplow call at the end therefore fires in
        // every environment.
        if (this.env != AvoEnv.PROD) {
            var eventProperties = mutableMapOf<String, Any?>(
                "schema" to "iglu:nl.ns/add_payment_info/jsonschema/1-0-5",
                "currency" to currency.underlying,
                "value" to value,
                "items" to items.map { item ->
                    mapOf(
                        "item_id" to item.itemId,
                        "item_name" to item.itemName,
                        "coupon" to item.coupon,
                        "discount" to item.discount,
                        "index" to item.index,
                        "quantity" to item.quantity,
                        "price" to item.price,
                        "item_brand" to item.itemBrand,
                        "item_variant" to item.itemVariant,
                        "item_category" to item.itemCategory,
                        "travel_date" to item.travelDate,
                        "affiliation" to item.affiliation,
                        "item_category2" to item.itemCategory2,
                        "destination_station" to item.destinationStation,
                        "origin_station" to item.originStation,
                        "travel_class" to item.travelClass,
                        "travel_route" to item.travelRoute,
                        "intercity_direct" to item.intercityDirect,
                        "deur_tot_deur" to item.deurTotDeur,
                        "item_revenue" to item.itemRevenue
                    )
                },
                "ns_shop" to nsShop.underlying,
                "sales_channel" to salesChannel,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            )
            // Always empty; kept so the log line has the same shape for every event.
            val userPropertiesSerialized = mutableMapOf<String, Any?>()

            logger("[avo] Event Sent: add_payment_info Event Props: $eventProperties User Props: $userPropertiesSerialized")
        }
        // The inspector is held as Any? so this class compiles without a hard dependency on its
        // API; the tracking method is found by name and signature at runtime.
        if (this.avoInspector != null) {
            try {
                // The signature must match exactly: String event name, Map of properties, then two
                // Strings for the event id and hash. Any mismatch throws NoSuchMethodException,
                // which the catch below reduces to a log line.
                val callMethod = avoInspector!!::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                // Needed in case the method is not public; without it invoke throws
                // IllegalAccessException.
                callMethod.isAccessible = true
                callMethod.invoke(
                    avoInspector, "add_payment_info",
                    mapOf(
                        "schema" to "iglu:nl.ns/add_payment_info/jsonschema/1-0-5",
                        "currency" to currency.underlying,
                        "value" to value,
                        "items" to items.map { item ->
                            mapOf(
                                "item_id" to item.itemId,
                                "item_name" to item.itemName,
                                "coupon" to item.coupon,
                                "discount" to item.discount,
                                "index" to item.index,
                                "quantity" to item.quantity,
                                "price" to item.price,
                                "item_brand" to item.itemBrand,
                                "item_variant" to item.itemVariant,
                                "item_category" to item.itemCategory,
                                "travel_date" to item.travelDate,
                                "affiliation" to item.affiliation,
                                "item_category2" to item.itemCategory2,
                                "destination_station" to item.destinationStation,
                                "origin_station" to item.originStation,
                                "travel_class" to item.travelClass,
                                "travel_route" to item.travelRoute,
                                "intercity_direct" to item.intercityDirect,
                                "deur_tot_deur" to item.deurTotDeur,
                                "item_revenue" to item.itemRevenue
                            )
                        },
                        "ns_shop" to nsShop.underlying,
                        "sales_channel" to salesChannel,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying
                    ), "X4CYs12Op", "dd0e5ab917157595e6dbf36e590e5712fd46effbe01e39b36fdedce823e37761",
                )
            } catch (e: Exception) {
                // Any reflection failure, including exceptions thrown inside the inspector method
                // and wrapped by invoke, is logged and swallowed, so tracking to Snowplow still
                // proceeds.
                val errorMessage =
                    "Included Avo Inspector version does not support the latest features used in " +
                            "Avo functions. Please update your Avo Inspector to the latest version."
                logger(errorMessage)
            }
        }
        // The schema URI goes as its own argument here, so unlike the debug log and inspector maps
        // it is not repeated inside the data map.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/add_payment_info/jsonschema/1-0-5",
            mapOf(
                "currency" to currency.underlying,
                "value" to value,
                "items" to items.map { item ->
                    mapOf(
                        "item_id" to item.itemId,
                        "item_name" to item.itemName,
                        "coupon" to item.coupon,
                        "discount" to item.discount,
                        "index" to item.index,
                        "quantity" to item.quantity,
                        "price" to item.price,
                        "item_brand" to item.itemBrand,
                        "item_variant" to item.itemVariant,
                        "item_category" to item.itemCategory,
                        "travel_date" to item.travelDate,
                        "affiliation" to item.affiliation,
                        "item_category2" to item.itemCategory2,
                        "destination_station" to item.destinationStation,
                        "origin_station" to item.originStation,
                        "travel_class" to item.travelClass,
                        "travel_route" to item.travelRoute,
                        "intercity_direct" to item.intercityDirect,
                        "deur_tot_deur" to item.deurTotDeur,
                        "item_revenue" to item.itemRevenue
                    )
                },
                "ns_shop" to nsShop.underlying,
                "sales_channel" to salesChannel,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            mutableListOf()
        )
    }
}
