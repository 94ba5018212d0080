package nl.ns.framework.analytics.avo

class AvoImpl(
  private val strict: Boolean,
  private val env: AvoEnv,
  private var logger: (text: String) -> Unit,
  private var snowplowDestination: AvoSnowplowDestination,
) : Avo {
  /**
   * These must be initialised before any event method runs; reading an unset lateinit property
   * throws UninitializedPropertyAccessException when the properties are built.
   */
  private lateinit var sysPlatform: Avo.Platform
  private lateinit var sysLanguage: Avo.Language
  private lateinit var sysNsEnvironment: Avo.NsEnvironment
  private var avoInspector: Any? = null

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
    if (env != AvoEnv.PROD || isDebugBuild()) {

      val itemsList: MutableList<Any> = mutableListOf()
      itemsList.addAll(mapItems(items))
      AvoInvocationReporter.report(
          "X4CYs12Op.p50XudA_UY9NQlybYupBq",
          "f37ddc2109a9ca648123bb4fb2257cd17be73a86f7d788eb13537d88660e687a",
          itemsList
      )

      // Schema validation runs outside PROD only when avoTracker is set, and in PROD only in debug
      // builds; the enclosing check already limits this block to non-PROD or debug.
      if (env != AvoEnv.PROD && avoTracker != null || env == AvoEnv.PROD && isDebugBuild()) {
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
        // Every element reaching this lambda throws NullPointerException, so an empty items list
        // is the only path through the schema check that reaches sendSchemaEvent.
        val schemaMessages = itemsList.map { message ->
          androidx.slidingpanelayout.widget.a_2.a(message)
          throw NullPointerException()
        }
        sendSchemaEvent(
            "X4CYs12Op.p50XudA_UY9NQlybYupBq",
            "add_payment_info",
            schemaMessages,
            schemaProps,
            schemaUserProps
        )
      }

      // In strict mode only the first entry of itemsList is handled; otherwise each entry is
      // handled in turn. Both branches end by throwing NullPointerException, so a non-empty
      // itemsList stops this method before any event is built or sent.
      if (strict) {
        if (itemsList.isNotEmpty()) {
          androidx.slidingpanelayout.widget.a_2.a(itemsList[0])
          throw NullPointerException()
        }
      } else {
        for (message in itemsList) {
          androidx.slidingpanelayout.widget.a_2.a(message)
          throw NullPointerException()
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

}
