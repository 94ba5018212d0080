package nl.ns.framework.analytics.avo

import android.util.Log
import app.avo.inspector.AvoInspector
import java.lang.reflect.Method
import nl.ns.framework.analytics.avo.Avo.AvoEvent
import nl.ns.framework.analytics.avo.Avo.AvoEvent.*

class AvoImpl(
    env: AvoEnv,
    platform: Avo.Platform,
    language: Avo.Language,
    nsEnvironment: Avo.NsEnvironment,
    snowplowDestination: AvoSnowplowDestination,
    elrifenDestination: ICustomDestination,
    avoInspector: Any? = null,
    debugger: Any? = null,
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
    private var logger: (String) -> Unit = { print -> logDebug(print) }
    private val strict: Boolean
    private val env: AvoEnv

    /**
     * The Avo debugger (held as Any, reached through reflection like the inspector); outside PROD
     * events are published to it when it is set, in PROD only while it is enabled.
     */
    private val debugger: Any? = debugger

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
            AvoEventSender.invokeMeta("init", emptyList())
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
            } catch (e: NoClassDefFoundError) {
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

    /**
     * In PROD, events go to the debugger only while it is enabled.
     */
    private fun shouldTrackInProd(): Boolean =
        try {
            debugger?.javaClass?.getMethod("isEnabled")?.invoke(debugger) == true
        } catch (e: Exception) {
            false
        }

    /**
     * Publishes an event with its checked properties to the debugger; a debugger without the
     * publish method is reported through the logger.
     */
    private fun sendAvoEvent(
        eventId: String,
        eventName: String,
        messages: List<Any?>,
        eventProperties: List<Any?>,
        userProperties: List<Any?>
    ) {
        val debugger = debugger ?: return
        try {
            val publishEvent = debugger.javaClass.methods.first { it.name == "publishEvent" && it.parameterCount == 4 }
            publishEvent.invoke(debugger, System.currentTimeMillis(), eventName, eventProperties, userProperties)
        } catch (e: Exception) {
            logger("[avo] Event $eventName ($eventId) could not be published to the debugger; messages: $messages")
        }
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
        
        AvoEventSender.invoke("X4CYs12Op", "dd0e5ab917157595e6dbf36e590e5712fd46effbe01e39b36fdedce823e37761", avoInspectorEvents)

        // Inspector-side sending runs outside PROD only when the debugger is non-null, and in PROD only
        // when shouldTrackInProd() allows it; the enclosing check already gates the whole block
        // the same way.
        if ((env != AvoEnv.PROD && debugger != null) || env == AvoEnv.PROD && shouldTrackInProd()) {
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


  override fun addPaymentInfoAddPaymentInfoApp(
    currency: Avo.Currency,
    value: Double,
    items: List<Avo.Items>,
    nsShop: Avo.NsShop,
    paymentType: Avo.PaymentType?,
    buyingFlow: Avo.BuyingFlow
  ) {
    // Invocation reporting and validation are skipped entirely in a PROD release build, so
    // production calls go straight to building and sending the event.
    if (env != AvoEnv.PROD || shouldTrackInProd()) {

      val itemsList: MutableList<Any> = mutableListOf()
      itemsList.addAll(mapItems(items))
      AvoEventSender.invoke(
          "X4CYs12Op.p50XudA_UY9NQlybYupBq",
          "f37ddc2109a9ca648123bb4fb2257cd17be73a86f7d788eb13537d88660e687a",
          itemsList
      )

      // Schema validation runs outside PROD only when the debugger is set, and in PROD only in debug
      // builds; the enclosing check already limits this block to non-PROD or debug.
      if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
        val schemaProps = listOf(
            mapOf(
                "id" to "4-eTlbcITN",
                "name" to "schema",
                "value" to "iglu:nl.ns/add_payment_info/jsonschema/1-0-5"),
            mapOf(
                "id" to "GuYrcDncVS5",
                "name" to "currency",
                "value" to currency.toString()),
            mapOf(
                "id" to "1WkP-6sA8x_5",
                "name" to "value",
                "value" to value.toString()),
            mapOf("id" to "Oavl4KfPHF3",
                "name" to "items",
                "value" to items.joinToString(limit = 20)),
            mapOf(
                "id" to "BImlhIesBPhx",
                "name" to "ns_shop",
                "value" to nsShop.toString()),
            mapOf(
                "id" to "06ak1UmwgYlK",
                "name" to "payment_type",
                "value" to paymentType.toString()),
            mapOf(
                "id" to "ja3ZEibGj7meroSEl6MwD",
                "name" to "buying_flow",
                "value" to buyingFlow.toString()),
            mapOf(
                "id" to "-PddLxwT_",
                "name" to "platform",
                "value" to sysPlatform.toString()),
            mapOf(
                "id" to "Af3-RL1nz2",
                "name" to "language",
                "value" to sysLanguage.toString()),
            mapOf(
                "id" to "ux8kucXh9-",
                "name" to "ns_environment",
                "value" to sysNsEnvironment.toString()
            )
        )
        val schemaUserProps = emptyList<Map<String, String>>()
        // The collected messages go to the debugger as text.
        val schemaMessages = itemsList.map { message ->
          message.toString()
        }
        sendAvoEvent(
            "X4CYs12Op.p50XudA_UY9NQlybYupBq",
            "add_payment_info",
            schemaMessages,
            schemaProps,
            schemaUserProps
        )
      }

      // In strict mode the first entry of itemsList fails the call before any event is built or
      // sent; otherwise each entry is logged.
      if (strict) {
        if (itemsList.isNotEmpty()) {
          throw IllegalArgumentException(itemsList[0].toString())
        }
      } else {
        for (message in itemsList) {
          logger(message.toString())
        }
      }

    }

    // eventProperties carries the schema URI as a property for logging and the inspector; props
    // below omits it because the schema is passed to trackSelfDescribingEvent separately.
    val eventProperties = mapOf<String, Any?>(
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
              "item_revenue" to item.itemRevenue)
        },
        "ns_shop" to nsShop.underlying,
        "payment_type" to paymentType?.underlying,
        "buying_flow" to buyingFlow.underlying,
        "platform" to sysPlatform.underlying,
        "language" to sysLanguage.underlying,
        "ns_environment" to sysNsEnvironment.underlying)

    val userProperties = mapOf<String, Any?>()

    // Event contents are logged only outside PROD, so payment details never reach the logger in
    // production.
    if (env != AvoEnv.PROD) {
      logger("[avo] Event Sent: add_payment_info Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
    }

    val inspector = avoInspector
    if (inspector != null) {
      // Older inspector versions lack this method; that is reported through the logger.
      try {
        // The method is looked up reflectively because the inspector is held as Any?; any failure
        // in lookup or invoke, including one thrown by the inspector itself, is caught and only
        // logged.
        val avoFunctionTrackSchemaRegistry = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
        avoFunctionTrackSchemaRegistry.isAccessible = true
        avoFunctionTrackSchemaRegistry.invoke(inspector, "add_payment_info", eventProperties, "X4CYs12Op.p50XudA_UY9NQlybYupBq", "f37ddc2109a9ca648123bb4fb2257cd17be73a86f7d788eb13537d88660e687a")
      } catch (ex: Exception) {
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }

    // No contexts are attached; the list is passed empty.
    val contexts = mutableListOf<Map<String, Any?>>()

    val props = mapOf<String, Any?>(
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
              "item_revenue" to item.itemRevenue)
        },
        "ns_shop" to nsShop.underlying,
        "payment_type" to paymentType?.underlying,
        "buying_flow" to buyingFlow.underlying,
        "platform" to sysPlatform.underlying,
        "language" to sysLanguage.underlying,
        "ns_environment" to sysNsEnvironment.underlying
    )
    snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/add_payment_info/jsonschema/1-0-5", props, contexts)
  }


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
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val mappedItems = mutableListOf<Any>()
            mappedItems.addAll(mapItems(items))
            mappedItems.let { AvoEventSender.invoke("mkKucON6P", "47be23381413056d895ce7fadbbb30d9f25f4c250b9fd3afbdd91703073b4ef1", it) }
            // The debugger is published to outside production only when the debugger is set, and in
            // production only when shouldTrackInProd() is true; outside production with no the debugger the
            // event is validated but not shown in the debugger.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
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
                sendAvoEvent(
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


    override fun addShippingInfoAddShippingInfoApp(currency: Avo.Currency, value: Double, items: List<Avo.Items>, nsShop: Avo.NsShop, buyingFlow: Avo.BuyingFlow) {
        val validationResults: MutableList<Any> = mutableListOf()
        // Validation and debugger reporting run only outside PROD, or in PROD when shouldTrackInProd() is
        // true.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            validationResults.addAll(mapItems(items))
            AvoEventSender.invoke("mkKucON6P.6VC065qIYaRmV64HUHxbR", "1a488b82cb0334727003b38fe07ecff41991f28bc1ef450aa03552474de25b56", validationResults)
            // Outside PROD the debugger event needs the debugger to be non-null. In PROD it is
            // gated by shouldTrackInProd() again.
            if ((env != AvoEnv.PROD && debugger != null) || env == AvoEnv.PROD && shouldTrackInProd()) {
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
                sendAvoEvent("mkKucON6P.6VC065qIYaRmV64HUHxbR", "add_shipping_info", validationResults.map { it.toString() }, eventSpec, params)
            }
            // In strict mode the first validation result is thrown. Tracking stops before any
            // destination receives the event. Otherwise each result is logged.
            if (strict) {
                if (validationResults.isNotEmpty()) {
                    throw IllegalArgumentException(validationResults[0].toString())
                }
            } else {
                for (validationResult in validationResults) {
                    logger(validationResult.toString())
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
        // Only outside PROD are the event contents logged.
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


    override fun addToCart(
        currency: Avo.Currency,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        salesChannel: String?,
    ) {
        val errors = ArrayList<Any>()

        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            errors.addAll(
                mapItems(items),
            )

            // Runs before sendAvoEvent and before the strict throw, so the sender always gets the
            // validation errors even when a strict build then aborts the event.
            AvoEventSender.invoke(
                "XIShibtSw",
                "2ec1ea85d419a70d445e988c804ffe5d6db127b9de8f3e0d65e57c2b21c5ae69",
                errors,
            )

            // Outside PROD the schema report needs an inspector instance; in PROD it depends only
            // on shouldTrackInProd(), matching the guard that opened this block.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()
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

                sendAvoEvent(
                    eventSpecId,
                    eventId,
                    errors.map { it.toString() },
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
                    throw IllegalArgumentException(
                        "additional errors reported when processing " +
                            "this item: ${errors[0]}",
                    )
                }
            } else {
                // Report all errors
                for (error: Any in errors) {
                    logger(
                        "[avo] Runtime Execution Error: $error while processing the event: add_to_cart",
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



	override fun addToCartAddToCartApp(
		nsShop: Avo.NsShop,
		itemCategory: String?,
		buyingFlow: Avo.BuyingFlow,
		currency: Avo.Currency?,
		items: List<Avo.Items>?
	)
	{
		// Outside PROD this block always runs; in PROD it runs only when shouldTrackInProd() returns
		// true. The payload, logging and Snowplow steps below run in every case.
		if (env != AvoEnv.PROD || shouldTrackInProd())
		{
			val callStack = mutableListOf<String>()
			// callStack starts empty and is handed to the sender, which may fill it; it is copied
			// with map before it is passed to sendAvoEvent.
			AvoEventSender.invoke(
				"XIShibtSw.eJT1Tb25dEBhf5OgB4ifz",
				"22202d20c1c7731af8f13bea4b8de577a50944528c6427a52688076200a712fb",
				callStack,
			)

			// In non-PROD builds the event goes to Avo only while the debugger is non-null; in PROD
			// only when shouldTrackInProd() is true. This re-checks the outer condition, so a non-PROD
			// build with no session still runs the sender call above but skips sendAvoEvent.
			val shouldSendEventToAvo = (env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())
			if (shouldSendEventToAvo)
			{
				sendAvoEvent(
					"XIShibtSw.eJT1Tb25dEBhf5OgB4ifz",
					"add_to_cart",
					callStack.map { it },
					listOf(
						mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/add_to_cart/jsonschema/2-0-3"),
						mapOf("id" to "BImlhIesBPhx", "name" to "ns_shop", "value" to "${nsShop}"),
						mapOf("id" to "7h-TV9MOq2", "name" to "item_category", "value" to "${itemCategory}"),
						mapOf("id" to "ja3ZEibGj7meroSEl6MwD", "name" to "buying_flow", "value" to "${buyingFlow}"),
						mapOf("id" to "GuYrcDncVS5", "name" to "currency", "value" to "${currency}"),
						mapOf("id" to "Oavl4KfPHF3", "name" to "items", "value" to (items?.joinToString(limit = 20) ?: "null")),
						mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to "${sysPlatform}"),
						mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to "${sysLanguage}"),
						mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to "${sysNsEnvironment}"),
					),
					listOf(),
				)
			}
		}

		// This map holds the "schema" entry, which is passed to the inspector. The Snowplow
		// payload below leaves it out and sends the same URL as schemaUrl, so the two maps must be
		// kept in step by hand.
		val eventProperties = mapOf(
			"schema" to "iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
			"ns_shop" to nsShop.underlying,
			"item_category" to itemCategory,
			"buying_flow" to buyingFlow.underlying,
			"currency" to currency?.underlying,
			"items" to items?.map { items ->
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
			"platform" to sysPlatform.underlying,
			"language" to sysLanguage.underlying,
			"ns_environment" to sysNsEnvironment.underlying,
		)

		val eventProperties2 = eventProperties.toMutableMap()

		val userProperties = emptyMap<String, Any>()
		val userProperties2 = userProperties.toMutableMap()

		// Only non-PROD builds log the payload, so PROD output never carries event properties.
		if (env != AvoEnv.PROD) logger.invoke("[avo] Event Sent: add_to_cart Event Props: $eventProperties2 User Props: $userProperties2")

		try
		{
			val avoFunctionTrackSchemaFromEvent = avoInspector?.javaClass?.getDeclaredMethod(
				"avoFunctionTrackSchemaFromEvent",
				String::class.java,
				Map::class.java,
				String::class.java,
				String::class.java,
			)
			avoFunctionTrackSchemaFromEvent?.isAccessible = true
			// The inspector is held as Any? and reached by reflection, so it needs no compile-time
			// type; if it is null no method is looked up and nothing is sent. A missing method or
			// a failing call throws, is caught below and only logged, so the Snowplow event after
			// this block still goes out.
			@Suppress("UNCHECKED_CAST")
			avoFunctionTrackSchemaFromEvent?.invoke(
				avoInspector,
				"add_to_cart",
				eventProperties as Map<String, Any>,
				"XIShibtSw.eJT1Tb25dEBhf5OgB4ifz",
				"22202d20c1c7731af8f13bea4b8de577a50944528c6427a52688076200a712fb",
			)
		}
		catch (exception: Exception) { logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }



		// This call sits outside the Avo checks and the try block, so it runs whether or not Avo
		// is enabled and whether or not the inspector call failed.
		snowplowDestination.trackSelfDescribingEvent(
			"iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
			mapOf(
				"ns_shop" to nsShop.underlying,
				"item_category" to itemCategory,
				"buying_flow" to buyingFlow.underlying,
				"currency" to currency?.underlying,
				"items" to items?.map { items ->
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
				"platform" to sysPlatform.underlying,
				"language" to sysLanguage.underlying,
				"ns_environment" to sysNsEnvironment.underlying,
			),
			mutableListOf(),
		)

	}

	// Same flow as addToCartAppAddToCartApp, with only shop, buying flow and the system
	// properties. It has its own event id and hash, and these must match what the sender and
	// inspector are given.
	override fun addToCartAndroid(
		nsShop: Avo.NsShop,
		buyingFlow: Avo.BuyingFlow
	)
	{
		if (env != AvoEnv.PROD || shouldTrackInProd())
		{
			val callStack = mutableListOf<String>()
			AvoEventSender.invoke(
				"XIShibtSw._0Y0reYoxH4rahhJT-quL",
				"3b48c1e2a86ff1e7010058712674c8d73ec40598490435f2d16db5fb484deada",
				callStack,
			)

			val shouldSendEventToAvo = (env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())
			if (shouldSendEventToAvo)
			{
				sendAvoEvent(
					"XIShibtSw._0Y0reYoxH4rahhJT-quL",
					"add_to_cart",
					callStack.map { it },
					listOf(
						mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/add_to_cart/jsonschema/2-0-3"),
						mapOf("id" to "BImlhIesBPhx", "name" to "ns_shop", "value" to "${nsShop}"),
						mapOf("id" to "ja3ZEibGj7meroSEl6MwD", "name" to "buying_flow", "value" to "${buyingFlow}"),
						mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to "${sysPlatform}"),
						mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to "${sysLanguage}"),
						mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to "${sysNsEnvironment}"),
					),
					listOf(),
				)
			}
		}

		// Unlike the app variant, there are no nullable fields here, so every value in this map is
		// non-null.
		val eventProperties = mapOf(
			"schema" to "iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
			"ns_shop" to nsShop.underlying,
			"buying_flow" to buyingFlow.underlying,
			"platform" to sysPlatform.underlying,
			"language" to sysLanguage.underlying,
			"ns_environment" to sysNsEnvironment.underlying,
		)

		val eventProperties2 = eventProperties.toMutableMap()

		val userProperties = emptyMap<String, Any>()
		val userProperties2 = userProperties.toMutableMap()

		if (env != AvoEnv.PROD) logger.invoke("[avo] Event Sent: add_to_cart Event Props: $eventProperties2 User Props: $userProperties2")

		try
		{
			val avoFunctionTrackSchemaFromEvent = avoInspector?.javaClass?.getDeclaredMethod(
				"avoFunctionTrackSchemaFromEvent",
				String::class.java,
				Map::class.java,
				String::class.java,
				String::class.java,
			)
			avoFunctionTrackSchemaFromEvent?.isAccessible = true
			@Suppress("UNCHECKED_CAST")
			avoFunctionTrackSchemaFromEvent?.invoke(
				avoInspector,
				"add_to_cart",
				eventProperties as Map<String, Any>,
				"XIShibtSw._0Y0reYoxH4rahhJT-quL",
				"3b48c1e2a86ff1e7010058712674c8d73ec40598490435f2d16db5fb484deada",
			)
		}
		catch (exception: Exception) { logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }



		snowplowDestination.trackSelfDescribingEvent(
			"iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
			mapOf(
				"ns_shop" to nsShop.underlying,
				"buying_flow" to buyingFlow.underlying,
				"platform" to sysPlatform.underlying,
				"language" to sysLanguage.underlying,
				"ns_environment" to sysNsEnvironment.underlying,
			),
			mutableListOf(),
		)

	}



    override fun bannerClick(buttonType: String?, uniqueName: String?, description: String, clickDestination: String?, websiteSection: String?, data: String?, ucId: String, ucVariant: String, ucName: String?, bcInteractionId: String?) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            // Validate requirements
            val requiredRequestData = mutableListOf<Map<String, Any?>>()
            // This receives the same event id and hash that the inspector call further down passes
            // for banner_click. If one pair is changed, the other must be changed to match, or the
            // two reports describe different events.
            AvoEventSender.invoke(
                "CV0QU7So4",
                "cf052ab27d5d6056ae1fb56414ae3b8386394bed22cb57bd9e751da82f300de1",
                requiredRequestData
            )

            // The inspector batch check runs outside production only when an override is present,
            // and in production only when the inspector is enabled. Because && binds tighter than
            // ||, these are two separate alternatives.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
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
                sendAvoEvent(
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

    override fun beginCheckout(currency: Avo.Currency, coupon: String, value: Double, items: List<Avo.Items>, nsShop: Avo.NsShop, salesChannel: String?) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            // Validate requirements
            val requiredRequestData = mutableListOf<Map<String, Any?>>()
            // Each mapped item becomes one entry of request data, so an empty item list leaves
            // nothing to validate. In strict mode that empty list is the only way the event avoids
            // an exception.
            val mappedItems: List<Map<String, Any?>> = mapItems(items).filterIsInstance<Map<String, Any?>>()
            requiredRequestData.addAll(mappedItems)

            // The event id and hash here must match the pair passed to the inspector below for
            // begin_checkout.
            AvoEventSender.invoke(
                "YSfuMbF3uzA",
                "dbd81392cf0310ba5742adf59fc1ada98946cfa595e5c372a0837285831ee497",
                requiredRequestData
            )

            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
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
                sendAvoEvent(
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


    override fun beginCheckoutBeginCheckoutApp(
        currency: Avo.Currency,
        value: Double,
        items: List<Avo.Items>,
        nsShop: Avo.NsShop,
        buyingFlow: Avo.BuyingFlow,
    ) {
        // Validate event props
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            // Issues gathered here drive three paths: they are sent to sendAvoEvent, thrown in
            // strict mode (only the first one), or logged one by one.
            val messages = ArrayList<Any>()
            // Item-level issues from mapItems come first, so in strict mode an item problem is
            // reported ahead of event-level ones.
            messages.addAll(mapItems(items))
            AvoEventSender.invoke(
                "YSfuMbF3uzA.AH0iTHGP1tl9cmoXGq3Pe",
                "a2517622d02dd12609805829e8dda82271b365e3e0fec446c78e3e7d115d4046",
                messages,
            )

            // Validate event
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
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
                sendAvoEvent(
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
     * mode; they only reach sendAvoEvent.
     */
    override fun bottomBar(index: Int, clickText: String?) {
        // Validate event props
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = ArrayList<Any>()
            AvoEventSender.invoke(
                "KlOMvBU7niGq2GLfb0ggz",
                "d7b0249190307fc7ea81afa7b4959c490dbaadd0225b0930fe5737d187da6959",
                messages,
            )

            // Validate event
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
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
                sendAvoEvent(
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


    override fun bottomBarSaved() {
        // In PROD with event debugging off, the event sender and debugger steps are skipped
        // entirely; the event itself is still tracked further down.
        if (env == AvoEnv.PROD && !shouldTrackInProd()) {
            /* Not Sending: event "bottom_bar_saved" */
        } else {
            // Stays empty and is typed Nothing, so the debugger always receives an empty message
            // list here.
            val messages = ArrayList<Nothing>()
            AvoEventSender.invoke(
                "fLFUfaTFrrQjcUQSud0AN",
                "6642300c3d8a3109dd97fb1f672912c991592714b6fed729e20a7b9d848eeac7",
                messages
            )
            // Outside PROD the debugger call needs the debugger to be non-null; in PROD it
            // depends only on debugging being enabled.
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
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
                sendAvoEvent(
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
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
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
            mapOf("platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying),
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
        if (env == AvoEnv.PROD && !shouldTrackInProd()) {
            /* Not Sending: event "button_click" */
        } else {
            val messages = ArrayList<Nothing>()
            AvoEventSender.invoke(
                "FOzIm6uwh0q",
                "5af06df155dcbaf132e5d2703720abeee7c1a456d2fbe2914dfcd8b85b6fe592",
                messages
            )
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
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
                // Uses the same event id as the inspector call and the sender instance, so all
                // three refer to one event definition.
                sendAvoEvent("FOzIm6uwh0q", "button_click", messages.map { it }, eventProperties, listOf<Any>())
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
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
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
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            mutableListOf<(avoEventName: String, eventProperties: Map<String, Any>, userProperties: Map<String, Any>) -> Unit?>()
        )
    }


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
        // shouldTrackInProd() allows it.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages: MutableList<Any> = ArrayList()
            AvoEventSender.invoke(
                "Q0N_tkYHkd",
                "9de0f76215ca75b30f1f61c33beb8efd6a0a14ae65b1042a009d14743f4e0da5",
                messages
            )
            // Outside production the Avo report needs a sink; in production it needs
            // shouldTrackInProd() again, so this condition is checked separately from the outer one.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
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
                // The collected messages go to the debugger as text
                val messageList = messages.map { message ->
                    message.toString()
                }
                sendAvoEvent("Q0N_tkYHkd", "chip_filter_click", messageList, nonNullObject7, nonNullObject9)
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
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages: MutableList<Any> = ArrayList()
            AvoEventSender.invoke(
                "Q0N_tkYHkd.rPCFWh6u9ygdQxeOSHvTV",
                "ef3bedf8aebedf384caec9c59f5f27f156e13f3d02ac07ba27a151bc8f7b1644",
                messages
            )
            // Same gating as chipFilterClick: sink needed outside production, shouldTrackInProd() in
            // production.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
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
                // The collected messages go to the debugger as text
                val messageList = messages.map { message ->
                    message.toString()
                }
                sendAvoEvent(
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


    override fun classChangeConfirm(
        classChangeDurationSelect: Avo.ClassChangeDurationSelect,
        travelClass: String
    ) {
        // Debugger work happens only outside PROD or when the debugger is enabled. Tracking below
        // runs in every environment.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val destinations: MutableList<Any> = ArrayList()
            // Fills destinations for this event id and hash before the list is handed to the
            // debugger. If this call is skipped, the debugger receives an empty list.
            AvoEventSender.invoke(
                "fW0exWBGhb",
                "97f1c6ab1c355bebd373fea987791baff01b30f1f51cabb5f7bd3101e2816899",
                destinations
            )
            // Off PROD a registered debugger is enough; on PROD the debugger must be enabled
            // explicitly. The outer check already lets non-PROD through, so this inner test
            // decides whether anything is posted.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val debuggerProperties = listOf<Map<String, Any>>(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/class_change_confirm/jsonschema/1-0-0"),
                    mapOf(
                        "id" to "Z1TB7OdSJR", "name" to "class_change_duration_select", "value" to classChangeDurationSelect.toString()
                    ),
                    mapOf(
                        "id" to "_WmY6XGTY", "name" to "travel_class", "value" to travelClass
                    ),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf(
                        "id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()
                    )
                )
                // Post the event and its properties to the debugger
                sendAvoEvent(
                    "fW0exWBGhb",
                    "class_change_confirm",
                    destinations.map { it },
                    debuggerProperties,
                    emptyList<Any>()
                )
            }
        }
        // The full map sent to the inspector also includes "schema". The Snowplow call gets that
        // value as its own first argument, so its map omits the key.
        val eventProperties: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/class_change_confirm/jsonschema/1-0-0",
            "class_change_duration_select" to classChangeDurationSelect.underlying,
            "travel_class" to travelClass,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val constUserProps: Map<String, Any> = emptyMap()
        // Event payloads are logged only outside PROD.
        if (env != AvoEnv.PROD) {
            val eventPropsString = "Event Props: ${eventProperties.toMutableMap()}"
            val userPropsString = "User Props: ${constUserProps.toMutableMap()}"
            // Log the sent event
            logger("[avo] Event Sent: class_change_confirm $eventPropsString $userPropsString")
        }
        // Copied into a local so the null check smart-casts; the property is a mutable var and
        // could change between the check and the call.
        val avoInspector: Any? = avoInspector
        if (avoInspector != null) {
            try {
                // The inspector is typed Any? and reached through reflection, so this class
                // compiles with no compile-time dependency on the inspector's type. If the method
                // with this exact signature is missing, the call throws and the catch below logs
                // it instead of failing the event.
                val method: Method = avoInspector.javaClass
                    .getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // Lets the call reach the method even when it is declared non-public;
                // getDeclaredMethod finds only methods declared on the object's own class, not
                // inherited ones.
                method.isAccessible = true
                method.invoke(
                    avoInspector,
                    "class_change_confirm",
                    eventProperties,
                    "fW0exWBGhb",
                    "97f1c6ab1c355bebd373fea987791baff01b30f1f51cabb5f7bd3101e2816899"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Passed empty; this event carries no extra Snowplow properties.
        val snowplowEventProperties: MutableList<Any> = ArrayList()
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/class_change_confirm/jsonschema/1-0-0",
            mapOf(

                "class_change_duration_select" to classChangeDurationSelect.underlying,
                "travel_class" to travelClass,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            snowplowEventProperties
        )
    }

    /**
     * Same flow as classChangeConfirm, for an event that has only the system properties.
     */
    override fun classChangeSet() {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val destinations: MutableList<Any> = ArrayList()
            AvoEventSender.invoke(
                "rmx1ZrPehY",
                "183dfde68984a74eedbb81d5631d44ad975cdf62c4c6ba762092ee476f60cdce",
                destinations
            )
            // Off PROD a registered debugger is enough; on PROD the debugger must be enabled
            // explicitly.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val debuggerProperties = listOf<Map<String, Any>>(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/class_change_set/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf(
                        "id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()
                    )
                )
                // Post the event and its properties to the debugger
                sendAvoEvent(
                    "rmx1ZrPehY",
                    "class_change_set",
                    destinations.map { it },
                    debuggerProperties,
                    emptyList<Any>()
                )
            }
        }
        val eventProperties: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/class_change_set/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val constUserProps: Map<String, Any> = emptyMap()
        if (env != AvoEnv.PROD) {
            val eventPropsString = "Event Props: ${eventProperties.toMutableMap()}"
            val userPropsString = "User Props: ${constUserProps.toMutableMap()}"
            // Log the sent event
            logger("[avo] Event Sent: class_change_set $eventPropsString $userPropsString")
        }
        // Copied into a local so the null check smart-casts before the reflective call.
        val avoInspector: Any? = avoInspector
        if (avoInspector != null) {
            try {
                val method: Method = avoInspector.javaClass
                    .getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                method.isAccessible = true
                method.invoke(
                    avoInspector,
                    "class_change_set",
                    eventProperties,
                    "rmx1ZrPehY",
                    "183dfde68984a74eedbb81d5631d44ad975cdf62c4c6ba762092ee476f60cdce"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val snowplowEventProperties: MutableList<Any> = ArrayList()
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/class_change_set/jsonschema/1-0-0",
            mapOf(

                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            snowplowEventProperties
        )
    }

    /**
     * A null status is allowed. It reaches the debugger as the text "null", but it stays a real
     * null in the tracked maps.
     */
    override fun cookieConsentChange(
        cookieConsentStatus: String?
    ) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val destinations: MutableList<Any> = ArrayList()
            AvoEventSender.invoke(
                "TNFDI8ayXi",
                "09c0f2e53c97168f99fbb3a3db45cdff86d22d42777947a01fab2b3a9dc7f675",
                destinations
            )
            // Off PROD a registered debugger is enough; on PROD the debugger must be enabled
            // explicitly.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val debuggerProperties = listOf<Map<String, Any>>(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/cookie_consent_change/jsonschema/1-0-2"),
                    mapOf(
                        "id" to "-DxiaheG2mil", "name" to "cookie_consent_status", "value" to cookieConsentStatus.toString()
                    ),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf(
                        "id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()
                    )
                )
                // Post the event and its properties to the debugger
                sendAvoEvent(
                    "TNFDI8ayXi",
                    "cookie_consent_change",
                    destinations.map { it },
                    debuggerProperties,
                    emptyList<Any>()
                )
            }
        }
        // The value type is Any? because cookieConsentStatus may be null. The same map, with its
        // schema key, is also passed to the custom destination.
        val eventProperties: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/cookie_consent_change/jsonschema/1-0-2",
            "cookie_consent_status" to cookieConsentStatus,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val constUserProps: Map<String, Any> = emptyMap()
        if (env != AvoEnv.PROD) {
            val eventPropsString = "Event Props: ${eventProperties.toMutableMap()}"
            val userPropsString = "User Props: ${constUserProps.toMutableMap()}"
            // Log the sent event
            logger("[avo] Event Sent: cookie_consent_change $eventPropsString $userPropsString")
        }
        // Copied into a local so the null check smart-casts before the reflective call.
        val avoInspector: Any? = avoInspector
        if (avoInspector != null) {
            try {
                val method: Method = avoInspector.javaClass
                    .getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                method.isAccessible = true
                method.invoke(
                    avoInspector,
                    "cookie_consent_change",
                    eventProperties,
                    "TNFDI8ayXi",
                    "09c0f2e53c97168f99fbb3a3db45cdff86d22d42777947a01fab2b3a9dc7f675"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val snowplowEventProperties: MutableList<Any> = ArrayList()
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/cookie_consent_change/jsonschema/1-0-2",
            mapOf(

                "cookie_consent_status" to cookieConsentStatus,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            snowplowEventProperties
        )
        // Send to Custom Destination
        customDestination.logEvent("cookie_consent_change", eventProperties)
    }


    override fun deepLinkReceived(url: String, referrer: String?) {
        // Inspector validation only runs outside production or when the inspector is enabled
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val eventInspectorMetadata: MutableList<Map<Any, Any?>> = mutableListOf()
            // AvoEventSender fills eventInspectorMetadata in place, and the list is read later
            // when building the adapted properties. It has to be created before this call and used
            // only after it.
            AvoEventSender.invoke("BK7SRvAkyyfjsj7Xo68qx", "6fc8b07ffccd2a34d8b9b251a489982fe1fe56ccb5f951c47ae39822104bc5b5", eventInspectorMetadata)

            // This second check is narrower than the outer one. Outside production it also needs
            // the debugger to be set, so the sender above can run even when no validation
            // follows.
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
                val schemaInfo: Map<Any, Any?> = mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0",
                )

                val urlInfo: Map<Any, Any?> = mapOf(
                        "id" to "p15MwVQjYfBgn-QqtSCYt",
                        "name" to "url",
                        "value" to url,
                )

                val referrerInfo: Map<Any, Any?> = mapOf(
                        "id" to "-vovI7x4kJLmJA1hGtaJr",
                        "name" to "referrer",
                        "value" to referrer.toString(),
                )

                val platformInfo: Map<Any, Any?> = mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString(),
                )

                val languageInfo: Map<Any, Any?> = mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString(),
                )

                val nsEnvironmentInfo: Map<Any, Any?> = mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString(),
                )

                // The list order follows the declared properties, with the schema first and then
                // the event fields and the system fields. Keep it in step with the property maps.
                val entries: List<Map<Any, Any?>> = listOf(schemaInfo, urlInfo, referrerInfo, platformInfo, languageInfo, nsEnvironmentInfo)

                val appliedProperties: List<Any> = emptyList()

                sendAvoEvent("BK7SRvAkyyfjsj7Xo68qx", "deep_link_received", eventInspectorMetadata.map { it.toString() }, entries, appliedProperties)
            }
        }

        // This map is only logged and handed to the inspector. The Snowplow payload is built
        // separately below, so a property added here must also be added there, with the schema
        // left out of the payload.
        var eventProperties = mapOf(
                "schema" to "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0",
                "url" to url,
                "referrer" to referrer,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
        )

        val appliedProperties: Map<String, Any> = mapOf()

        // Event properties are logged only outside production, so logging never shows real user
        // data in PROD.
        if (env != AvoEnv.PROD) {
            val eventPropertyKeys = eventProperties.toMutableMap()
            val appliedPropertyKeys = appliedProperties.toMutableMap()

            logger("[avo] Event Sent: deep_link_received Event Props: $eventPropertyKeys User Props: $appliedPropertyKeys");
        }

        // The property is copied into a local so the smart cast to non-null holds while it is
        // used.
        val inspector = avoInspector
        if (inspector != null) {
            // Looked up by reflection, since older inspector versions may not have this method
            try {
                // The lookup uses getDeclaredMethod, so it finds the method only when it is
                // declared on the inspector's own runtime class, not when it is inherited. Any
                // lookup failure or invocation error lands in the catch and only logs, so tracking
                // to Snowplow below still happens.
                val method: Method = inspector::class
                        .java
                        .getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "deep_link_received", eventProperties, "BK7SRvAkyyfjsj7Xo68qx", "6fc8b07ffccd2a34d8b9b251a489982fe1fe56ccb5f951c47ae39822104bc5b5")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
            }
        }

        // The tracked event carries no contexts, so an empty list is passed.
        val emptyList: List<Any> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent(
                "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0",
                mapOf(
                        "url" to url,
                        "referrer" to referrer,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying,
                ),
                emptyList,
        )
    }

    /**
     * This follows the same flow as deepLinkReceived. It validates with the inspector when that
     * applies, logs outside production, reports the schema to the inspector, and then sends to
     * Snowplow with the iglu schema nl.ns/deprecated_app_version 1-0-0.
     */
    override fun deprecatedAppVersion(unsupportedAction: Avo.UnsupportedAction) {
        // Inspector validation only runs outside production or when the inspector is enabled
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val eventInspectorMetadata: MutableList<Map<Any, Any?>> = mutableListOf()
            AvoEventSender.invoke("Ivw4ZmC6S", "dc9971f5fa52c8149073a1fc96093e2bcb22d288bff5e209ccbc27e82e92227c", eventInspectorMetadata)

            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
                val schemaInfo: Map<Any, Any?> = mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/deprecated_app_version/jsonschema/1-0-0",
                )

                val unsupportedActionInfo: Map<Any, Any?> = mapOf(
                        "id" to "_qSqwNNiY",
                        "name" to "unsupported_action",
                        "value" to unsupportedAction.toString(),
                )

                val platformInfo: Map<Any, Any?> = mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString(),
                )

                val languageInfo: Map<Any, Any?> = mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString(),
                )

                val nsEnvironmentInfo: Map<Any, Any?> = mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString(),
                )

                val entries: List<Map<Any, Any?>> = listOf(schemaInfo, unsupportedActionInfo, platformInfo, languageInfo, nsEnvironmentInfo)

                val appliedProperties: List<Any> = emptyList()

                sendAvoEvent("Ivw4ZmC6S", "deprecated_app_version", eventInspectorMetadata.map { it.toString() }, entries, appliedProperties)
            }
        }

        var eventProperties = mapOf(
                "schema" to "iglu:nl.ns/deprecated_app_version/jsonschema/1-0-0",
                "unsupported_action" to unsupportedAction.underlying,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
        )

        val appliedProperties: Map<String, Any> = mapOf()

        if (env != AvoEnv.PROD) {
            val eventPropertyKeys = eventProperties.toMutableMap()
            val appliedPropertyKeys = appliedProperties.toMutableMap()

            logger("[avo] Event Sent: deprecated_app_version Event Props: $eventPropertyKeys User Props: $appliedPropertyKeys");
        }

        val inspector = avoInspector
        if (inspector != null) {
            // Looked up by reflection, since older inspector versions may not have this method
            try {
                val method: Method = inspector::class
                        .java
                        .getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "deprecated_app_version", eventProperties, "Ivw4ZmC6S", "dc9971f5fa52c8149073a1fc96093e2bcb22d288bff5e209ccbc27e82e92227c")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
            }
        }

        val emptyList: List<Any> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/deprecated_app_version/jsonschema/1-0-0",
                mapOf(
                        "unsupported_action" to unsupportedAction.underlying,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying,
                ),
                emptyList,
        )
    }

    /**
     * This follows the same flow for the element_click schema, version 1-0-5. elementType is
     * optional, while uniqueName is always present.
     */
    override fun elementClick(uniqueName: String, elementType: String?) {
        // Inspector validation only runs outside production or when the inspector is enabled
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val eventInspectorMetadata: MutableList<Map<Any, Any?>> = mutableListOf()
            AvoEventSender.invoke("440O74wD4O", "b68e0cd15761927b99e6be361d42a0717b8f9608c64f56dd6163ec4f1b943d54", eventInspectorMetadata)

            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
                val schemaInfo: Map<Any, Any?> = mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/element_click/jsonschema/1-0-5",
                )

                val uniqueNameInfo: Map<Any, Any?> = mapOf(
                        "id" to "bF4w0NCf7D4",
                        "name" to "unique_name",
                        "value" to uniqueName,
                )

                val elementTypeInfo: Map<Any, Any?> = mapOf(
                        "id" to "XP-wQ8Diq01EP_5L1OoxC",
                        "name" to "element_type",
                        "value" to elementType.toString(),
                )

                val platformInfo: Map<Any, Any?> = mapOf(
                        "id" to "-PddLxwT_",
                        "name" to "platform",
                        "value" to sysPlatform.toString(),
                )

                val languageInfo: Map<Any, Any?> = mapOf(
                        "id" to "Af3-RL1nz2",
                        "name" to "language",
                        "value" to sysLanguage.toString(),
                )

                val nsEnvironmentInfo: Map<Any, Any?> = mapOf(
                        "id" to "ux8kucXh9-",
                        "name" to "ns_environment",
                        "value" to sysNsEnvironment.toString(),
                )

                val entries: List<Map<Any, Any?>> = listOf(schemaInfo, uniqueNameInfo, elementTypeInfo, platformInfo, languageInfo, nsEnvironmentInfo)

                val appliedProperties: List<Any> = emptyList()

                sendAvoEvent("440O74wD4O", "element_click", eventInspectorMetadata.map { it.toString() }, entries, appliedProperties)
            }
        }

        var eventProperties = mapOf(
                "schema" to "iglu:nl.ns/element_click/jsonschema/1-0-5",
                "unique_name" to uniqueName,
                "element_type" to elementType,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
        )

        val appliedProperties: Map<String, Any> = mapOf()

        if (env != AvoEnv.PROD) {
            val eventPropertyKeys = eventProperties.toMutableMap()
            val appliedPropertyKeys = appliedProperties.toMutableMap()

            logger("[avo] Event Sent: element_click Event Props: $eventPropertyKeys User Props: $appliedPropertyKeys");
        }

        val inspector = avoInspector
        if (inspector != null) {
            // Looked up by reflection, since older inspector versions may not have this method
            try {
                val method: Method = inspector::class
                        .java
                        .getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "element_click", eventProperties, "440O74wD4O", "b68e0cd15761927b99e6be361d42a0717b8f9608c64f56dd6163ec4f1b943d54")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.");
            }
        }

        val emptyList: List<Any> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/element_click/jsonschema/1-0-5",
                mapOf(
                        "unique_name" to uniqueName,
                        "element_type" to elementType,
                        "platform" to sysPlatform.underlying,
                        "language" to sysLanguage.underlying,
                        "ns_environment" to sysNsEnvironment.underlying,
                ),
                emptyList,
        )
    }

    /**
     * Sends element_close with schema element_close 1-0-0: first validates and reports to the
     * inspector when allowed, then logs, then records the schema, then sends to Snowplow.
     */
    override fun elementClose(
        uniqueName: String,
        description: String?,
        elementType: String?,
    ) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            // AvoEventSender may add entries to this list; it is then passed on to sendAvoEvent
            // as a copy.
            val inspectorTransforms = mutableListOf<Any>()

            AvoEventSender.invoke(
                "EXg8LCJUY2s3KJNDjAiui",
                "514f454d241e8ace4cb8789fad08a893f78162aa536a5249b40bff9a10793672",
                inspectorTransforms,
            )

            // The outer check lets PROD in when shouldTrackInProd() is true; this inner check
            // also needs the debugger set outside PROD, so in non-PROD builds without a key,
            // AvoEventSender still runs but nothing is sent to the inspector.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val unique_name = mapOf(
                    "id" to "bF4w0NCf7D4",
                    "name" to "unique_name",
                    "value" to uniqueName,
                )
                val description = mapOf(
                    "id" to "OCfm56R0fQu",
                    "name" to "description",
                    "value" to description.toString(),
                )
                val element_type = mapOf(
                    "id" to "XP-wQ8Diq01EP_5L1OoxC",
                    "name" to "element_type",
                    "value" to elementType.toString(),
                )
                val platform = mapOf(
                    "id" to "-PddLxwT_",
                    "name" to "platform",
                    "value" to sysPlatform.toString(),
                )
                val language = mapOf(
                    "id" to "Af3-RL1nz2",
                    "name" to "language",
                    "value" to sysLanguage.toString(),
                )
                val ns_environment = mapOf(
                    "id" to "ux8kucXh9-",
                    "name" to "ns_environment",
                    "value" to sysNsEnvironment.toString(),
                )
                // The schema entry goes first in the list passed to sendAvoEvent, ahead of the
                // event's own properties.
                val schema = mapOf(
                    "id" to "4-eTlbcITN",
                    "name" to "schema",
                    "value" to "iglu:nl.ns/element_close/jsonschema/1-0-0",
                )
                sendAvoEvent(
                    "EXg8LCJUY2s3KJNDjAiui",
                    "element_close",
                    inspectorTransforms.map { it },
                    listOf(schema, unique_name, description, element_type, platform, language, ns_environment),
                    emptyList(),
                )
            }
        }

        // Snowplow and the inspector's schema tracking get the underlying values of platform,
        // language and environment, while the inspector payload above uses toString(); if the two
        // ever differ, the sources report different values for the same event.
        val eventProps: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/element_close/jsonschema/1-0-0",
            "unique_name" to uniqueName,
            "description" to description,
            "element_type" to elementType,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProps: Map<String, Any?> = emptyMap()

        // Only non-PROD builds log the full props, so production logs never carry unique_name or
        // description values.
        if (env != AvoEnv.PROD) logger("[avo] Event Sent: element_close Event Props: ${eventProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")

        avoInspector?.let {
            // Called reflectively so that inspector versions without this method only log a warning
            try {
                val avoFunctionTrackSchemaFromEventMethod =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                // getDeclaredMethod also finds non-public methods, and isAccessible is needed
                // before invoke can call one; any failure, including a missing method, falls into
                // the catch below.
                avoFunctionTrackSchemaFromEventMethod.isAccessible = true
                avoFunctionTrackSchemaFromEventMethod.invoke(
                    it,
                    "element_close",
                    eventProps,
                    "EXg8LCJUY2s3KJNDjAiui",
                    "514f454d241e8ace4cb8789fad08a893f78162aa536a5249b40bff9a10793672",
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Passed empty to the destination; nothing in this method adds to it.
        val destinationEventSnowplowElementClose = mutableListOf<Any>()

        // The Snowplow send runs last and always, in every environment, whether or not the
        // inspector is present or failed; the schema URI must match the one listed in eventProps.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/element_close/jsonschema/1-0-0",
            mapOf(
                "unique_name" to uniqueName,
                "description" to description,
                "element_type" to elementType,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            destinationEventSnowplowElementClose,
        )
    }

    /**
     * Sends element_view with schema 4-0-3, which carries description and element_structure.
     */
    override fun elementView(
        uniqueName: String,
        description: String?,
        elementStructure: String,
    ) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val inspectorTransforms = mutableListOf<Any>()

            AvoEventSender.invoke(
                "_PZQtvO5afy",
                "b243f16fb6006b54860cdcec0831e814b304a8d5a06898c5ee4ae97a5f6adb62",
                inspectorTransforms,
            )

            // Same gate as in elementClose: outside PROD the inspector payload is built only when
            // the debugger is non-null.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val unique_name = mapOf(
                    "id" to "bF4w0NCf7D4",
                    "name" to "unique_name",
                    "value" to uniqueName,
                )
                val description = mapOf(
                    "id" to "OCfm56R0fQu",
                    "name" to "description",
                    "value" to description.toString(),
                )
                val element_structure = mapOf(
                    "id" to "FPhLne42GAA",
                    "name" to "element_structure",
                    "value" to elementStructure,
                )
                val platform = mapOf(
                    "id" to "-PddLxwT_",
                    "name" to "platform",
                    "value" to sysPlatform.toString(),
                )
                val language = mapOf(
                    "id" to "Af3-RL1nz2",
                    "name" to "language",
                    "value" to sysLanguage.toString(),
                )
                val ns_environment = mapOf(
                    "id" to "ux8kucXh9-",
                    "name" to "ns_environment",
                    "value" to sysNsEnvironment.toString(),
                )
                val schema = mapOf(
                    "id" to "4-eTlbcITN",
                    "name" to "schema",
                    "value" to "iglu:nl.ns/element_view/jsonschema/4-0-3",
                )
                sendAvoEvent(
                    "_PZQtvO5afy",
                    "element_view",
                    inspectorTransforms.map { it },
                    listOf(schema, unique_name, description, element_structure, platform, language, ns_environment),
                    emptyList(),
                )
            }
        }

        val eventProps: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/element_view/jsonschema/4-0-3",
            "unique_name" to uniqueName,
            "description" to description,
            "element_structure" to elementStructure,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProps: Map<String, Any?> = emptyMap()

        if (env != AvoEnv.PROD) logger("[avo] Event Sent: element_view Event Props: ${eventProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")

        avoInspector?.let {
            // Called reflectively so that inspector versions without this method only log a warning
            try {
                val avoFunctionTrackSchemaFromEventMethod =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                avoFunctionTrackSchemaFromEventMethod.isAccessible = true
                avoFunctionTrackSchemaFromEventMethod.invoke(
                    it,
                    "element_view",
                    eventProps,
                    "_PZQtvO5afy",
                    "b243f16fb6006b54860cdcec0831e814b304a8d5a06898c5ee4ae97a5f6adb62",
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val destinationEventSnowplowElementView = mutableListOf<Any>()

        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/element_view/jsonschema/4-0-3",
            mapOf(
                "unique_name" to uniqueName,
                "description" to description,
                "element_structure" to elementStructure,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            destinationEventSnowplowElementView,
        )
    }

    /**
     * A second element_view variant with schema 4-0-4, carrying element_type and no description;
     * its event id is the base element_view id plus a suffix, keeping the two variants apart in
     * the inspector.
     */
    override fun elementViewElementViewApp(
        uniqueName: String,
        elementType: String,
    ) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val inspectorTransforms = mutableListOf<Any>()

            AvoEventSender.invoke(
                "_PZQtvO5afy.CMElxWlGhGjmFh8NJEaBI",
                "ab0c8f049b7fc46cc9f3bee0ce13c027aeb224a683e214817dda0e35e253c221",
                inspectorTransforms,
            )

            // Same gate as the other events: outside PROD the inspector payload is built only when
            // the debugger is non-null.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val unique_name = mapOf(
                    "id" to "bF4w0NCf7D4",
                    "name" to "unique_name",
                    "value" to uniqueName,
                )
                val element_type = mapOf(
                    "id" to "XP-wQ8Diq01EP_5L1OoxC",
                    "name" to "element_type",
                    "value" to elementType,
                )
                val platform = mapOf(
                    "id" to "-PddLxwT_",
                    "name" to "platform",
                    "value" to sysPlatform.toString(),
                )
                val language = mapOf(
                    "id" to "Af3-RL1nz2",
                    "name" to "language",
                    "value" to sysLanguage.toString(),
                )
                val ns_environment = mapOf(
                    "id" to "ux8kucXh9-",
                    "name" to "ns_environment",
                    "value" to sysNsEnvironment.toString(),
                )
                val schema = mapOf(
                    "id" to "4-eTlbcITN",
                    "name" to "schema",
                    "value" to "iglu:nl.ns/element_view/jsonschema/4-0-4",
                )
                sendAvoEvent(
                    "_PZQtvO5afy.CMElxWlGhGjmFh8NJEaBI",
                    "element_view",
                    inspectorTransforms.map { it },
                    listOf(schema, unique_name, element_type, platform, language, ns_environment),
                    emptyList(),
                )
            }
        }

        val eventProps: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/element_view/jsonschema/4-0-4",
            "unique_name" to uniqueName,
            "element_type" to elementType,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProps: Map<String, Any?> = emptyMap()

        if (env != AvoEnv.PROD) logger("[avo] Event Sent: element_view Event Props: ${eventProps.toMutableMap()} User Props: ${userProps.toMutableMap()}")

        avoInspector?.let {
            // Called reflectively so that inspector versions without this method only log a warning
            try {
                val avoFunctionTrackSchemaFromEventMethod =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                avoFunctionTrackSchemaFromEventMethod.isAccessible = true
                avoFunctionTrackSchemaFromEventMethod.invoke(
                    it,
                    "element_view",
                    eventProps,
                    "_PZQtvO5afy.CMElxWlGhGjmFh8NJEaBI",
                    "ab0c8f049b7fc46cc9f3bee0ce13c027aeb224a683e214817dda0e35e253c221",
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        val destinationEventSnowplowElementViewElementViewApp = mutableListOf<Any>()

        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/element_view/jsonschema/4-0-4",
            mapOf(
                "unique_name" to uniqueName,
                "element_type" to elementType,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            destinationEventSnowplowElementViewElementViewApp,
        )
    }


    override fun experimentExposure(
        flagKey: String,
        variant: String?,
        experimentKey: String?
    ) {

        // Validation work runs only outside production or when the inspector is enabled. In
        // production without the inspector this whole block is skipped.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val propList = ArrayList<Any>()
            AvoEventSender.invoke(
                "fBNzU-8qqMqCT6NNtcRWV",
                "ab9bb5c51eac062c2aaa0ee18b4233d694c4eca5182c4e59b8655a8d63acdb80",
                propList
            )
            // The full parameter list is built only when an inspector override is set outside
            // production, or when the inspector is enabled in production. The outer check alone is
            // not enough for this.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val jsEventParams =
                    listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/experiment_exposure/jsonschema/2-0-0"
                        ),
                        mapOf(
                            "id" to "4WnYKngoYUVc3SYcGDEQa",
                            "name" to "flag_key",
                            "value" to flagKey
                        ),
                        mapOf(
                            "id" to "AKML-jkjEouI-WM1udiLa",
                            "name" to "variant",
                            "value" to variant.toString()
                        ),
                        mapOf(
                            "id" to "m0AK1_mu3_PiHl2kcuthP",
                            "name" to "experiment_key",
                            "value" to experimentKey.toString()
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

                val jsUserProps = emptyList<Map<String, String>>()

                sendAvoEvent(
                    "fBNzU-8qqMqCT6NNtcRWV",
                    "experiment_exposure",
                    propList.map { it.toString() },
                    jsEventParams,
                    jsUserProps
                )
            }
        }
        // These are the values passed to the inspector hook. Platform, language and environment
        // use their underlying values, not the toString form used in jsEventParams.
        val eventProperties =
            mapOf(
                "schema" to "iglu:nl.ns/experiment_exposure/jsonschema/2-0-0",
                "flag_key" to flagKey,
                "variant" to variant,
                "experiment_key" to experimentKey,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            )
        // The debug log is written only outside production. The user properties are always empty
        // for this event.
        if (env != AvoEnv.PROD) {
            val loggedEventProperties = eventProperties.toMutableMap()
            val userProperties = emptyMap<String, Any?>().toMutableMap()

            val logString = StringBuilder()
            logString.append("[avo] Event Sent: experiment_exposure")
            logString.append(" Event Props: $loggedEventProperties")
            logString.append(" User Props: $userProperties")
            logger(logString.toString())
        }

        // The hook is found by name and exact parameter types (String, Map, String, String), so a
        // signature change makes the lookup fail. Any exception from the lookup or the call is
        // caught and only logged, and the event still goes on to Snowplow.
        this.avoInspector?.let {
            try {

                val avoFunctionTrackSchemaFromEvent =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // The method is declared on the inspector's own class and may not be public, so
                // access checks are turned off before invoking it.
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                avoFunctionTrackSchemaFromEvent.invoke(
                    it,
                    "experiment_exposure",
                    eventProperties,
                    "fBNzU-8qqMqCT6NNtcRWV",
                    "ab9bb5c51eac062c2aaa0ee18b4233d694c4eca5182c4e59b8655a8d63acdb80"
                )
            } catch (e: Exception) {
                // method not available in the version of Avo Inspector included in the SDK
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

            // This event has no context entities, so an empty list is passed.
            val contexts = ArrayList<Map<String, Any?>>()
            snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/experiment_exposure/jsonschema/2-0-0",
                mapOf(
                    "flag_key" to flagKey,
                    "variant" to variant,
                    "experiment_key" to experimentKey,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying
                ),
                contexts
            )

    }

    override fun experimentsInitialized(
        experiments: Avo.Experiments,
        experimentsSummary: List<String>
    ) {

        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val propList = ArrayList<Any>()
            propList.addAll(mapExperiments(experiments))
            AvoEventSender.invoke(
                "8WFmJQzbFZ7WRiDrpiq52",
                "e0c32edce0b96bb8cf946518eaee871d52bbc0c7019ce273605f3528272c8299",
                propList
            )
            // Same condition as in experimentExposure: both branches are needed so that a
            // production build with the inspector can still report.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val jsEventParams =
                    listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/experiments_initialized/jsonschema/1-0-0"
                        ),
                        mapOf(
                            "id" to "-aHNB2FOOK",
                            "name" to "experiments",
                            "value" to experiments.toString()
                        ),
                        mapOf(
                            "id" to "gmOAaJXmFQiI0auzUw4Df",
                            "name" to "experiments_summary",
                            "value" to experimentsSummary.joinToString(limit = 20)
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

                val jsUserProps = emptyList<Map<String, String>>()

                sendAvoEvent(
                    "8WFmJQzbFZ7WRiDrpiq52",
                    "experiments_initialized",
                    propList.map { it.toString() },
                    jsEventParams,
                    jsUserProps
                )
            }
            // In strict mode the first message is logged and the call returns early, so the event
            // is never logged, never reaches the inspector and is never sent to Snowplow.
            if (strict) {
                if (propList.isNotEmpty()) {
                    logger(propList[0].toString())
                    return
                }
            } else {
                // Without strict mode every message is logged and the event is always sent.
                for (property in propList) {
                    logger(property.toString())
                }
            }
        }
        // For logging and the inspector, the experiments are nested inline with global_context and
        // their own schema key. Snowplow gets them as a separate context entity instead.
        val eventProperties =
            mapOf(
                "schema" to "iglu:nl.ns/experiments_initialized/jsonschema/1-0-0",
                "experiments" to mapOf(
                    "test_id" to experiments.testId,
                    "test_description" to experiments.testDescription,
                    "test_variant" to experiments.testVariant,
                    "test_location" to experiments.testLocation,
                    "test_team" to experiments.testTeam,
                    "test_audience_id" to experiments.testAudienceId,
                    "test_tool" to experiments.testTool,
                    "global_context" to true,
                    "schema" to "iglu:nl.ns/experiments/jsonschema/1-0-3"
                ),
                "experiments_summary" to experimentsSummary,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            )
        // The debug log is written only outside production, after validation has passed in strict
        // mode.
        if (env != AvoEnv.PROD) {
            val loggedEventProperties = eventProperties.toMutableMap()
            val userProperties = emptyMap<String, Any?>().toMutableMap()

            val logString = StringBuilder()
            logString.append("[avo] Event Sent: experiments_initialized")
            logString.append(" Event Props: $loggedEventProperties")
            logString.append(" User Props: $userProperties")
            logger(logString.toString())
        }

        this.avoInspector?.let {
            try {

                val avoFunctionTrackSchemaFromEvent =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                avoFunctionTrackSchemaFromEvent.invoke(
                    it,
                    "experiments_initialized",
                    eventProperties,
                    "8WFmJQzbFZ7WRiDrpiq52",
                    "e0c32edce0b96bb8cf946518eaee871d52bbc0c7019ce273605f3528272c8299"
                )
            } catch (e: Exception) {
                // method not available in the version of Avo Inspector included in the SDK
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

            // the experiments are sent as a Snowplow context entity
            val contexts = ArrayList<Map<String, Any?>>()
            // A context entity keeps schema and data apart. The data carries the same experiment
            // fields as the inline map above, but without a schema key.
            contexts.add(
                mapOf(
                    "schema" to "iglu:nl.ns/experiments/jsonschema/1-0-3",
                    "data" to mapOf(
                        "test_id" to experiments.testId,
                        "test_description" to experiments.testDescription,
                        "test_variant" to experiments.testVariant,
                        "test_location" to experiments.testLocation,
                        "test_team" to experiments.testTeam,
                        "test_audience_id" to experiments.testAudienceId,
                        "test_tool" to experiments.testTool,
                        "global_context" to true
                    )
                )
            )
            // The payload leaves out experiments on purpose, because they travel only in contexts.
            snowplowDestination.trackSelfDescribingEvent(
                "iglu:nl.ns/experiments_initialized/jsonschema/1-0-0",
                mapOf(
                    "experiments_summary" to experimentsSummary,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying
                ),
                contexts
            )

    }

    /**
     * Exposes the custom destination so callers can use it directly.
     */
    val elrifen: ICustomDestination
        get() = this.customDestination

    /**
     * Exposes the Snowplow destination that every event method sends to.
     */
    val snowplow: AvoSnowplowDestination
        get() = this.snowplowDestination


    override fun globalContexts(
        purchaseIntentionContext: Avo.PurchaseIntentionContext?,
        screenContext: Avo.ScreenContext,
        consent: Avo.Consent?,
        experiments: Avo.Experiments?,
        personalizationContext: Avo.PersonalizationContext?,
        loginStatusContext: Avo.LoginStatusContext?,
        experimentsSession: Avo.ExperimentsSession?,
        loginStatusUnified: Avo.LoginStatusUnified?
    ) {
        // Validation and debug reporting run outside production, or in production only when Avo
        // debug is enabled. The event itself is still built and sent below in every environment.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val validationTaskList = mutableListOf<Any>()

            validationTaskList.addAll(
                mapScreenContext(screenContext)
            )


            // The same identifiers are passed to the inspector below, so the two must change
            // together.
            AvoEventSender.invoke("JTlmkld2yd0", "749f2b0b5383155ce8643a6e452ffdec212b30401c8831b7e23ebc66b0f68eae", validationTaskList)


            // Schema reporting needs an override outside production, or debug mode in production.
            // A non-production build with no override validates but reports nothing.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                // Calling toString on a null optional argument gives the text "null", so an absent
                // context is reported with that value instead of being left out.
                val packageProps = listOf<Map<String, String?>>(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/global_contexts/jsonschema/1-0-1"),
                    mapOf("id" to "hBpTkpzW-l", "name" to "purchase_intention_context", "value" to purchaseIntentionContext.toString()),
                    mapOf("id" to "6XC_KX_X7", "name" to "screen_context", "value" to screenContext.toString()),
                    mapOf("id" to "zTlT0-t-f", "name" to "consent", "value" to consent.toString()),
                    mapOf("id" to "-aHNB2FOOK", "name" to "experiments", "value" to experiments.toString()),
                    mapOf("id" to "O8flC-AjO", "name" to "personalization_context", "value" to personalizationContext.toString()),
                    mapOf("id" to "zebjlMmCajiM8qlCeribV", "name" to "login_status_context", "value" to loginStatusContext.toString()),
                    mapOf("id" to "22RPoY3PLDaGiSkHgIso-", "name" to "experiments_session", "value" to experimentsSession.toString()),
                    mapOf("id" to "JKQw3EQwnwsLjmVRyaLd-", "name" to "login_status_unified", "value" to loginStatusUnified.toString()),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )

                // This event declares no user properties, so the list is empty.
                val userPropTasks = listOf<Map<String, Map<String, Any?>?>>(
                    
                )

                sendAvoEvent(
                    "JTlmkld2yd0",
                    "global_contexts",
                    validationTaskList.map {
                        it.toString()
                    },
                    packageProps,
                    userPropTasks
                )
            }

            if (strict) {
                if (validationTaskList.isNotEmpty()) {
                    throw IllegalArgumentException(validationTaskList[0].toString())
                }
            } else {
                validationTaskList.forEach {
                    logger(it.toString())
                }
            }
        }

        // Every context key is present here even when its argument is null, with null fields
        // inside. Logs and the inspector therefore see the same keys on every call, while the
        // Snowplow contexts list below leaves absent ones out.
        val eventProps = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/global_contexts/jsonschema/1-0-1",
            "purchase_intention_context" to mapOf<String, Any?>(
                "subscription_type" to purchaseIntentionContext?.subscriptionType?.underlying,
                "global_context" to true,
                "schema" to "iglu:nl.ns/purchase_intention_context/jsonschema/1-0-2"
            ),
            "screen_context" to mapOf<String, Any?>(
                "screen_name" to screenContext.screenName.underlying,
                "global_context" to true,
                "schema" to "iglu:nl.ns/screen_context/jsonschema/1-0-1"
            ),
            "consent" to mapOf<String, Any?>(
                "consent_choice" to consent?.consentChoice,
                "onetrust_level" to consent?.onetrustLevel,
                "analytics_storage" to consent?.analyticsStorage,
                "personalization_storage" to consent?.personalizationStorage,
                "ad_storage" to consent?.adStorage,
                "app_advertiser_consent" to consent?.appAdvertiserConsent,
                "app_application_consent" to consent?.appApplicationConsent,
                "global_context" to true,
                "schema" to "iglu:nl.ns/consent/jsonschema/1-0-2"
            ),
            "experiments" to mapOf<String, Any?>(
                "test_id" to experiments?.testId,
                "test_description" to experiments?.testDescription,
                "test_variant" to experiments?.testVariant,
                "test_location" to experiments?.testLocation,
                "test_team" to experiments?.testTeam,
                "test_audience_id" to experiments?.testAudienceId,
                "test_tool" to experiments?.testTool,
                "global_context" to true,
                "schema" to "iglu:nl.ns/experiments/jsonschema/1-0-3"
            ),
            "personalization_context" to mapOf<String, Any?>(
                "elrifen_id" to personalizationContext?.elrifenId,
                "optimizely_id" to personalizationContext?.optimizelyId,
                "hashed_nsr_id_consumer" to personalizationContext?.hashedNsrIdConsumer,
                "hashed_email_consumer" to personalizationContext?.hashedEmailConsumer,
                "schema" to "iglu:nl.ns/personalization_context/jsonschema/1-0-1",
                "hashed_email_business" to personalizationContext?.hashedEmailBusiness,
                "hashed_nsr_id_business" to personalizationContext?.hashedNsrIdBusiness,
                "global_context" to true
            ),
            "login_status_context" to mapOf<String, Any?>(
                "logged_in_consumer" to loginStatusContext?.loggedInConsumer,
                "logged_in_business" to loginStatusContext?.loggedInBusiness,
                "global_context" to true,
                "schema" to "iglu:nl.ns/login_status_context/jsonschema/1-0-1"
            ),
            "experiments_session" to mapOf<String, Any?>(
                "experiments_summary" to experimentsSession?.experimentsSummary,
                "schema" to "iglu:nl.ns/experiments_session/jsonschema/1-0-0",
                "global_context" to true
            ),
            "login_status_unified" to mapOf<String, Any?>(
                "is_logged_in" to loginStatusUnified?.isLoggedIn,
                "ever_logged_in" to loginStatusUnified?.everLoggedIn,
                "login_types" to loginStatusUnified?.loginTypes?.map { it.underlying },
                "global_context" to true,
                "schema" to "iglu:nl.ns/login_status_unified/jsonschema/1-0-0"
            ),
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )

        // The map is empty because this event sets no user properties.
        val userProps = mapOf<String, Map<String, Any?>?>(

        )

        // Props are written through the logger only outside production.
        if (env != AvoEnv.PROD) {
            logger(
                "[avo] Event Sent: global_contexts Event Props: ${
                    eventProps.toMutableMap()
                } User Props: ${userProps.toMutableMap()}"
            )
        }

        // The inspector is optional and is reached only through reflection. When it is null, this
        // whole step is skipped.
        avoInspector?.let {
            try {
                // The lookup matches the exact name and parameter types. An inspector without this
                // signature throws NoSuchMethodException, which is caught below.
                val method = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.javaObjectType,
                    String::class.javaObjectType
                )

                // Without this, invoke can throw IllegalAccessException when the method is not
                // public.
                method.isAccessible = true

                // The event name and the two identifiers must match those given to AvoEventSender
                // above, so both paths report the same event.
                @Suppress("UNCHECKED_CAST")
                method.invoke(
                    it,
                    "global_contexts",
                    eventProps,
                    "JTlmkld2yd0",
                    "749f2b0b5383155ce8643a6e452ffdec212b30401c8831b7e23ebc66b0f68eae"
                )
            } catch (exception: Exception) {
                // Any failure here, including one thrown from inside the invoked method, is only
                // logged. Tracking then continues to Snowplow.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Each optional context is added only when its argument is non-null. Screen context is
        // always added because its parameter is non-null. With every optional argument null, the
        // list holds exactly one entry.
        val contexts = mutableListOf<Any>()
        
        // The value taken from subscriptionType here is not null-checked, unlike the eventProps
        // version, because it is only reached when the context exists.
        purchaseIntentionContext?.let {
            contexts.add(mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/purchase_intention_context/jsonschema/1-0-2",
                "data" to mapOf<String, Any?>(
                    "subscription_type" to it.subscriptionType.underlying,
                    "global_context" to true
                )
            ))
        }
        contexts.add(mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/screen_context/jsonschema/1-0-1",
            "data" to mapOf<String, Any?>(
                "screen_name" to screenContext.screenName.underlying,
                "global_context" to true
            )
        ))
        consent?.let {
            contexts.add(mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/consent/jsonschema/1-0-2",
                "data" to mapOf<String, Any?>(
                    "consent_choice" to it.consentChoice,
                    "onetrust_level" to it.onetrustLevel,
                    "analytics_storage" to it.analyticsStorage,
                    "personalization_storage" to it.personalizationStorage,
                    "ad_storage" to it.adStorage,
                    "app_advertiser_consent" to it.appAdvertiserConsent,
                    "app_application_consent" to it.appApplicationConsent,
                    "global_context" to true
                )
            ))
        }
        experiments?.let {
            contexts.add(mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/experiments/jsonschema/1-0-3",
                "data" to mapOf<String, Any?>(
                    "test_id" to it.testId,
                    "test_description" to it.testDescription,
                    "test_variant" to it.testVariant,
                    "test_location" to it.testLocation,
                    "test_team" to it.testTeam,
                    "test_audience_id" to it.testAudienceId,
                    "test_tool" to it.testTool,
                    "global_context" to true
                )
            ))
        }
        personalizationContext?.let {
            contexts.add(mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/personalization_context/jsonschema/1-0-1",
                "data" to mapOf<String, Any?>(
                    "elrifen_id" to it.elrifenId,
                    "optimizely_id" to it.optimizelyId,
                    "hashed_nsr_id_consumer" to it.hashedNsrIdConsumer,
                    "hashed_email_consumer" to it.hashedEmailConsumer,
                    "hashed_email_business" to it.hashedEmailBusiness,
                    "hashed_nsr_id_business" to it.hashedNsrIdBusiness,
                    "global_context" to true
                )
            ))
        }
        loginStatusContext?.let {
            contexts.add(mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/login_status_context/jsonschema/1-0-1",
                "data" to mapOf<String, Any?>(
                    "logged_in_consumer" to it.loggedInConsumer,
                    "logged_in_business" to it.loggedInBusiness,
                    "global_context" to true
                )
            ))
        }
        experimentsSession?.let {
            contexts.add(mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/experiments_session/jsonschema/1-0-0",
                "data" to mapOf<String, Any?>(
                    "experiments_summary" to it.experimentsSummary,
                    "global_context" to true
                )
            ))
        }
        // Each login type is sent as its underlying value. An empty list is sent as an empty list,
        // not as null.
        loginStatusUnified?.let {
            contexts.add(mapOf<String, Any?>(
                "schema" to "iglu:nl.ns/login_status_unified/jsonschema/1-0-0",
                "data" to mapOf<String, Any?>(
                    "is_logged_in" to it.isLoggedIn,
                    "ever_logged_in" to it.everLoggedIn,
                    "login_types" to it.loginTypes.map { type -> type.underlying },
                    "global_context" to true
                )
            ))
        }

        // The Snowplow event itself only carries the system properties; everything else goes as contexts
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/global_contexts/jsonschema/1-0-1",
            mapOf<String, Any?>(
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            contexts
        )
    }

	override fun homepageSavedTripsWidgetClick() {
        // Outside PROD this block always runs; in PROD it runs only when sampling allows it.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val groups = mutableListOf<Any>()
            AvoEventSender.invoke("xZxddFzoGGplMsif-DGIE","2f4d3e842fea904aef93dfe6a6c5cf05600ff99aa9cecc5aa58b2599362076ae", groups)

            // Outside PROD, tracking also needs the debugger to be non-null. In PROD,
            // sampling is asked again here, so it is consulted twice per call.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val groupsDebug = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/homepage_saved_trips_widget_click/jsonschema/1-0-0"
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
                // No pinned fields are sent for this event.
                val pinnedFields = listOf<Any>()
                // The collected messages go to the debugger as text
                val groupsVisible = groups.map { it.toString() }
                sendAvoEvent("xZxddFzoGGplMsif-DGIE","homepage_saved_trips_widget_click", groupsVisible, groupsDebug, pinnedFields)
            }
        }

        // These values use underlying, while the debug groups above use toString(), so the two
        // representations can differ.
        val eventProps = mapOf(
            "schema" to "iglu:nl.ns/homepage_saved_trips_widget_click/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )

        val userProps = mapOf<Any, Any>()
        // Event logging is limited to non-PROD environments.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: homepage_saved_trips_widget_click Event Props: ${eventProps} User Props: $userProps")
        }
        // The inspector is optional; when null this whole stage is skipped. It is held as Any and
        // reached by reflection, so no compile-time dependency on a particular inspector class is
        // needed here.
        avoInspector?.let {
            try {
                // getDeclaredMethod only finds a method declared on the runtime class itself, not
                // one inherited from a superclass. The four parameter types must match exactly, or
                // NoSuchMethodException is thrown.
                val method = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java
                )
                // Needed so invoke succeeds even when the method is not public.
                method.isAccessible = true
                method.invoke(
                    it,
                    "homepage_saved_trips_widget_click",
                    eventProps,
                    "xZxddFzoGGplMsif-DGIE",
                    "2f4d3e842fea904aef93dfe6a6c5cf05600ff99aa9cecc5aa58b2599362076ae"
                )
            } catch (ex: Exception) {
                // Any failure in lookup or invocation is logged and swallowed, so the Snowplow
                // send below still happens.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        val modifiedEventProps = mutableListOf<Map<String, Any?>>()
        // The schema is passed as a separate argument, so it is not repeated in this map.
        val activePlugins = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // This send runs on every call, whatever the environment or sampling result. Only the Avo
        // tracking above is gated.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/homepage_saved_trips_widget_click/jsonschema/1-0-0", activePlugins, modifiedEventProps
        )
	}
	/**
	 * Same flow as homepageSavedTripsWidgetClick, with its own event name, IDs and schema.
	 */
	override fun homepageSavedTripsWidgetToSaved() {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val groups = mutableListOf<Any>()
            AvoEventSender.invoke("-M4jtTyz4xhHrx0KQDHX6","5da107c0953412480f73c43725bc38ce9f165d2b90b7a5b2ae8d4f75c825f6cb", groups)

            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val groupsDebug = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/homepage_saved_trips_widget_to_saved/jsonschema/1-0-0"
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
                // No pinned fields are sent for this event.
                val pinnedFields = listOf<Any>()
                // The collected messages go to the debugger as text
                val groupsVisible = groups.map { it.toString() }
                sendAvoEvent("-M4jtTyz4xhHrx0KQDHX6","homepage_saved_trips_widget_to_saved", groupsVisible, groupsDebug, pinnedFields)
            }
        }

        val eventProps = mapOf(
            "schema" to "iglu:nl.ns/homepage_saved_trips_widget_to_saved/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )

        val userProps = mapOf<Any, Any>()
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: homepage_saved_trips_widget_to_saved Event Props: ${eventProps} User Props: $userProps")
        }
        // A null inspector skips this stage, and a failed reflective call is logged without
        // stopping the Snowplow send.
        avoInspector?.let {
            try {
                val method = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java
                )
                method.isAccessible = true
                method.invoke(
                    it,
                    "homepage_saved_trips_widget_to_saved",
                    eventProps,
                    "-M4jtTyz4xhHrx0KQDHX6",
                    "5da107c0953412480f73c43725bc38ce9f165d2b90b7a5b2ae8d4f75c825f6cb"
                )
            } catch (ex: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        val modifiedEventProps = mutableListOf<Map<String, Any?>>()
        val activePlugins = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // This send is unconditional, like the one in homepageSavedTripsWidgetClick.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/homepage_saved_trips_widget_to_saved/jsonschema/1-0-0", activePlugins, modifiedEventProps
        )
	}
	/**
	 * Same flow as homepageSavedTripsWidgetClick, with its own event name, IDs and schema.
	 */
	override fun journeyDetailSaveTrip() {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val groups = mutableListOf<Any>()
            AvoEventSender.invoke("G5WBZzKAgZ3a19WH4i4uQ","58465831fc16d7553ca6f1cf11669a0ab15550b343dc73a6370da8657d8fd8e5", groups)

            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val groupsDebug = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/journey_detail_save_trip/jsonschema/1-0-0"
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
                // No pinned fields are sent for this event.
                val pinnedFields = listOf<Any>()
                // The collected messages go to the debugger as text
                val groupsVisible = groups.map { it.toString() }
                sendAvoEvent("G5WBZzKAgZ3a19WH4i4uQ","journey_detail_save_trip", groupsVisible, groupsDebug, pinnedFields)
            }
        }

        val eventProps = mapOf(
            "schema" to "iglu:nl.ns/journey_detail_save_trip/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )

        val userProps = mapOf<Any, Any>()
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: journey_detail_save_trip Event Props: ${eventProps} User Props: $userProps")
        }
        // A null inspector skips this stage, and a failed reflective call is logged without
        // stopping the Snowplow send.
        avoInspector?.let {
            try {
                val method = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java
                )
                method.isAccessible = true
                method.invoke(
                    it,
                    "journey_detail_save_trip",
                    eventProps,
                    "G5WBZzKAgZ3a19WH4i4uQ",
                    "58465831fc16d7553ca6f1cf11669a0ab15550b343dc73a6370da8657d8fd8e5"
                )
            } catch (ex: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        val modifiedEventProps = mutableListOf<Map<String, Any?>>()
        val activePlugins = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // This send is unconditional, like the one in homepageSavedTripsWidgetClick.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/journey_detail_save_trip/jsonschema/1-0-0", activePlugins, modifiedEventProps
        )
	}
	

  /**
   * Sends journey_detail_set_notifications with platform, language and ns_environment to Avo, the
   * Inspector and Snowplow only. This event has no identify call and does not go to the custom
   * destination.
   */
  public override fun journeyDetailSetNotifications() {
    if (env != AvoEnv.PROD || shouldTrackInProd()) {
      // AvoEventSender gets this list, and it is then passed as text to the debugger.
      val events = mutableListOf<Any>()
      AvoEventSender.invoke(
        eventId = "FkaqcOvWB0h8fNPPMEpyI",
        hash =
            "eb64fa39a214cccf154d5b1c64385fbc2264d8e5485e6d26457491f24baef44f", messages = events)
      // Outside PROD, the debugger gets the event only when it is set. In PROD, only while it is
      // enabled. AvoEventSender above runs outside PROD even without a debugger.
      if (env != AvoEnv.PROD && debugger != null ||
          env == AvoEnv.PROD && shouldTrackInProd()) {
        sendAvoEvent(eventId = "FkaqcOvWB0h8fNPPMEpyI", eventName =
            "journey_detail_set_notifications", messages = events.map { it.toString() }, eventProperties = listOf(
            mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to
                "iglu:nl.ns/journey_detail_set_notifications/jsonschema/1-0-0"),
            mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
            mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
            mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to
                sysNsEnvironment.toString())), userProperties = listOf())
      }
    }
    // The schema URI is kept in props for the log line and the Inspector. The Snowplow call below
    // passes it separately instead.
    val props: Map<String, Any> = mapOf("schema" to
        "iglu:nl.ns/journey_detail_set_notifications/jsonschema/1-0-0", "platform" to
        sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to
        sysNsEnvironment.underlying)
    val userProps: Map<String, Any> = mapOf()
    // The event log line is written only outside PROD. Destinations are called in every
    // environment.
    if (env != AvoEnv.PROD) {
      logger("[avo] Event Sent: journey_detail_set_notifications Event Props: ${props.toMutableMap()} User Props: ${userProps.toMutableMap()}")
    }
    avoInspector?.let {
      try {
        // The Inspector method is looked up by name through reflection, so an Inspector build
        // without it still works. The lookup then throws, is caught and logged, and the Snowplow
        // and custom destinations still receive the event.
        val method = it::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent",
            String::class.java, Map::class.java, String::class.java, String::class.java)
        // getDeclaredMethod can return a non-public method, and invoke would fail on it without
        // this.
        method.isAccessible = true
        method.invoke(it, "journey_detail_set_notifications", props, "FkaqcOvWB0h8fNPPMEpyI",
            "eb64fa39a214cccf154d5b1c64385fbc2264d8e5485e6d26457491f24baef44f")
      } catch (e: Exception) {
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }

    // The schema URI goes as the first argument, so the data map repeats every property except
    // schema.
    snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/journey_detail_set_notifications/jsonschema/1-0-0",
        mapOf("platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment"
        to sysNsEnvironment.underlying), mutableListOf())
  }

  /**
   * Sends login_status_update for userId_. The user id goes to sendAvoEvent as a user property and
   * to both destinations through identify, but never into props.
   */
  public override fun loginStatusUpdate(userId_: String) {
    if (env != AvoEnv.PROD || shouldTrackInProd()) {
      val events = mutableListOf<Any>()
      AvoEventSender.invoke(
        eventId = "kKbme6FwF",
        hash =
            "136224d430288b822444c770bfaff4d3977ed004b0f04a316c477676a54ca974", messages = events)
      if (env != AvoEnv.PROD && debugger != null ||
          env == AvoEnv.PROD && shouldTrackInProd()) {
        sendAvoEvent(eventId = "kKbme6FwF", eventName = "login_status_update", messages = events.map { it.toString() }, eventProperties = listOf(
            mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to
                "iglu:nl.ns/login_status_update/jsonschema/1-0-0"),
            mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
            mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
            mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to
                sysNsEnvironment.toString())), userProperties = listOf(mapOf(
            "id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to
                userId_)))
      }
    }
    val props: Map<String, Any> = mapOf("schema" to
        "iglu:nl.ns/login_status_update/jsonschema/1-0-0", "platform" to sysPlatform.underlying,
        "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying)
    val userProps: Map<String, Any> = mapOf()
    if (env != AvoEnv.PROD) {
      logger("[avo] Event Sent: login_status_update Event Props: ${props.toMutableMap()} User Props: ${userProps.toMutableMap()}")
    }
    avoInspector?.let {
      try {
        val method = it::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent",
            String::class.java, Map::class.java, String::class.java, String::class.java)
        method.isAccessible = true
        method.invoke(it, "login_status_update", props, "kKbme6FwF",
            "136224d430288b822444c770bfaff4d3977ed004b0f04a316c477676a54ca974")
      } catch (e: Exception) {
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }

    // Identify runs before the Snowplow event is tracked, so that event is sent after the user id
    // has been set.
    snowplowDestination.identify(userId_)

    snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/login_status_update/jsonschema/1-0-0",
        mapOf("platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment"
        to sysNsEnvironment.underlying), mutableListOf())
    // The custom destination is identified here in the same order as Snowplow. It receives props,
    // which still include schema.
    customDestination.identify(userId_)
    customDestination.logEvent("login_status_update", props)
  }

  /**
   * Sends login_success with schema version 2-0-3. mijnnsVersion is required and customerEntity
   * may be null.
   */
  public override fun loginSuccess(
    userId_: String,
    mijnnsVersion: Avo.MijnnsVersion,
    customerEntity: Avo.CustomerEntity?
  ) {
    if (env != AvoEnv.PROD || shouldTrackInProd()) {
      val events = mutableListOf<Any>()
      AvoEventSender.invoke(
        eventId = "UeEGtZd-o7",
        hash =
            "0ffa497ba6017e3472a4ef6b8729aea82bcf5e150ce0fe6fb56b80f57f20dae7", messages = events)
      if (env != AvoEnv.PROD && debugger != null ||
          env == AvoEnv.PROD && shouldTrackInProd()) {
        sendAvoEvent(eventId = "UeEGtZd-o7", eventName = "login_success", messages = events.map { it.toString() }, eventProperties = listOf(
            mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to
                "iglu:nl.ns/login_success/jsonschema/2-0-3"),
            mapOf("id" to "lbXiVJSEQrn6", "name" to "mijnns_version", "value" to
                mijnnsVersion.toString()),
            mapOf("id" to "TQleINBSI93G", "name" to "customer_entity", "value" to
                customerEntity.toString()),
            mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
            mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
            mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to
                sysNsEnvironment.toString())), userProperties = listOf(mapOf(
            "id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to
                userId_)))
      }
    }
    // customerEntity is optional, so this map allows null values. A null customer entity is sent
    // as a null customer_entity to the Inspector, Snowplow and the custom destination.
    val props: Map<String, Any?> = mapOf("schema" to
        "iglu:nl.ns/login_success/jsonschema/2-0-3", "mijnns_version" to mijnnsVersion.underlying,
        "customer_entity" to customerEntity?.underlying, "platform" to sysPlatform.underlying,
        "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying)
    val userProps: Map<String, Any> = mapOf()
    if (env != AvoEnv.PROD) {
      logger("[avo] Event Sent: login_success Event Props: ${props.toMutableMap()} User Props: ${userProps.toMutableMap()}")
    }
    avoInspector?.let {
      try {
        val method = it::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent",
            String::class.java, Map::class.java, String::class.java, String::class.java)
        method.isAccessible = true
        method.invoke(it, "login_success", props, "UeEGtZd-o7",
            "0ffa497ba6017e3472a4ef6b8729aea82bcf5e150ce0fe6fb56b80f57f20dae7")
      } catch (e: Exception) {
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }

    snowplowDestination.identify(userId_)

    snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/login_success/jsonschema/2-0-3",
        mapOf("mijnns_version" to mijnnsVersion.underlying, "customer_entity" to
        customerEntity?.underlying, "platform" to sysPlatform.underlying, "language" to
        sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying), mutableListOf())
    customDestination.identify(userId_)
    customDestination.logEvent("login_success", props)
  }


    override fun logoutSuccess(mijnnsVersion: Avo.MijnnsVersion) {

        // region Validation outside production
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            // The list goes to the sender before the Inspector report. The report then receives a
            // new list, made by map, holding whatever this list contains at that point.
            var requestBody = mutableListOf<Any>()

            AvoEventSender.invoke(
                "6KPbzWfr6",
                "89618b52615006c5c9239dc983ca12bc6e71d252c0ba1b11ec4aff6ddf9029fa",
                requestBody
            )

            // Report the event and its properties for inspection
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                sendAvoEvent(
                    "6KPbzWfr6",
                    "logout_success",
                    requestBody.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/logout_success/jsonschema/1-0-1"),
                        mapOf("id" to "lbXiVJSEQrn6", "name" to "mijnns_version", "value" to mijnnsVersion.toString()),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()),
                    ),
                    emptyList(),
                )
            }
        }
        // endregion

        val eventProperties = mapOf<String, Any>(
            "schema" to "iglu:nl.ns/logout_success/jsonschema/1-0-1",
            "mijnns_version" to mijnnsVersion.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // Always empty here. It is used only in the log line below.
        val userProperties = emptyMap<String, Any>(
        )

        // region Avo logging
        if (env != AvoEnv.PROD) {
            // Copies are logged so that the printed maps are separate from the maps sent to the
            // destinations.
            val logProperties = eventProperties.toMutableMap()
            val logUserProperties = userProperties.toMutableMap()
            logger("[avo] Event Sent: logout_success Event Props: ${logProperties} User Props: ${logUserProperties}")
        }
        // endregion

        // region Avo Inspector
        avoInspector?.let {
            try {
                // getDeclaredMethod finds only methods declared on the runtime class itself, not
                // inherited ones. If the name or the four parameter types do not match,
                // NoSuchMethodException is thrown and caught below.
                val method = it::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // Lets a non-public method be invoked. Without it, invoke would throw
                // IllegalAccessException.
                method.isAccessible = true
                method.invoke(
                    it,
                    "logout_success",
                    eventProperties,
                    "6KPbzWfr6",
                    "89618b52615006c5c9239dc983ca12bc6e71d252c0ba1b11ec4aff6ddf9029fa"
                )
            } catch (_: Exception) {
                // Any failure in the lookup or the call is only logged. The event still reaches
                // the destinations below.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // endregion

        // region Other destinations
        val snowPlowEventProperties = mapOf<String, Any>(
            "mijnns_version" to mijnnsVersion.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // The schema is passed as its own argument here, so it is left out of the property map.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/logout_success/jsonschema/1-0-1", snowPlowEventProperties, mutableListOf())
        // Unidentify runs after the logout event is tracked, so that event is still sent with the
        // current identity.
        snowplowDestination.unidentify()
        // The custom destination receives the full map, including schema. It is unidentified only
        // after it has logged the event.
        customDestination.logEvent("logout_success", eventProperties)
        customDestination.unidentify()
        // endregion
    }

    /**
     * This event goes only to Snowplow. There is no custom destination call and no unidentify.
     */
    override fun modalityCardClick(uniqueName: String, elementType: String, redesign: Boolean) {

        // region Validation outside production
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            var requestBody = mutableListOf<Any>()

            AvoEventSender.invoke(
                "dtyRbaFLy5ang8z8epccN",
                "a7a4fee2ad9673f12cbddf29d7e18464acd40ac07786f7a2d73e193e64451ae6",
                requestBody
            )

            // Report the event and its properties for inspection
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                sendAvoEvent(
                    "dtyRbaFLy5ang8z8epccN",
                    "modality_card_click",
                    requestBody.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/modality_card_click/jsonschema/1-0-1"),
                        mapOf("id" to "bF4w0NCf7D4", "name" to "unique_name", "value" to uniqueName),
                        mapOf("id" to "XP-wQ8Diq01EP_5L1OoxC", "name" to "element_type", "value" to elementType),
                        mapOf("id" to "xBtUbEyHPRHEHzdxmZnYr", "name" to "redesign", "value" to redesign.toString()),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()),
                    ),
                    emptyList(),
                )
            }
        }
        // endregion

        val eventProperties = mapOf<String, Any>(
            "schema" to "iglu:nl.ns/modality_card_click/jsonschema/1-0-1",
            "unique_name" to uniqueName,
            "element_type" to elementType,
            "redesign" to redesign,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        val userProperties = emptyMap<String, Any>(
        )

        // region Avo logging
        if (env != AvoEnv.PROD) {
            val logProperties = eventProperties.toMutableMap()
            val logUserProperties = userProperties.toMutableMap()
            logger("[avo] Event Sent: modality_card_click Event Props: ${logProperties} User Props: ${logUserProperties}")
        }
        // endregion

        // region Avo Inspector
        avoInspector?.let {
            try {
                val method = it::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                method.isAccessible = true
                method.invoke(
                    it,
                    "modality_card_click",
                    eventProperties,
                    "dtyRbaFLy5ang8z8epccN",
                    "a7a4fee2ad9673f12cbddf29d7e18464acd40ac07786f7a2d73e193e64451ae6"
                )
            } catch (_: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // endregion

        // region Other destinations
        val snowPlowEventProperties = mapOf<String, Any>(
            "unique_name" to uniqueName,
            "element_type" to elementType,
            "redesign" to redesign,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // The Snowplow properties omit the schema key because the schema is the first argument.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/modality_card_click/jsonschema/1-0-1", snowPlowEventProperties, mutableListOf())
        // endregion
    }

    /**
     * clickText and clickDestination may be null. The maps below are typed Any? so that the nulls
     * pass through unchanged.
     */
    override fun navigationClick(elementType: String, clickText: String?, clickDestination: String?, uniqueName: String) {

        // region Validation outside production
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            var requestBody = mutableListOf<Any>()

            AvoEventSender.invoke(
                "gy-9PD9SuQR0Hb4BjcUxV",
                "7de12e80b907aee580ad305dc5ba2696db05fb82e6bf7016b84b18f5293abb79",
                requestBody
            )

            // Report the event and its properties for inspection
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                // Null click values are reported to the Inspector as the string "null" through
                // toString(). The event and Snowplow maps keep the actual null.
                sendAvoEvent(
                    "gy-9PD9SuQR0Hb4BjcUxV",
                    "navigation_click",
                    requestBody.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/navigation_click/jsonschema/1-0-0"),
                        mapOf("id" to "XP-wQ8Diq01EP_5L1OoxC", "name" to "element_type", "value" to elementType),
                        mapOf("id" to "TFD27fnuBpN-", "name" to "click_text", "value" to clickText.toString()),
                        mapOf("id" to "ZRYtNJDfVeyb", "name" to "click_destination", "value" to clickDestination.toString()),
                        mapOf("id" to "bF4w0NCf7D4", "name" to "unique_name", "value" to uniqueName),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString()),
                    ),
                    emptyList(),
                )
            }
        }
        // endregion

        val eventProperties = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/navigation_click/jsonschema/1-0-0",
            "element_type" to elementType,
            "click_text" to clickText,
            "click_destination" to clickDestination,
            "unique_name" to uniqueName,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        val userProperties = emptyMap<String, Any>(
        )

        // region Avo logging
        if (env != AvoEnv.PROD) {
            val logProperties = eventProperties.toMutableMap()
            val logUserProperties = userProperties.toMutableMap()
            logger("[avo] Event Sent: navigation_click Event Props: ${logProperties} User Props: ${logUserProperties}")
        }
        // endregion

        // region Avo Inspector
        avoInspector?.let {
            try {
                val method = it::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                method.isAccessible = true
                method.invoke(
                    it,
                    "navigation_click",
                    eventProperties,
                    "gy-9PD9SuQR0Hb4BjcUxV",
                    "7de12e80b907aee580ad305dc5ba2696db05fb82e6bf7016b84b18f5293abb79"
                )
            } catch (_: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // endregion

        // region Other destinations
        val snowPlowEventProperties = mapOf<String, Any?>(
            "element_type" to elementType,
            "click_text" to clickText,
            "click_destination" to clickDestination,
            "unique_name" to uniqueName,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        // The version 1-0-0 schema must match the schema value in the event map and in the
        // Inspector report. All three are literals, so a change to one must be made to the others.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/navigation_click/jsonschema/1-0-0", snowPlowEventProperties, mutableListOf())
        // endregion
    }


    override fun nbaSuccess(
        ucId: String,
        ucVariant: String,
        ucLocation: String,
        ) {
        // Validation and the inspector report run before the event is logged or tracked, so the
        // rule ids that AvoEventSender fills in are ready when sendAvoEvent reads them.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val ruleIds: MutableList<String> = mutableListOf()
            // The event id and hash passed here must match the ones given to the reflective
            // inspector call further down for the same event.
            AvoEventSender.invoke("OcvSS16e-Le", "35723c438d8109d2a46cb04407079e9d894d1dfbb0ca19b80bf8faf39a0e70f8", ruleIds)

            // The inner check is narrower than the outer one: outside production the inspector
            // payload is built only when the debugger is set, while in production it depends on
            // debugging alone.
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {

                // Every value in this list is a string, so the system enums are sent through
                // toString rather than as their underlying values.
                val eventProperties: List<Map<String, String>> = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/nba_success/jsonschema/1-0-0"
                    ),
                    mapOf(
                        "id" to "gbSQirnPl",
                        "name" to "uc_id",
                        "value" to ucId
                    ),
                    mapOf(
                        "id" to "7OXAcO_7A",
                        "name" to "uc_variant",
                        "value" to ucVariant
                    ),
                    mapOf(
                        "id" to "Am6PkQ_Uo",
                        "name" to "uc_location",
                        "value" to ucLocation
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
                    ),
                )

                val userProperties: List<Map<String, String>> = emptyList()

                sendAvoEvent("OcvSS16e-Le", "nba_success", ruleIds, eventProperties, userProperties)
            }
        }

        val eventProperties: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/nba_success/jsonschema/1-0-0",
            "uc_id" to ucId,
            "uc_variant" to ucVariant,
            "uc_location" to ucLocation,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProperties: Map<String, Any?> = emptyMap()
        // Event and user properties are logged in every environment except production, whatever
        // the debug setting is.
        if ((env != AvoEnv.PROD)) {
            logger(
                "[avo] Event Sent: nba_success Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}"
            )
        }

        // The inspector is looked up by reflection, so a build without it, or without this method,
        // still tracks the event. Any lookup or invocation failure only logs a message.
        avoInspector?.also { instance ->
            try {
                val method = instance::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // The method may not be public, so access checks are turned off before it is
                // invoked.
                method.isAccessible = true
                method.invoke(instance, "nba_success", eventProperties, "OcvSS16e-Le", "35723c438d8109d2a46cb04407079e9d894d1dfbb0ca19b80bf8faf39a0e70f8")
            } catch (e: Exception) {
                logger(
                    "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                )
            }
        }

        // This list is always empty here and is separate from the list used for validation above.
        val ruleIds: MutableList<String> = mutableListOf(
            
        )

        // The Snowplow payload omits the "schema" key because the schema URI is passed as its own
        // argument. The custom destination below gets the full map with schema included.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/nba_success/jsonschema/1-0-0",
            mapOf(
                    "uc_id" to ucId,
                    "uc_variant" to ucVariant,
                    "uc_location" to ucLocation,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying,
            ),
            ruleIds,
        )
        customDestination.logEvent("nba_success", eventProperties)
    }

    override fun nbaView(
        ucId: String,
        ucVariant: String,
        ucName: String?,
        bcInteractionId: String?,
    ) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val ruleIds: MutableList<String> = mutableListOf()
            AvoEventSender.invoke("QJN-6_MntPF", "9e5155d49a6ef36a33b119579a6755a5f45f60a1417de549317737389bde1896", ruleIds)

            // As in nbaSuccess, outside production this block runs only when the debugger is
            // set.
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {

                val eventProperties: List<Map<String, String>> = listOf(
                    mapOf(
                        "id" to "4-eTlbcITN",
                        "name" to "schema",
                        "value" to "iglu:nl.ns/nba_view/jsonschema/1-0-5"
                    ),
                    mapOf(
                        "id" to "gbSQirnPl",
                        "name" to "uc_id",
                        "value" to ucId
                    ),
                    mapOf(
                        "id" to "7OXAcO_7A",
                        "name" to "uc_variant",
                        "value" to ucVariant
                    ),
                    mapOf(
                        "id" to "SnbzGw91vYEjK_-uAfxau",
                        "name" to "uc_name",
                        "value" to ucName.toString()
                    ),
                    mapOf(
                        "id" to "wLBBYJ4_yksXyt0QEPGl3",
                        "name" to "bc_interaction_id",
                        "value" to bcInteractionId.toString()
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
                    ),
                )

                val userProperties: List<Map<String, String>> = emptyList()

                sendAvoEvent("QJN-6_MntPF", "nba_view", ruleIds, eventProperties, userProperties)
            }
        }

        // The nullable ucName and bcInteractionId stay null in this map and in the Snowplow map.
        val eventProperties: Map<String, Any?> = mapOf(
            "schema" to "iglu:nl.ns/nba_view/jsonschema/1-0-5",
            "uc_id" to ucId,
            "uc_variant" to ucVariant,
            "uc_name" to ucName,
            "bc_interaction_id" to bcInteractionId,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )
        val userProperties: Map<String, Any?> = emptyMap()
        if ((env != AvoEnv.PROD)) {
            logger(
                "[avo] Event Sent: nba_view Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}"
            )
        }

        avoInspector?.also { instance ->
            try {
                val method = instance::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                method.isAccessible = true
                // The id and hash must match the pair used for validation at the start of nbaView.
                method.invoke(instance, "nba_view", eventProperties, "QJN-6_MntPF", "9e5155d49a6ef36a33b119579a6755a5f45f60a1417de549317737389bde1896")
            } catch (e: Exception) {
                logger(
                    "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                )
            }
        }

        val ruleIds: MutableList<String> = mutableListOf(
            
        )

        // The schema version 1-0-5 must stay the same here, in the inspector list and in the
        // logged map.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/nba_view/jsonschema/1-0-5",
            mapOf(
                    "uc_id" to ucId,
                    "uc_variant" to ucVariant,
                    "uc_name" to ucName,
                    "bc_interaction_id" to bcInteractionId,
                    "platform" to sysPlatform.underlying,
                    "language" to sysLanguage.underlying,
                    "ns_environment" to sysNsEnvironment.underlying,
            ),
            ruleIds,
        )
        customDestination.logEvent("nba_view", eventProperties)
    }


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
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val traits = mutableListOf<Any>()
            traits.addAll(mapItems(items))
            AvoEventSender.invoke("AVPCdJ0ONj2", "0be16c7bcc294a7cb339c6fc094c5518bd758eff8d0914209d7cc5f9a187cf9f", traits)
            // Properties go to the debugger only when the debugger exists outside PROD, or when
            // PROD runs in debug mode.
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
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
                // The validation messages go to the debugger as text.
                val messages = traits.map { trait ->
                    trait.toString()
                }
                sendAvoEvent("AVPCdJ0ONj2", "purchase", messages, allProperties, userProps)
            }
            // Strict mode only looks at the first trait. Non-strict mode goes through them all.
            if (strict) {
                if (traits.isNotEmpty()) {
                    throw IllegalArgumentException(traits[0].toString())
                }
            } else {
                for (item in traits) {
                    logger(item.toString())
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
        if (env == AvoEnv.PROD && !shouldTrackInProd()) {
            // skip Avo
        } else {
            val eventProperties = ArrayList<Any>()
            eventProperties.addAll(mapItems(items))

            AvoEventSender.invoke("AVPCdJ0ONj2.2WAjGcSxBAXSqa3wZJqt1", "042d8bb13fb36cda316d882b2cdaf3752fc941bacdbd84d74096808e01488bb6", eventProperties)
            // In PROD the inspector branch runs only when shouldTrackInProd() is true; outside
            // PROD it runs only while the debugger is set, so a plain debug build skips
            // sendAvoEvent here.
            if (((env != AvoEnv.PROD) && debugger != null) || ((env == AvoEnv.PROD) && shouldTrackInProd())) {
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
                // the collected entries go to the debugger
                messages.addAll(eventProperties)

                sendAvoEvent("AVPCdJ0ONj2.2WAjGcSxBAXSqa3wZJqt1", "purchase", messages, eventProps, userProperties)
            }
            // With strict set, the first collected entry throws before the payload maps are built.
            // Without it, each entry is logged, and the event is still sent.
            if (strict) {
                if (eventProperties.isNotEmpty()) throw IllegalArgumentException(eventProperties[0].toString())
            } else {
                eventProperties.forEach { logger(it.toString()) }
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
        if (env == AvoEnv.PROD && !shouldTrackInProd()) {
            // skip Avo
        } else {
            val eventProperties = ArrayList<Any>()

            AvoEventSender.invoke("wubhhpkiKqv", "daa0b921d3ca59e9749fb514628d8fb99c1e4b003b62fd36abd846c03a07f428", eventProperties)
            // The gate is the same as in purchaseNsApp: PROD needs the inspector enabled, and
            // other environments need the debugger.
            if (((env != AvoEnv.PROD) && debugger != null) || ((env == AvoEnv.PROD) && shouldTrackInProd())) {
                val eventProps = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/push_consent/jsonschema/1-0-0"),
                    mapOf("id" to "mE3yslcjncEm", "name" to "push_consent_status", "value" to pushConsentStatus.joinToString(limit = 20)),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                val userProperties = listOf<Any>()
                val messages = ArrayList<Any>(eventProperties.size)
                // the collected entries go to the debugger
                messages.addAll(eventProperties)

                sendAvoEvent("wubhhpkiKqv", "push_consent", messages, eventProps, userProperties)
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


    override fun reisregisseurChangePermission(permissions: List<String?>) {
        // Validation and inspector reporting run outside PROD, or in PROD only when the inspector
        // is enabled. Tracking below always happens whatever this decides.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = ArrayList<Any>()
            AvoEventSender.invoke(
                "TjGfck4PwVP",
                "ff1dad245afc35261473eab8afd204d6aeb8c70d6eb26473053eb6d38c410a5a",
                messages,
            )
            // The inspector call needs an inspector instance outside PROD, but in PROD it needs
            // only the enabled flag. Both branches must stay in step with the outer check, or
            // AvoEventSender runs with nothing to report to.
            if ((env != AvoEnv.PROD && debugger != null) ||
                (env == AvoEnv.PROD && shouldTrackInProd())
            ) {
                sendAvoEvent(
                    "TjGfck4PwVP",
                    "reisregisseur_change_permission",
                    messages.map { message -> message.toString() },
                    listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/reisregisseur_change_permission/jsonschema/1-0-0",
                        ),
                        mapOf(
                            "id" to "b6ebejYlEx2Y",
                            "name" to "permissions",
                            "value" to permissions.joinToString(limit = 20),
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
                    ),
                    emptyList<Map<String, Any>>(),
                )
            }
        }
        // Unlike the Snowplow payload below, this map repeats the schema URI under "schema". The
        // inspector schema is derived from it, so it must match the URI passed to
        // trackSelfDescribingEvent.
        val eventProperties =
            mapOf(
                "schema" to "iglu:nl.ns/reisregisseur_change_permission/jsonschema/1-0-0",
                "permissions" to permissions,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            )
        val userProperties: Map<String, Any?> = emptyMap()
        // Props are logged only outside PROD, so production builds never print the permissions
        // list.
        if (env != AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: reisregisseur_change_permission Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
        }
        // The field is copied to a local so the null check and the reflective call see the same
        // reference.
        val inspector = avoInspector
        if (inspector != null) {
            // Looked up reflectively so that inspector versions without this method are tolerated
            try {
                // getDeclaredMethod only sees methods declared on the inspector's own class, so a
                // matching method inherited from a superclass is not found and lands in the catch
                // below.
                val method =
                    inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                // This is needed because the looked-up method may not be public.
                method.isAccessible = true
                method.invoke(
                    inspector,
                    "reisregisseur_change_permission",
                    eventProperties,
                    "TjGfck4PwVP",
                    "ff1dad245afc35261473eab8afd204d6aeb8c70d6eb26473053eb6d38c410a5a",
                )
            } catch (e: Exception) {
                // Any exception here is swallowed and only logged, so a failing inspector never
                // stops the event from reaching Snowplow below.
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // The schema URI travels separately here, so it is left out of the data map. The empty
        // list means no extra contexts are attached.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/reisregisseur_change_permission/jsonschema/1-0-0",
            mapOf(
                "permissions" to permissions,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            ArrayList(),
        )
    }

    /**
     * This follows the same steps as reisregisseurChangePermission but carries no event-specific
     * properties. The payload holds only the platform, language and environment values.
     */
    override fun savedTripsDelete() {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = ArrayList<Any>()
            AvoEventSender.invoke(
                "GWF0VRy4aTsqeeSr-BeUY",
                "c996ba2580d8213d3f75b62e287b26fc78f03d4a7d94adb92518ccfd3dd89687",
                messages,
            )
            // This uses the same PROD and non-PROD split as above, so the inspector is reached
            // only under these conditions.
            if ((env != AvoEnv.PROD && debugger != null) ||
                (env == AvoEnv.PROD && shouldTrackInProd())
            ) {
                sendAvoEvent(
                    "GWF0VRy4aTsqeeSr-BeUY",
                    "saved_trips_delete",
                    messages.map { message -> message.toString() },
                    listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/saved_trips_delete/jsonschema/1-0-0",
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
                    ),
                    emptyList<Map<String, Any>>(),
                )
            }
        }
        val eventProperties =
            mapOf(
                "schema" to "iglu:nl.ns/saved_trips_delete/jsonschema/1-0-0",
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            )
        val userProperties: Map<String, Any?> = emptyMap()
        if (env != AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_delete Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
        }
        // If the inspector is absent or lacks the method, the event is still sent to Snowplow.
        val inspector = avoInspector
        if (inspector != null) {
            // Looked up reflectively so that inspector versions without this method are tolerated
            try {
                val method =
                    inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                method.isAccessible = true
                method.invoke(
                    inspector,
                    "saved_trips_delete",
                    eventProperties,
                    "GWF0VRy4aTsqeeSr-BeUY",
                    "c996ba2580d8213d3f75b62e287b26fc78f03d4a7d94adb92518ccfd3dd89687",
                )
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // The schema URI must stay identical to the one in eventProperties and the inspector list
        // above.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/saved_trips_delete/jsonschema/1-0-0",
            mapOf(
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            ArrayList(),
        )
    }

    /**
     * This has the same shape as savedTripsDelete, differing only in the event name, identifiers
     * and schema URI.
     */
    override fun savedTripsExtraOptions() {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = ArrayList<Any>()
            AvoEventSender.invoke(
                "Ti5BO-yLP2YGja0B-2uIp",
                "9cfd710f6a2422716b8c539327a1b88e1bc4463454ece2784725beb349ff2e06",
                messages,
            )
            // This uses the same inspector gating as the other events.
            if ((env != AvoEnv.PROD && debugger != null) ||
                (env == AvoEnv.PROD && shouldTrackInProd())
            ) {
                sendAvoEvent(
                    "Ti5BO-yLP2YGja0B-2uIp",
                    "saved_trips_extra_options",
                    messages.map { message -> message.toString() },
                    listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/saved_trips_extra_options/jsonschema/1-0-0",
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
                    ),
                    emptyList<Map<String, Any>>(),
                )
            }
        }
        val eventProperties =
            mapOf(
                "schema" to "iglu:nl.ns/saved_trips_extra_options/jsonschema/1-0-0",
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            )
        val userProperties: Map<String, Any?> = emptyMap()
        if (env != AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_extra_options Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}")
        }
        // The field is read once into a local so the check and the call use one reference.
        val inspector = avoInspector
        if (inspector != null) {
            // Looked up reflectively so that inspector versions without this method are tolerated
            try {
                val method =
                    inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                    )
                method.isAccessible = true
                method.invoke(
                    inspector,
                    "saved_trips_extra_options",
                    eventProperties,
                    "Ti5BO-yLP2YGja0B-2uIp",
                    "9cfd710f6a2422716b8c539327a1b88e1bc4463454ece2784725beb349ff2e06",
                )
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // The schema URI is kept in step with the one in eventProperties above.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/saved_trips_extra_options/jsonschema/1-0-0",
            mapOf(
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying,
            ),
            ArrayList(),
        )
    }


    /**
     * Same three-stage flow in every event: debugger validation (non-production, or production
     * with debug enabled), then a log and inspector report, then the Snowplow send. Only the
     * Snowplow send, plus the inspector report when an inspector is set, happens on every call.
     */
    override fun savedTripsModalCancel() {
        // In production the debugger path runs only when debug is enabled. Outside production it
        // always runs.
        if (env !== AvoEnv.PROD || shouldTrackInProd()) {
            val eventSchema: MutableList<Any> = mutableListOf()
            AvoEventSender.invoke("_KT4CbBxFRYAYm5Y_uisk", "9d343516b2005ddb0279ab9ac9307a42a4a7b6f00b2bc399910e9f08859ca6a5", eventSchema)
            // Validations go to the debugger only when it is set outside production, or while it
            // is enabled in production. A non-production build without a debugger builds
            // the schema but skips this step.
            if ((env != AvoEnv.PROD && debugger != null) || (env === AvoEnv.PROD && shouldTrackInProd())) {
                // Each entry pairs a fixed property id with its name and current value. The ids
                // repeat across events because the properties are shared, and the values here use
                // toString() rather than underlying.
                val validations = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_modal_cancel/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                sendAvoEvent("_KT4CbBxFRYAYm5Y_uisk", "saved_trips_modal_cancel", eventSchema.map { it.toString() }, validations, listOf())
            }
        }

        // Unlike the Snowplow map below, this map includes the schema URI, so the inspector and
        // the log see it as an ordinary property.
        val eventSignatures: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/saved_trips_modal_cancel/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)
        // Always empty, because these events carry no user properties. It exists so the log line
        // keeps the same shape as other events.
        val userSignatures: Map<String, Any> = mapOf()
        // The log is written only outside production, and the debugger flag does not turn it on in
        // production.
        if (env !== AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_modal_cancel Event Props: ${eventSignatures.toMutableMap()} User Props: ${userSignatures.toMutableMap()}")
        }
        // Copied into a local so the null check and the reflective calls below use the same
        // reference, even if the field is reassigned.
        val inspector = avoInspector
        if (inspector != null) {
            // The inspector is typed Any?, so its method is looked up by name and exact parameter
            // types. If an inspector lacks this signature, or any step throws, only a message is
            // logged and the event still reaches Snowplow.
            try {
                val tracker = inspector.javaClass
                // getDeclaredMethod finds only methods declared on the runtime class itself, not
                // inherited ones.
                val trackSchemaFromEvent = tracker.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Allows the call even when the method is not public.
                trackSchemaFromEvent.setAccessible(true)
                trackSchemaFromEvent.invoke(inspector, "saved_trips_modal_cancel", eventSignatures, "_KT4CbBxFRYAYm5Y_uisk", "9d343516b2005ddb0279ab9ac9307a42a4a7b6f00b2bc399910e9f08859ca6a5")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Snowplow properties; the schema is passed separately
        val snowplowPropsTransformed: Map<String, Any> = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)

        // An empty holder is passed to the destination on every call. This class never fills it or
        // reads it.
        val concreteDestinationValidationsHolder: MutableList<Map<String, Any?>> = mutableListOf()
        // Sent on every call, in any environment, whatever the debug state or inspector outcome.
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/saved_trips_modal_cancel/jsonschema/1-0-0", snowplowPropsTransformed, concreteDestinationValidationsHolder)
    }

    /**
     * Same flow as savedTripsModalCancel, with this event's id, hash and schema URI.
     */
    override fun savedTripsModalExtraOptions() {
        if (env !== AvoEnv.PROD || shouldTrackInProd()) {
            val eventSchema: MutableList<Any> = mutableListOf()
            // The id and hash passed here must match the ones given to sendAvoEvent and the
            // inspector below, or the reports for one call no longer line up.
            AvoEventSender.invoke("wyIPCCZxIA09nZQRAdHXS", "bfe6ef24b1606194d11db4ff297a685a81f3177ff3a71e69a35527719942453b", eventSchema)
            if ((env != AvoEnv.PROD && debugger != null) || (env === AvoEnv.PROD && shouldTrackInProd())) {
                val validations = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_modal_extra_options/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                sendAvoEvent("wyIPCCZxIA09nZQRAdHXS", "saved_trips_modal_extra_options", eventSchema.map { it.toString() }, validations, listOf())
            }
        }

        val eventSignatures: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/saved_trips_modal_extra_options/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)
        val userSignatures: Map<String, Any> = mapOf()
        if (env !== AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_modal_extra_options Event Props: ${eventSignatures.toMutableMap()} User Props: ${userSignatures.toMutableMap()}")
        }
        val inspector = avoInspector
        if (inspector != null) {
            try {
                val tracker = inspector.javaClass
                val trackSchemaFromEvent = tracker.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                trackSchemaFromEvent.setAccessible(true)
                trackSchemaFromEvent.invoke(inspector, "saved_trips_modal_extra_options", eventSignatures, "wyIPCCZxIA09nZQRAdHXS", "bfe6ef24b1606194d11db4ff297a685a81f3177ff3a71e69a35527719942453b")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Snowplow properties; the schema is passed separately
        val snowplowPropsTransformed: Map<String, Any> = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)

        val concreteDestinationValidationsHolder: MutableList<Map<String, Any?>> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/saved_trips_modal_extra_options/jsonschema/1-0-0", snowplowPropsTransformed, concreteDestinationValidationsHolder)
    }

    /**
     * Same flow as savedTripsModalCancel, with this event's id, hash and schema URI.
     */
    override fun savedTripsModalSaveNotifications() {
        if (env !== AvoEnv.PROD || shouldTrackInProd()) {
            val eventSchema: MutableList<Any> = mutableListOf()
            // The id and hash passed here must match the ones given to sendAvoEvent and the
            // inspector below, or the reports for one call no longer line up.
            AvoEventSender.invoke("2pkuzlyQb86c--cDV-xBc", "7940db2cdb440bd4584d7affc27f2e4ced960b39eae35c9fdb80fb5fa471bcb7", eventSchema)
            if ((env != AvoEnv.PROD && debugger != null) || (env === AvoEnv.PROD && shouldTrackInProd())) {
                val validations = listOf(
                    mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_modal_save_notifications/jsonschema/1-0-0"),
                    mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                    mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                    mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                )
                sendAvoEvent("2pkuzlyQb86c--cDV-xBc", "saved_trips_modal_save_notifications", eventSchema.map { it.toString() }, validations, listOf())
            }
        }

        val eventSignatures: Map<String, Any> = mapOf(
            "schema" to "iglu:nl.ns/saved_trips_modal_save_notifications/jsonschema/1-0-0",
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)
        val userSignatures: Map<String, Any> = mapOf()
        if (env !== AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: saved_trips_modal_save_notifications Event Props: ${eventSignatures.toMutableMap()} User Props: ${userSignatures.toMutableMap()}")
        }
        val inspector = avoInspector
        if (inspector != null) {
            try {
                val tracker = inspector.javaClass
                val trackSchemaFromEvent = tracker.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                trackSchemaFromEvent.setAccessible(true)
                trackSchemaFromEvent.invoke(inspector, "saved_trips_modal_save_notifications", eventSignatures, "2pkuzlyQb86c--cDV-xBc", "7940db2cdb440bd4584d7affc27f2e4ced960b39eae35c9fdb80fb5fa471bcb7")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Snowplow properties; the schema is passed separately
        val snowplowPropsTransformed: Map<String, Any> = mapOf(
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying)

        val concreteDestinationValidationsHolder: MutableList<Map<String, Any?>> = mutableListOf()
        snowplowDestination.trackSelfDescribingEvent("iglu:nl.ns/saved_trips_modal_save_notifications/jsonschema/1-0-0", snowplowPropsTransformed, concreteDestinationValidationsHolder)
    }


    override fun savedTripsSaveChanges() {
        // Outside PROD this block always runs. In PROD it runs only when shouldTrackInProd() is true.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = mutableListOf<Any>()
            AvoEventSender.invoke("gyNE9rYztLmsSuKqM7E0M", "2f6480acde2d5d545c89a1e8f3575ec9a2a66a8a8090de6bf38eb41e04b8c53a", messages)
            // The outer check already passed, so this sends only when a debug instance exists
            // outside PROD, or when the second shouldTrackInProd() call also passes in PROD.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                sendAvoEvent("gyNE9rYztLmsSuKqM7E0M", "saved_trips_save_changes", messages.map { it }, listOf(mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_save_changes/jsonschema/1-0-0"), mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()), mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()), mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())), emptyList())
            }
        }

        // Built even when the debug branch above is skipped, so logging, the inspector and
        // Snowplow run for every call, sampled or not.
        val params = mapOf("schema" to "iglu:nl.ns/saved_trips_save_changes/jsonschema/1-0-0", "platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying)
        val userProps = emptyMap<String, Any?>()

        // Event payloads are written to the logger only outside PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: saved_trips_save_changes Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        // Inspector versions without this method are reported through the logger
        avoInspector?.run {
            try {
                // Looked up by name on each call. Any failure here, including a missing method or
                // an exception from the invoked method, only logs and never stops the Snowplow
                // send below.
                val method = this::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Needed because getDeclaredMethod may return a non-public member, which invoke
                // would otherwise reject.
                method.isAccessible = true
                method.invoke(this, "saved_trips_save_changes", params, "gyNE9rYztLmsSuKqM7E0M", "2f6480acde2d5d545c89a1e8f3575ec9a2a66a8a8090de6bf38eb41e04b8c53a")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Unlike params, this payload leaves out "schema", since the schema URI is passed as the
        // first argument.
        snowplow.trackSelfDescribingEvent("iglu:nl.ns/saved_trips_save_changes/jsonschema/1-0-0", mapOf("platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying), mutableListOf())
    }

    override fun screenView(screenName: Avo.ScreenName) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = mutableListOf<Any>()
            AvoEventSender.invoke("mQp20YgQV4n", "01e3c6ed8896bb73c79409b0f8f263f6dcccb9cebcac8d30ad4788354422d6d6", messages)
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                // The debug payload uses toString() of each property, while params and Snowplow
                // use underlying, so the two may differ.
                sendAvoEvent("mQp20YgQV4n", "screen_view", messages.map { it }, listOf(mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/screen_view/jsonschema/1-0-11"), mapOf("id" to "G_45fN6Pj", "name" to "screen_name", "value" to screenName.toString()), mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()), mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()), mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())), emptyList())
            }
        }

        val params = mapOf("schema" to "iglu:nl.ns/screen_view/jsonschema/1-0-11", "screen_name" to screenName.underlying, "platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying)
        val userProps = emptyMap<String, Any?>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: screen_view Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        // Inspector versions without this method are reported through the logger
        avoInspector?.run {
            try {
                val method = this::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(this, "screen_view", params, "mQp20YgQV4n", "01e3c6ed8896bb73c79409b0f8f263f6dcccb9cebcac8d30ad4788354422d6d6")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        snowplow.trackSelfDescribingEvent("iglu:nl.ns/screen_view/jsonschema/1-0-11", mapOf("screen_name" to screenName.underlying, "platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying), mutableListOf())

        // Only screen_view also reaches elrifen, and it gets params including "schema", not the
        // Snowplow map.
        elrifen.logEvent("screen_view", params)
    }

    /**
     * Replaces the constructor's logger. Later log lines go to the new one.
     */
    fun setAvoLogger(logger: (String) -> Unit) {
        this.logger = logger
    }

    /**
     * Must be called before the first event. Calling it again overwrites all three values for
     * later events.
     */
    override fun setSystemProperties(platform: Avo.Platform, language: Avo.Language, nsEnvironment: Avo.NsEnvironment) {
        this.sysPlatform = platform
        this.sysLanguage = language
        this.sysNsEnvironment = nsEnvironment
    }

    /**
     * uniqueName and elementType go to every destination unchanged, without any checks.
     */
    override fun swipe(uniqueName: String, elementType: String) {
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = mutableListOf<Any>()
            AvoEventSender.invoke("sIyKiCiiIAzl2OJBGxR4a", "edc0699848026ec78eb00889cc8062c097216e1eb76f582f1cdb7fc9c6a63723", messages)
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                sendAvoEvent("sIyKiCiiIAzl2OJBGxR4a", "swipe", messages.map { it }, listOf(mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/swipe/jsonschema/1-0-0"), mapOf("id" to "bF4w0NCf7D4", "name" to "unique_name", "value" to uniqueName), mapOf("id" to "XP-wQ8Diq01EP_5L1OoxC", "name" to "element_type", "value" to elementType), mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()), mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()), mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())), emptyList())
            }
        }

        val params = mapOf("schema" to "iglu:nl.ns/swipe/jsonschema/1-0-0", "unique_name" to uniqueName, "element_type" to elementType, "platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying)
        val userProps = emptyMap<String, Any?>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: swipe Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        // Inspector versions without this method are reported through the logger
        avoInspector?.run {
            try {
                val method = this::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(this, "swipe", params, "sIyKiCiiIAzl2OJBGxR4a", "edc0699848026ec78eb00889cc8062c097216e1eb76f582f1cdb7fc9c6a63723")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        snowplow.trackSelfDescribingEvent("iglu:nl.ns/swipe/jsonschema/1-0-0", mapOf("unique_name" to uniqueName, "element_type" to elementType, "platform" to sysPlatform.underlying, "language" to sysLanguage.underlying, "ns_environment" to sysNsEnvironment.underlying), mutableListOf())
    }


    /**
     * Tracks a toggle_click event for an app toggle.
     * @param uniqueName Value identifying the toggle.
     * @param checked Whether the toggle is checked.
     */
    override fun toggleClickApp(uniqueName: String, checked: Boolean) {
        // Debug-inspector work is skipped only for a PROD instance in a non-debug build; every
        // other environment, and a PROD debug build, runs the block.
        val ignoreInDebugBuild = env == AvoEnv.PROD
        if (!ignoreInDebugBuild || shouldTrackInProd()) {
        val payload = mutableListOf<Any>()
        AvoEventSender.invoke("BUoGWMzQE.MtcoXVeTaP0ZVX5S-GgfB", "441d338e13033415396ad7217e01b3b808f93cc1a3be2da50b9cf0a8beaed10a", payload)
        // Inspector data is built when a debug inspector exists outside PROD, or for any PROD
        // debug build; a non-PROD instance without the debugger does the assertion but sends
        // nothing to the debugger.
        if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
        val inspectorProps = mapOf(
            "id" to "4-eTlbcITN",
            "name" to "schema",
            "value" to "iglu:nl.ns/toggle_click/jsonschema/1-0-4"
        )
        val inspectorProps2 = mapOf(
            "id" to "bF4w0NCf7D4",
            "name" to "unique_name",
            "value" to uniqueName
        )
        val inspectorProps3 = mapOf(
            "id" to "rzoBfRsaz89",
            "name" to "checked",
            "value" to checked.toString()
        )
        val inspectorProps4 = mapOf(
            "id" to "-PddLxwT_",
            "name" to "platform",
            "value" to sysPlatform.toString()
        )
        val inspectorProps5 = mapOf(
            "id" to "Af3-RL1nz2",
            "name" to "language",
            "value" to sysLanguage.toString()
        )
        val inspectorProps6 = mapOf(
            "id" to "ux8kucXh9-",
            "name" to "ns_environment",
            "value" to sysNsEnvironment.toString()
        )
        val eventData = listOf(
                inspectorProps,
                inspectorProps2,
                inspectorProps3,
                inspectorProps4,
                inspectorProps5,
                inspectorProps6,
            )
            // Maps each element to itself, producing an immutable copy of the assertion results to
            // hand to the debugger.
            val payloadWithObjects = payload.map { it }
            sendAvoEvent(
                "BUoGWMzQE.MtcoXVeTaP0ZVX5S-GgfB",
                "toggle_click",
                payloadWithObjects,
                eventData,
                listOf())
        }
        }
        // This map keeps the "schema" entry for logging and the inspector; the props sent to
        // Snowplow further down leave it out because the schema is passed as a separate argument.
        val payload = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/toggle_click/jsonschema/1-0-4",
            "unique_name" to uniqueName,
            "checked" to checked,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val userProps = emptyMap<String, Any?>()
        // Event logging happens only outside PROD, so PROD never writes property values to the
        // logger.
        if (env != AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: toggle_click Event Props: ${payload.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }
        // The inspector is called reflectively; a version without this method is reported through the logger.
        val inspector = avoInspector
        if (inspector != null) {
            try {
                // getDeclaredMethod only finds a method declared on the inspector's own class with
                // exactly this signature (String, Map, String, String); one inherited from a
                // superclass is not found and ends in the catch branch.
                val declaredMethod: Method = inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                // Makes the call possible even when the method is not public.
                declaredMethod.isAccessible = true
                // The event id and hash passed here must match the ones given to
                // AvoEventSender.invoke above, so both report against the same event definition.
                declaredMethod.invoke(inspector, "toggle_click", payload, "BUoGWMzQE.MtcoXVeTaP0ZVX5S-GgfB", "441d338e13033415396ad7217e01b3b808f93cc1a3be2da50b9cf0a8beaed10a")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        val props = mapOf<String, Any?>(
            "unique_name" to uniqueName,
            "checked" to checked,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // Always sent whatever the environment or build type, with an empty context list.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/toggle_click/jsonschema/1-0-4",
            props,
            mutableListOf()
        )
    }

    /**
     * Tracks a toggle_click event for a toggle that has been checked or unchecked.
     * @param clickText Text of the clicked element.
     * @param uniqueName Value identifying the toggle.
     * @param description Description of the toggle.
     * @param websiteSection Section the toggle belongs to, if any.
     * @param checked Whether the toggle is checked.
     */
    override fun toggleClick(
        clickText: String,
        uniqueName: String,
        description: String,
        websiteSection: String?,
        checked: Boolean
    ) {
        val ignoreInDebugBuild = env == AvoEnv.PROD
        // Same gating as toggleClickApp: only a PROD instance in a non-debug build skips the
        // assertion and debugger work.
        if (!ignoreInDebugBuild || shouldTrackInProd()) {
        val payload = mutableListOf<Any>()
        // This overload uses the event id "BUoGWMzQE", while toggleClickApp uses
        // "BUoGWMzQE.MtcoXVeTaP0ZVX5S-GgfB"; both track the same toggle_click schema under
        // separate ids and hashes.
        AvoEventSender.invoke("BUoGWMzQE", "26d575b63af34ef72f486f7e59d1a8c6411d462745a8ba40106a340bb27e320c", payload)
        if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
        val inspectorProps = mapOf(
            "id" to "4-eTlbcITN",
            "name" to "schema",
            "value" to "iglu:nl.ns/toggle_click/jsonschema/1-0-4"
        )
        val inspectorProps2 = mapOf(
            "id" to "TFD27fnuBpN-",
            "name" to "click_text",
            "value" to clickText
        )
        val inspectorProps3 = mapOf(
            "id" to "bF4w0NCf7D4",
            "name" to "unique_name",
            "value" to uniqueName
        )
        val inspectorProps4 = mapOf(
            "id" to "OCfm56R0fQu",
            "name" to "description",
            "value" to description
        )
        val inspectorProps5 = mapOf(
            "id" to "wskyjid5yxT0",
            "name" to "website_section",
            "value" to websiteSection.toString()
        )
        val inspectorProps6 = mapOf(
            "id" to "rzoBfRsaz89",
            "name" to "checked",
            "value" to checked.toString()
        )
        val inspectorProps7 = mapOf(
            "id" to "-PddLxwT_",
            "name" to "platform",
            "value" to sysPlatform.toString()
        )
        val inspectorProps8 = mapOf(
            "id" to "Af3-RL1nz2",
            "name" to "language",
            "value" to sysLanguage.toString()
        )
        val inspectorProps9 = mapOf(
            "id" to "ux8kucXh9-",
            "name" to "ns_environment",
            "value" to sysNsEnvironment.toString()
        )
        val eventData = listOf(
                inspectorProps,
                inspectorProps2,
                inspectorProps3,
                inspectorProps4,
                inspectorProps5,
                inspectorProps6,
                inspectorProps7,
                inspectorProps8,
                inspectorProps9,
            )
            val payloadWithObjects = payload.map { it }
            sendAvoEvent(
                "BUoGWMzQE",
                "toggle_click",
                payloadWithObjects,
                eventData,
                listOf())
        }
        }
        // website_section may be null; it is passed on as null rather than dropped from the map.
        val payload = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/toggle_click/jsonschema/1-0-4",
            "click_text" to clickText,
            "unique_name" to uniqueName,
            "description" to description,
            "website_section" to websiteSection,
            "checked" to checked,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        val userProps = emptyMap<String, Any?>()
        if (env != AvoEnv.PROD) {
            logger.invoke("[avo] Event Sent: toggle_click Event Props: ${payload.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }
        // The inspector is called reflectively; a version without this method is reported through the logger.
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
                // The id and hash must match those given to AvoEventSender.invoke for this
                // overload, not the ones used by toggleClickApp.
                declaredMethod.invoke(inspector, "toggle_click", payload, "BUoGWMzQE", "26d575b63af34ef72f486f7e59d1a8c6411d462745a8ba40106a340bb27e320c")
            } catch (e: Exception) {
                logger.invoke("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        val props = mapOf<String, Any?>(
            "click_text" to clickText,
            "unique_name" to uniqueName,
            "description" to description,
            "website_section" to websiteSection,
            "checked" to checked,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        // Sent for every call, even when the inspector call failed or no inspector was configured.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/toggle_click/jsonschema/1-0-4",
            props,
            mutableListOf()
        )
    }

    // Forwards each tracked event to its matching tracking method.
    override fun track(event: AvoEvent) {
        // Branch order only matters if one event type inherits from another; a subtype listed
        // after its parent would never reach its own branch. An event type with no branch here is
        // never forwarded, so each new event type needs its own line. Events that carry no fields
        // call their method directly without `with`.
        when (event) {
            is ScreenViewEvent -> screenView(event.screenName)
            is ElementViewEvent -> with(event) {
                // `with(event)` puts the event's properties in scope, so these names are read from
                // the event. Arguments are passed by position, so they must follow the target
                // method's parameter order. Swapping two properties of the same type still
                // compiles but records each value under the wrong field.
                elementView(uniqueName, description, elementStructure)
            }
            is ElementViewElementViewAppEvent -> with(event) {
                // The app variant of element view forwards only uniqueName and elementType; it
                // sends no description or elementStructure, unlike the branch above.
                elementViewElementViewApp(uniqueName, elementType)
            }
            is WidgetConfiguredEvent -> with(event) { widgetConfigured(widgetType, uniqueName, clickDestination, size) }
            is WidgetClickEvent -> with(event) { widgetClick(widgetType, uniqueName, clickDestination, size) }
            is ElementClickEvent -> with(event) { elementClick(uniqueName, elementType) }
            is SwipeEvent -> with(event) { swipe(uniqueName, elementType) }
            is ToggleClickEvent -> with(event) { toggleClick(clickText, uniqueName, description, websiteSection, checked) }
            is ToggleClickAppEvent -> with(event) { toggleClickApp(uniqueName, checked) }
            is ChipFilterClickEvent -> with(event) { chipFilterClick(uniqueName, websiteSection, description, clickText, optionList, selectedOption, optionAmount) }
            is ChipFilterClickAppEvent -> with(event) { chipFilterClickApp(uniqueName, selectedOption, description, clickText) }
            is ButtonClickEvent -> with(event) { buttonClick(buttonType, uniqueName, description, clickDestination, clickText, websiteSection, data) }
            is BannerClickEvent -> with(event) { bannerClick(buttonType, uniqueName, description, clickDestination, websiteSection, data, ucId, ucVariant, ucName, bcInteractionId) }
            is NavigationClickEvent -> with(event) { navigationClick(elementType, clickText, clickDestination, uniqueName) }
            is ElementCloseEvent -> with(event) { elementClose(uniqueName, description, elementType) }
            is ModalityCardClickEvent -> with(event) { modalityCardClick(uniqueName, elementType, redesign) }
            is LoginSuccessEvent -> with(event) { loginSuccess(userId_, mijnnsVersion, customerEntity) }
            is LoginStatusUpdateEvent -> with(event) { loginStatusUpdate(userId_) }
            is LogoutSuccessEvent -> with(event) { logoutSuccess(mijnnsVersion) }
            is PurchaseEvent -> with(event) { purchase(currency, transactionId, coupon, tax, value, items, nsShop, paymentType, ticketClass, salesChannel, existingProduct, discount, couponType) }
            is PurchaseNsAppEvent -> with(event) { purchaseNsApp(transactionId, value, items, nsShop, paymentType, salesChannel, existingProduct) }
            is BeginCheckoutEvent -> with(event) { beginCheckout(currency, coupon, value, items, nsShop, salesChannel) }
            is BeginCheckoutBeginCheckoutAppEvent -> with(event) { beginCheckoutBeginCheckoutApp(currency, value, items, nsShop, buyingFlow) }
            is AddToCartEvent -> with(event) { addToCart(currency, value, items, nsShop, salesChannel) }
            is AddToCartAddToCartAppEvent -> with(event) { addToCartAddToCartApp(nsShop, itemCategory, buyingFlow, currency, items) }
            is AddToCartAndroidEvent -> with(event) { addToCartAndroid(nsShop, buyingFlow) }
            is AddShippingInfoEvent -> with(event) { addShippingInfo(currency, value, items, nsShop, salesChannel) }
            is AddShippingInfoAddShippingInfoAppEvent -> with(event) { addShippingInfoAddShippingInfoApp(currency, value, items, nsShop, buyingFlow) }
            is AddPaymentInfoEvent -> with(event) { addPaymentInfo(currency, value, items, nsShop, salesChannel) }
            is AddPaymentInfoAddPaymentInfoAppEvent -> with(event) { addPaymentInfoAddPaymentInfoApp(currency, value, items, nsShop, paymentType, buyingFlow) }
            is BottomBarEvent -> with(event) { bottomBar(index, clickText) }
            is NbaViewEvent -> with(event) { nbaView(ucId, ucVariant, ucName, bcInteractionId) }
            is NbaSuccessEvent -> with(event) { nbaSuccess(ucId, ucVariant, ucLocation) }
            is ReisregisseurChangePermissionEvent -> with(event) { reisregisseurChangePermission(permissions) }
            is PushConsentEvent -> with(event) { pushConsent(pushConsentStatus) }
            is CookieConsentChangeEvent -> with(event) { cookieConsentChange(cookieConsentStatus) }
            is ClassChangeSetEvent -> classChangeSet()
            is ClassChangeConfirmEvent -> with(event) { classChangeConfirm(classChangeDurationSelect, travelClass) }
            is JourneyDetailSaveTripEvent -> journeyDetailSaveTrip()
            is JourneyDetailSetNotificationsEvent -> journeyDetailSetNotifications()
            is BottomBarSavedEvent -> bottomBarSaved()
            is HomepageSavedTripsWidgetClickEvent -> homepageSavedTripsWidgetClick()
            is SavedTripsSaveChangesEvent -> savedTripsSaveChanges()
            is SavedTripsModalExtraOptionsEvent -> savedTripsModalExtraOptions()
            is SavedTripsModalSaveNotificationsEvent -> savedTripsModalSaveNotifications()
            is SavedTripsModalCancelEvent -> savedTripsModalCancel()
            is SavedTripsExtraOptionsEvent -> savedTripsExtraOptions()
            is SavedTripsDeleteEvent -> savedTripsDelete()
            is HomepageSavedTripsWidgetToSavedEvent -> homepageSavedTripsWidgetToSaved()
            is TravelPlannerPlanJourneyEvent -> with(event) { travelPlannerPlanJourney(originType, originStation, originModalities, destinationType, destinationStation, optionViaStation, optionExtraTransferTime, optionOnlyLocalTrains, originCity, destinationCity, destinationModalities, planDate, planTime, minutesToPlanTime, optionExcludeHighSpeed, optionOnlyAccessibleTrips, firstMileModality, lastMileModality, entireTripModality, disabledTransportModalities, originLocationName, destinationLocationName) }
            is TravelPlannerPlanJourneyTravelPlannerPlanJourneyAppEvent -> with(event) { travelPlannerPlanJourneyTravelPlannerPlanJourneyApp(originType, originModalities, destinationType, optionExtraTransferTime, optionOnlyLocalTrains, originCity, destinationCity, destinationModalities, planDate, planTime, optionExcludeHighSpeed, optionOnlyAccessibleTrips, optionViaType, originStationCode, minutesToPlanDate, destinationStationCode, optionViaStationCode, optionHasTravelassistance, searchArrivalOrDeparture) }
            is ExperimentsInitializedEvent -> with(event) { experimentsInitialized(experiments, experimentsSummary) }
            is DeepLinkReceivedEvent -> with(event) { deepLinkReceived(url, referrer) }
            is GlobalContextsEvent -> with(event) { globalContexts(purchaseIntentionContext, screenContext, consent, experiments, personalizationContext, loginStatusContext, experimentsSession, loginStatusUnified) }
            is ExperimentExposureEvent -> with(event) { experimentExposure(flagKey, variant, experimentKey) }
            is UnsupportedAppVersionEvent -> with(event) { unsupportedAppVersion(unsupportedAction) }
            is UnsupportedOsVersionEvent -> with(event) { unsupportedOsVersion(unsupportedAction) }
            is DeprecatedAppVersionEvent -> with(event) { deprecatedAppVersion(unsupportedAction) }
        }
    }


    override fun travelPlannerPlanJourney(
        originType: Avo.OriginType,
        originStation: String,
        originModalities: String?,
        destinationType: Avo.DestinationType,
        destinationStation: String,
        optionViaStation: String?,
        optionExtraTransferTime: Int?,
        optionOnlyLocalTrains: Boolean,
        originCity: String,
        destinationCity: String,
        destinationModalities: String,
        planDate: String,
        planTime: String,
        minutesToPlanTime: Int,
        optionExcludeHighSpeed: Boolean,
        optionOnlyAccessibleTrips: Boolean,
        firstMileModality: String,
        lastMileModality: String,
        entireTripModality: String,
        disabledTransportModalities: String,
        originLocationName: String,
        destinationLocationName: String
    ) {
        // Assertions and debugger output run outside PROD, or in PROD only when shouldTrackInProd() is
        // set; the send, inspector and Snowplow steps below always run.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            // Collect the assertion messages for this event and hand them, with the
            // stringified properties, to the debugger
            val messages = mutableListOf<Any>()
            // The event id and hash here must stay equal to those passed to
            // avoFunctionTrackSchemaFromEvent, since both describe the same event.
            AvoEventSender.invoke("TZ3A5f1QP", "2686668c05f132d727d0228429387e841701357d3b28d56428b05b3caa27e745", messages)
            // In non-PROD the debugger is only fed when the debugger is set; in PROD it depends on
            // shouldTrackInProd() alone, matching the outer check.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                // Messages are copied with map { it } before being handed over, and the property
                // list carries each field's id and name with the value as text.
                sendAvoEvent(
                    "TZ3A5f1QP",
                    "travel_planner_plan_journey",
                    messages.map { it },
                    listOf(
                        mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0"),
                        mapOf("id" to "JhQcIHY4C9pI", "name" to "origin_type", "value" to originType.toString()),
                        mapOf("id" to "bMK3liq6t", "name" to "origin_station", "value" to originStation),
                        mapOf("id" to "MgmcZ65PSEiQ", "name" to "origin_modalities", "value" to originModalities.toString()),
                        mapOf("id" to "pzgV0n5Ze47t", "name" to "destination_type", "value" to destinationType.toString()),
                        mapOf("id" to "UpRgfCPRK", "name" to "destination_station", "value" to destinationStation),
                        mapOf("id" to "nXtf5xu83rju", "name" to "option_via_station", "value" to optionViaStation.toString()),
                        mapOf("id" to "EhTR7EnR_4-n", "name" to "option_extra_transfer_time", "value" to optionExtraTransferTime.toString()),
                        mapOf("id" to "8jofQf9ETeBe", "name" to "option_only_local_trains", "value" to optionOnlyLocalTrains.toString()),
                        mapOf("id" to "FPfmp3R5E", "name" to "origin_city", "value" to originCity),
                        mapOf("id" to "yzjhD3aAO", "name" to "destination_city", "value" to destinationCity),
                        mapOf("id" to "T-j_8p1uJ", "name" to "destination_modalities", "value" to destinationModalities),
                        mapOf("id" to "QrQ2jdtpI42P", "name" to "plan_date", "value" to planDate),
                        mapOf("id" to "hi8osDXdCJVA", "name" to "plan_time", "value" to planTime),
                        mapOf("id" to "aI7_g6oQRfSk", "name" to "minutes_to_plan_time", "value" to minutesToPlanTime.toString()),
                        mapOf("id" to "PJ3KWHUQM", "name" to "option_exclude_high_speed", "value" to optionExcludeHighSpeed.toString()),
                        mapOf("id" to "Q2h2M5Wrk", "name" to "option_only_accessible_trips", "value" to optionOnlyAccessibleTrips.toString()),
                        mapOf("id" to "4_EQBC1uQ", "name" to "first_mile_modality", "value" to firstMileModality),
                        mapOf("id" to "-HHKEzUsb", "name" to "last_mile_modality", "value" to lastMileModality),
                        mapOf("id" to "iC8vayC9C", "name" to "entire_trip_modality", "value" to entireTripModality),
                        mapOf("id" to "hZ5uEx0t4", "name" to "disabled_transport_modalities", "value" to disabledTransportModalities),
                        mapOf("id" to "TDuG2qw83", "name" to "origin_location_name", "value" to originLocationName),
                        mapOf("id" to "uHpDpAYu-", "name" to "destination_location_name", "value" to destinationLocationName),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())
                    ),
                    emptyList()
                )
            }
        }
        // Enums are sent by their underlying value here, while the debugger list above uses
        // toString(); nullable values stay null here but become the text "null" in the debugger
        // list.
        val eventProperties = mapOf(
            "schema" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
            "origin_type" to originType.underlying,
            "origin_station" to originStation,
            "origin_modalities" to originModalities,
            "destination_type" to destinationType.underlying,
            "destination_station" to destinationStation,
            "option_via_station" to optionViaStation,
            "option_extra_transfer_time" to optionExtraTransferTime,
            "option_only_local_trains" to optionOnlyLocalTrains,
            "origin_city" to originCity,
            "destination_city" to destinationCity,
            "destination_modalities" to destinationModalities,
            "plan_date" to planDate,
            "plan_time" to planTime,
            "minutes_to_plan_time" to minutesToPlanTime,
            "option_exclude_high_speed" to optionExcludeHighSpeed,
            "option_only_accessible_trips" to optionOnlyAccessibleTrips,
            "first_mile_modality" to firstMileModality,
            "last_mile_modality" to lastMileModality,
            "entire_trip_modality" to entireTripModality,
            "disabled_transport_modalities" to disabledTransportModalities,
            "origin_location_name" to originLocationName,
            "destination_location_name" to destinationLocationName,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying
        )
        avoEventSendCallback("travel_planner_plan_journey", eventProperties, emptyMap())
        // The inspector receives the same map that already includes the "schema" entry; only the
        // Snowplow call below strips it.
        avoFunctionTrackSchemaFromEvent(
            eventName = "travel_planner_plan_journey",
            eventProperties = eventProperties,
            eventId = "TZ3A5f1QP",
            eventHash = "2686668c05f132d727d0228429387e841701357d3b28d56428b05b3caa27e745"
        )
        // The schema goes in as eventSchema rather than a property, so this map repeats
        // eventProperties without "schema"; a field added or renamed above must be changed here
        // too.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
            mapOf(
                "origin_type" to originType.underlying,
                "origin_station" to originStation,
                "origin_modalities" to originModalities,
                "destination_type" to destinationType.underlying,
                "destination_station" to destinationStation,
                "option_via_station" to optionViaStation,
                "option_extra_transfer_time" to optionExtraTransferTime,
                "option_only_local_trains" to optionOnlyLocalTrains,
                "origin_city" to originCity,
                "destination_city" to destinationCity,
                "destination_modalities" to destinationModalities,
                "plan_date" to planDate,
                "plan_time" to planTime,
                "minutes_to_plan_time" to minutesToPlanTime,
                "option_exclude_high_speed" to optionExcludeHighSpeed,
                "option_only_accessible_trips" to optionOnlyAccessibleTrips,
                "first_mile_modality" to firstMileModality,
                "last_mile_modality" to lastMileModality,
                "entire_trip_modality" to entireTripModality,
                "disabled_transport_modalities" to disabledTransportModalities,
                "origin_location_name" to originLocationName,
                "destination_location_name" to destinationLocationName,
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            mutableListOf()
        )
    }

    /**
     * Only logs outside PROD; the maps are copied with toMutableMap() purely for their printed
     * form, and nothing is sent from here.
     */
    private fun avoEventSendCallback(eventName: String, eventProperties: Map<String, Any?>, userProperties: Map<String, Any?>) {
        if (env != AvoEnv.PROD) {
            logger(
                "[avo] Event Sent: " +
                        "$eventName Event Props: ${eventProperties.toMutableMap()} User Props: ${userProperties.toMutableMap()}"
            )
        }
    }

    // The inspector is looked up reflectively, so older inspector versions without this method are tolerated
    private fun avoFunctionTrackSchemaFromEvent(
        eventName: String,
        eventProperties: Map<String, Any?>,
        eventId: String,
        eventHash: String
    ) {
        // Copied into a local so the null check and the later calls see the same instance even if
        // avoInspector is reassigned.
        val inspector = avoInspector
        if (inspector != null) {
            try {
                // The lookup needs an exact match on the declared parameter types (String, Map,
                // String, String); a method declared in a superclass is not found by
                // getDeclaredMethod and also falls into the catch.
                val declaredMethod: Method = inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                // Needed because the inspector method may be non-public; without it invoke throws
                // IllegalAccessException and only the warning is logged.
                declaredMethod.isAccessible = true
                // Any exception, including one thrown inside the inspector method itself, is
                // caught and reported as a version mismatch, so tracking never fails the event
                // call.
                declaredMethod.invoke(inspector, eventName, eventProperties, eventId, eventHash)
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
    }


    override fun travelPlannerPlanJourneyTravelPlannerPlanJourneyApp(
        originType: Avo.OriginType,
        originModalities: String?,
        destinationType: Avo.DestinationType,
        optionExtraTransferTime: Int?,
        optionOnlyLocalTrains: Boolean,
        originCity: String,
        destinationCity: String,
        destinationModalities: String,
        planDate: String,
        planTime: String,
        optionExcludeHighSpeed: Boolean,
        optionOnlyAccessibleTrips: Boolean,
        optionViaType: Avo.OptionViaType,
        originStationCode: String,
        minutesToPlanDate: Int,
        destinationStationCode: String,
        optionViaStationCode: String,
        optionHasTravelassistance: Boolean,
        searchArrivalOrDeparture: String,
    ) {
        // Debug-only validation runs in every non-PROD environment, and in PROD only when
        // shouldTrackInProd() is true. The property maps, inspector call and Snowplow send below run in
        // every environment.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = ArrayList<Any>()
            // The stream id and hash passed here must match the ones used in sendAvoEvent and in
            // the inspector call further down, so change all of them together.
            AvoEventSender.invoke(
                "TZ3A5f1QP.Knme3H_jz",
                "2553073922846cb9112bf8512027c6368429bc60f48b224a86eb32ad6562875d",
                messages
            )
            // Outside PROD, events go out only when the debugger is set. In PROD they go out
            // only in debug mode, which the outer check already requires.
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
                // messages.map { it } hands over a new list rather than the ArrayList itself.
                // Every param value is a String, so a null originModalities or
                // optionExtraTransferTime appears as "null" here. Enums are sent by toString()
                // here, while the maps below use underlying.
                sendAvoEvent(
                    eventId = "TZ3A5f1QP.Knme3H_jz",
                    eventName = "travel_planner_plan_journey",
                    messages = messages.map { it },
                    eventProperties = listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
                        ),
                        mapOf(
                            "id" to "JhQcIHY4C9pI",
                            "name" to "origin_type",
                            "value" to originType.toString(),
                        ),
                        mapOf(
                            "id" to "MgmcZ65PSEiQ",
                            "name" to "origin_modalities",
                            "value" to originModalities.toString(),
                        ),
                        mapOf(
                            "id" to "pzgV0n5Ze47t",
                            "name" to "destination_type",
                            "value" to destinationType.toString(),
                        ),
                        mapOf(
                            "id" to "EhTR7EnR_4-n",
                            "name" to "option_extra_transfer_time",
                            "value" to optionExtraTransferTime.toString(),
                        ),
                        mapOf(
                            "id" to "8jofQf9ETeBe",
                            "name" to "option_only_local_trains",
                            "value" to optionOnlyLocalTrains.toString(),
                        ),
                        mapOf(
                            "id" to "FPfmp3R5E",
                            "name" to "origin_city",
                            "value" to originCity,
                        ),
                        mapOf(
                            "id" to "yzjhD3aAO",
                            "name" to "destination_city",
                            "value" to destinationCity,
                        ),
                        mapOf(
                            "id" to "T-j_8p1uJ",
                            "name" to "destination_modalities",
                            "value" to destinationModalities,
                        ),
                        mapOf(
                            "id" to "QrQ2jdtpI42P",
                            "name" to "plan_date",
                            "value" to planDate,
                        ),
                        mapOf(
                            "id" to "hi8osDXdCJVA",
                            "name" to "plan_time",
                            "value" to planTime,
                        ),
                        mapOf(
                            "id" to "PJ3KWHUQM",
                            "name" to "option_exclude_high_speed",
                            "value" to optionExcludeHighSpeed.toString(),
                        ),
                        mapOf(
                            "id" to "Q2h2M5Wrk",
                            "name" to "option_only_accessible_trips",
                            "value" to optionOnlyAccessibleTrips.toString(),
                        ),
                        mapOf(
                            "id" to "66Tw97NKM",
                            "name" to "option_via_type",
                            "value" to optionViaType.toString(),
                        ),
                        mapOf(
                            "id" to "Ho1BnB9Xm",
                            "name" to "origin_station_code",
                            "value" to originStationCode,
                        ),
                        mapOf(
                            "id" to "JTMwiC63tv",
                            "name" to "minutes_to_plan_date",
                            "value" to minutesToPlanDate.toString(),
                        ),
                        mapOf(
                            "id" to "JZLudOeyR",
                            "name" to "destination_station_code",
                            "value" to destinationStationCode,
                        ),
                        mapOf(
                            "id" to "horx0yv7h",
                            "name" to "option_via_station_code",
                            "value" to optionViaStationCode,
                        ),
                        mapOf(
                            "id" to "xp4K_4mDFr_k",
                            "name" to "option_has_travelassistance",
                            "value" to optionHasTravelassistance.toString(),
                        ),
                        mapOf(
                            "id" to "yH-OcJyEx",
                            "name" to "search_arrival_or_departure",
                            "value" to searchArrivalOrDeparture,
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
                    ),
                    userProperties = emptyList()
                )
            }
        }
        // Unlike the debug params, this map keeps nullable values as real nulls and uses the
        // enums' underlying values. It is the map that gets logged and passed to the inspector.
        var avoEventProperties = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0".let {
                it
            },
            "origin_type" to originType.underlying,
            "origin_modalities" to originModalities.let {
                it
            },
            "destination_type" to destinationType.underlying,
            "option_extra_transfer_time" to optionExtraTransferTime.let {
                it
            },
            "option_only_local_trains" to optionOnlyLocalTrains.let {
                it
            },
            "origin_city" to originCity.let {
                it
            },
            "destination_city" to destinationCity.let {
                it
            },
            "destination_modalities" to destinationModalities.let {
                it
            },
            "plan_date" to planDate.let {
                it
            },
            "plan_time" to planTime.let {
                it
            },
            "option_exclude_high_speed" to optionExcludeHighSpeed.let {
                it
            },
            "option_only_accessible_trips" to optionOnlyAccessibleTrips.let {
                it
            },
            "option_via_type" to optionViaType.underlying,
            "origin_station_code" to originStationCode.let {
                it
            },
            "minutes_to_plan_date" to minutesToPlanDate.let {
                it
            },
            "destination_station_code" to destinationStationCode.let {
                it
            },
            "option_via_station_code" to optionViaStationCode.let {
                it
            },
            "option_has_travelassistance" to optionHasTravelassistance.let {
                it
            },
            "search_arrival_or_departure" to searchArrivalOrDeparture.let {
                it
            },
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // No user properties are collected, so the log line always shows an empty map for them.
        var avoUserProperties = emptyMap<String, Any?>()
        // Event properties are only written to the logger outside PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: travel_planner_plan_journey Event Props: ${avoEventProperties.toMutableMap()} User Props: ${avoUserProperties.toMutableMap()}")
        }
        // The inspector is typed as Any, so its method is found by reflection. The name and the
        // exact parameter list (String, Map, String, String) must match, or getDeclaredMethod
        // fails.
        avoInspector?.apply {
            // Any failure, whether the method is missing or throws, is caught and only logged.
            // Tracking then continues to Snowplow.
            try {
                javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ).apply {
                    // Needed so invoke works even when the method is not public.
                    isAccessible = true
                }.invoke(
                    this,
                    "travel_planner_plan_journey",
                    avoEventProperties,
                    "TZ3A5f1QP.Knme3H_jz",
                    "2553073922846cb9112bf8512027c6368429bc60f48b224a86eb32ad6562875d"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // This is the same as avoEventProperties but without "schema", because the schema goes to
        // Snowplow as its own argument. Keep the two maps' other keys and values in step.
        val snowplowAvoProperties = mapOf<String, Any?>(
            "origin_type" to originType.underlying,
            "origin_modalities" to originModalities.let {
                it
            },
            "destination_type" to destinationType.underlying,
            "option_extra_transfer_time" to optionExtraTransferTime.let {
                it
            },
            "option_only_local_trains" to optionOnlyLocalTrains.let {
                it
            },
            "origin_city" to originCity.let {
                it
            },
            "destination_city" to destinationCity.let {
                it
            },
            "destination_modalities" to destinationModalities.let {
                it
            },
            "plan_date" to planDate.let {
                it
            },
            "plan_time" to planTime.let {
                it
            },
            "option_exclude_high_speed" to optionExcludeHighSpeed.let {
                it
            },
            "option_only_accessible_trips" to optionOnlyAccessibleTrips.let {
                it
            },
            "option_via_type" to optionViaType.underlying,
            "origin_station_code" to originStationCode.let {
                it
            },
            "minutes_to_plan_date" to minutesToPlanDate.let {
                it
            },
            "destination_station_code" to destinationStationCode.let {
                it
            },
            "option_via_station_code" to optionViaStationCode.let {
                it
            },
            "option_has_travelassistance" to optionHasTravelassistance.let {
                it
            },
            "search_arrival_or_departure" to searchArrivalOrDeparture.let {
                it
            },
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // The schema string must be the same one used in the "schema" entries above. No user
        // properties are sent, so an empty list is passed.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/travel_planner_plan_journey/jsonschema/1-0-0",
            snowplowAvoProperties,
            mutableListOf()
        )
    }

    override fun unsupportedAppVersion(
        unsupportedAction: Avo.UnsupportedAction,
    ) {
        // This uses the same debug gating as the journey event: always outside PROD, and in PROD
        // only when shouldTrackInProd() is true.
        if (env != AvoEnv.PROD || shouldTrackInProd()) {
            val messages = ArrayList<Any>()
            // This event uses its own stream id and hash. They must match the ones in
            // sendAvoEvent and the inspector call below.
            AvoEventSender.invoke(
                "Av6_w5elyu6",
                "95410075a371db77157b1a000cee3ab7fe43b4de73a801792922d4a742fc4a2b",
                messages
            )
            // Outside PROD this sends only when the debugger is set. In PROD it sends only in
            // debug mode.
            if ((env != AvoEnv.PROD && debugger != null) || (env == AvoEnv.PROD && shouldTrackInProd())) {
                sendAvoEvent(
                    eventId = "Av6_w5elyu6",
                    eventName = "unsupported_app_version",
                    messages = messages.map { it },
                    eventProperties = listOf(
                        mapOf(
                            "id" to "4-eTlbcITN",
                            "name" to "schema",
                            "value" to "iglu:nl.ns/unsupported_app_version/jsonschema/1-0-0",
                        ),
                        mapOf(
                            "id" to "_qSqwNNiY",
                            "name" to "unsupported_action",
                            "value" to unsupportedAction.toString(),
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
                    ),
                    userProperties = emptyList()
                )
            }
        }
        // Enum values here use underlying, while the debug params above use toString().
        var avoEventProperties = mapOf<String, Any?>(
            "schema" to "iglu:nl.ns/unsupported_app_version/jsonschema/1-0-0".let {
                it
            },
            "unsupported_action" to unsupportedAction.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        var avoUserProperties = emptyMap<String, Any?>()
        // Logging happens only outside PROD. User properties are always empty.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: unsupported_app_version Event Props: ${avoEventProperties.toMutableMap()} User Props: ${avoUserProperties.toMutableMap()}")
        }
        // Same reflective lookup as for the journey event. If avoInspector is null the step is
        // skipped, and any failure is only logged, so the Snowplow send below still runs.
        avoInspector?.apply {
            try {
                javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ).apply {
                    isAccessible = true
                }.invoke(
                    this,
                    "unsupported_app_version",
                    avoEventProperties,
                    "Av6_w5elyu6",
                    "95410075a371db77157b1a000cee3ab7fe43b4de73a801792922d4a742fc4a2b"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // "schema" is left out here because it is passed to trackSelfDescribingEvent separately.
        val snowplowAvoProperties = mapOf<String, Any?>(
            "unsupported_action" to unsupportedAction.underlying,
            "platform" to sysPlatform.underlying,
            "language" to sysLanguage.underlying,
            "ns_environment" to sysNsEnvironment.underlying,
        )

        // This runs in every environment, including PROD without debug, after the logging and
        // inspector steps.
        snowplowDestination.trackSelfDescribingEvent(
            "iglu:nl.ns/unsupported_app_version/jsonschema/1-0-0",
            snowplowAvoProperties,
            mutableListOf()
        )
    }


    override fun unsupportedOsVersion(
            unsupportedAction: Avo.UnsupportedAction,
    ) {
        // In production with the inspector disabled, the check and schema report are skipped, but
        // logging rules, the inspector call and the Snowplow send below still apply.
        if (env == AvoEnv.PROD && !shouldTrackInProd()) {
            // Inspector reporting is off in production unless enabled
        } else {
            val avoInspectorPublicApiCall = ArrayList<Any>()

            // The sender fills avoInspectorPublicApiCall, which is passed on to sendAvoEvent below.
            AvoEventSender.invoke(
                    "2EzNT5muQ",
                    "690c012a8c4c2b6ddb2e39263c7d94507b4a3cd2d50f35606448d8b8d67fd65d",
                    avoInspectorPublicApiCall
            )
            // && binds tighter than ||, so this reads as (not PROD and an override is set) or
            // (PROD and the inspector is enabled).
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                // Values here go through toString(), so they may differ from the underlying values
                // sent to Snowplow.
                val avoInspectorEventSchema = listOf(
                        mapOf(
                                "id" to "4-eTlbcITN",
                                "name" to "schema",
                                "value" to "iglu:nl.ns/unsupported_os_version/jsonschema/1-0-0"
                        ),
                        mapOf(
                                "id" to "_qSqwNNiY",
                                "name" to "unsupported_action",
                                "value" to unsupportedAction.toString()
                        ),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to this.sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to this.sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to this.sysNsEnvironment.toString()),
                )

                val avoInspectorEventShape = listOf<Any>()
                sendAvoEvent(
                        "2EzNT5muQ",
                        "unsupported_os_version",
                        avoInspectorPublicApiCall.map { it.toString() },
                        avoInspectorEventSchema,
                        avoInspectorEventShape
                )
            }
        }

        // Unlike the Snowplow payload, this map includes "schema", and it is what the log line and
        // the inspector receive.
        val params = mapOf(
                "schema" to "iglu:nl.ns/unsupported_os_version/jsonschema/1-0-0",
                "unsupported_action" to unsupportedAction.underlying,
                "platform" to this.sysPlatform.underlying,
                "language" to this.sysLanguage.underlying,
                "ns_environment" to this.sysNsEnvironment.underlying
        )

        val userProps = mapOf<String, Any>()

        // Logging happens only outside production, so release builds never log event properties.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: unsupported_os_version Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        try {
            // Reflection needs an exact signature of (String, Map, String, String). A mismatch
            // throws, and the catch below logs it and lets the Snowplow send go ahead.
            if (avoInspector != null) {
                val inspectorMethod = avoInspector?.javaClass?.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                )
                inspectorMethod?.isAccessible = true
                inspectorMethod?.invoke(avoInspector, "unsupported_os_version", params, "2EzNT5muQ", "690c012a8c4c2b6ddb2e39263c7d94507b4a3cd2d50f35606448d8b8d67fd65d")
            }
        } catch (e: Exception) {
            logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }

        val avoDeduplicationId = ArrayList<Any>()
        // The Snowplow send always runs, whatever the environment, inspector state or earlier
        // failures. The schema is passed as its own argument, so it is left out of the property
        // map.
        snowplowDestination
                .trackSelfDescribingEvent(
                        "iglu:nl.ns/unsupported_os_version/jsonschema/1-0-0", mapOf(
                        "unsupported_action" to unsupportedAction.underlying,
                        "platform" to this.sysPlatform.underlying,
                        "language" to this.sysLanguage.underlying,
                        "ns_environment" to this.sysNsEnvironment.underlying
                ), avoDeduplicationId
                )
    }

    override fun widgetClick(
            widgetType: Avo.WidgetType,
            uniqueName: String,
            clickDestination: String?,
            size: Avo.Size?,
    ) {
        // Same gating as unsupportedOsVersion: in production without the inspector, only the check
        // and schema report are skipped.
        if (env == AvoEnv.PROD && !shouldTrackInProd()) {
            // Inspector reporting is off in production unless enabled
        } else {
            val avoInspectorPublicApiCall = ArrayList<Any>()

            AvoEventSender.invoke(
                    "xD2iQEMX5tBvOj34qTAOP",
                    "3f633ff5d83cf8c708bb9516a51657614ad312890dfab128ebbcb71a73d10e34",
                    avoInspectorPublicApiCall
            )
            // Same precedence as above: (not PROD and an override is set) or (PROD and the
            // inspector is enabled).
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val avoInspectorEventSchema = listOf(
                        mapOf(
                                "id" to "4-eTlbcITN",
                                "name" to "schema",
                                "value" to "iglu:nl.ns/widget_click/jsonschema/1-0-0"
                        ),
                        mapOf(
                                "id" to "-i80dExjpbPY",
                                "name" to "widget_type",
                                "value" to widgetType.toString()
                        ),
                        mapOf(
                                "id" to "bF4w0NCf7D4",
                                "name" to "unique_name",
                                "value" to uniqueName
                        ),
                        mapOf(
                                "id" to "ZRYtNJDfVeyb",
                                "name" to "click_destination",
                                "value" to clickDestination.toString()
                        ),
                        mapOf(
                                "id" to "gRXcvjx6ta3s2seewHzri",
                                "name" to "size",
                                "value" to size.toString()
                        ),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to this.sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to this.sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to this.sysNsEnvironment.toString()),
                )

                val avoInspectorEventShape = listOf<Any>()
                sendAvoEvent(
                        "xD2iQEMX5tBvOj34qTAOP",
                        "widget_click",
                        avoInspectorPublicApiCall.map { it.toString() },
                        avoInspectorEventSchema,
                        avoInspectorEventShape
                )
            }
        }

        // Nullable fields stay null in this map and are passed that way to the log, the inspector
        // and Snowplow.
        val params = mapOf(
                "schema" to "iglu:nl.ns/widget_click/jsonschema/1-0-0",
                "widget_type" to widgetType.underlying,
                "unique_name" to uniqueName,
                "click_destination" to clickDestination,
                "size" to size?.underlying,
                "platform" to this.sysPlatform.underlying,
                "language" to this.sysLanguage.underlying,
                "ns_environment" to this.sysNsEnvironment.underlying
        )

        val userProps = mapOf<String, Any>(

        )

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: widget_click Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        try {
            // Same reflective call as in unsupportedOsVersion. Any failure is only logged, and the
            // send below still happens.
            if (avoInspector != null) {
                val inspectorMethod = avoInspector?.javaClass?.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                )
                inspectorMethod?.isAccessible = true
                inspectorMethod?.invoke(avoInspector, "widget_click", params, "xD2iQEMX5tBvOj34qTAOP", "3f633ff5d83cf8c708bb9516a51657614ad312890dfab128ebbcb71a73d10e34")
            }
        } catch (e: Exception) {
            logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }

        val avoDeduplicationId = ArrayList<Any>()
        // The property keys must match the widget_click schema given as the first argument. The
        // deduplication list is always empty here.
        snowplowDestination
                .trackSelfDescribingEvent(
                        "iglu:nl.ns/widget_click/jsonschema/1-0-0", mapOf(
                        "widget_type" to widgetType.underlying,
                        "unique_name" to uniqueName,
                        "click_destination" to clickDestination,
                        "size" to size?.underlying,
                        "platform" to this.sysPlatform.underlying,
                        "language" to this.sysLanguage.underlying,
                        "ns_environment" to this.sysNsEnvironment.underlying
                ), avoDeduplicationId
                )
    }

    override fun widgetConfigured(
            widgetType: Avo.WidgetType,
            uniqueName: String,
            clickDestination: String?,
            size: Avo.Size?,
    ) {
        // Same gating as the other events: without the inspector in production, only the check and
        // schema report are skipped.
        if (env == AvoEnv.PROD && !shouldTrackInProd()) {
            // Inspector reporting is off in production unless enabled
        } else {
            val avoInspectorPublicApiCall = ArrayList<Any>()

            AvoEventSender.invoke(
                    "sXEMU_tASadcVJyavBWin",
                    "f10fc784b9f410f346c209970efebb8f9813a6be6158e45e04a6f4fd599bea93",
                    avoInspectorPublicApiCall
            )
            // widget_configured reuses the field ids of widget_click and differs only in its event
            // id and schema URI.
            if (env != AvoEnv.PROD && debugger != null || env == AvoEnv.PROD && shouldTrackInProd()) {
                val avoInspectorEventSchema = listOf(
                        mapOf(
                                "id" to "4-eTlbcITN",
                                "name" to "schema",
                                "value" to "iglu:nl.ns/widget_configured/jsonschema/1-0-0"
                        ),
                        mapOf(
                                "id" to "-i80dExjpbPY",
                                "name" to "widget_type",
                                "value" to widgetType.toString()
                        ),
                        mapOf(
                                "id" to "bF4w0NCf7D4",
                                "name" to "unique_name",
                                "value" to uniqueName
                        ),
                        mapOf(
                                "id" to "ZRYtNJDfVeyb",
                                "name" to "click_destination",
                                "value" to clickDestination.toString()
                        ),
                        mapOf(
                                "id" to "gRXcvjx6ta3s2seewHzri",
                                "name" to "size",
                                "value" to size.toString()
                        ),
                        mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to this.sysPlatform.toString()),
                        mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to this.sysLanguage.toString()),
                        mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to this.sysNsEnvironment.toString()),
                )

                val avoInspectorEventShape = listOf<Any>()
                sendAvoEvent(
                        "sXEMU_tASadcVJyavBWin",
                        "widget_configured",
                        avoInspectorPublicApiCall.map { it.toString() },
                        avoInspectorEventSchema,
                        avoInspectorEventShape
                )
            }
        }

        // Nullable clickDestination and size stay null here, just as for widget_click.
        val params = mapOf(
                "schema" to "iglu:nl.ns/widget_configured/jsonschema/1-0-0",
                "widget_type" to widgetType.underlying,
                "unique_name" to uniqueName,
                "click_destination" to clickDestination,
                "size" to size?.underlying,
                "platform" to this.sysPlatform.underlying,
                "language" to this.sysLanguage.underlying,
                "ns_environment" to this.sysNsEnvironment.underlying
        )

        val userProps = mapOf<String, Any>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: widget_configured Event Props: ${params.toMutableMap()} User Props: ${userProps.toMutableMap()}")
        }

        try {
            // An inspector failure is logged and never stops the Snowplow send below.
            if (avoInspector != null) {
                val inspectorMethod = avoInspector?.javaClass?.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                )
                inspectorMethod?.isAccessible = true
                inspectorMethod?.invoke(avoInspector, "widget_configured", params, "sXEMU_tASadcVJyavBWin", "f10fc784b9f410f346c209970efebb8f9813a6be6158e45e04a6f4fd599bea93")
            }
        } catch (e: Exception) {
            logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }

        val avoDeduplicationId = ArrayList<Any>()
        // This runs unconditionally, so every call sends exactly one Snowplow event.
        snowplowDestination
                .trackSelfDescribingEvent(
                        "iglu:nl.ns/widget_configured/jsonschema/1-0-0", mapOf(
                        "widget_type" to widgetType.underlying,
                        "unique_name" to uniqueName,
                        "click_destination" to clickDestination,
                        "size" to size?.underlying,
                        "platform" to this.sysPlatform.underlying,
                        "language" to this.sysLanguage.underlying,
                        "ns_environment" to this.sysNsEnvironment.underlying
                ), avoDeduplicationId
                )
    }
}
