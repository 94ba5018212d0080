package nl.ns.framework.analytics.avo

// This file holds part of the AvoImpl class: the add-to-cart tracking functions and the
// fields they read.
internal class AvoImpl(
	private val env: AvoEnv,
	private var logger: (String) -> Unit,
	private var snowplowDestination: AvoSnowplowDestination,
) : Avo
{
	// These lateinit fields must be set before any tracking call; reading one that is still unset
	// throws UninitializedPropertyAccessException in every method below.
	private lateinit var sysPlatform: Avo.Platform
	private lateinit var sysLanguage: Avo.Language
	private lateinit var sysNsEnvironment: Avo.NsEnvironment

	private var avoInspector: Any? = null


	override fun addToCartAddToCartApp(
		nsShop: Avo.NsShop,
		itemCategory: String?,
		buyingFlow: Avo.BuyingFlow,
		currency: Avo.Currency?,
		items: List<Avo.Items>?
	)
	{
		// Outside PROD this block always runs; in PROD it runs only when avoEnabled() returns
		// true. The payload, logging and Snowplow steps below run in every case.
		if (env != AvoEnv.PROD || avoEnabled())
		{
			val callStack = mutableListOf<String>()
			// callStack starts empty and is handed to the sender, which may fill it; it is copied
			// with map before it is passed to trackAvoEvent.
			AvoEventSender.instance.invoke(
				"XIShibtSw.eJT1Tb25dEBhf5OgB4ifz",
				"22202d20c1c7731af8f13bea4b8de577a50944528c6427a52688076200a712fb",
				callStack,
			)

			// In non-PROD builds the event goes to Avo only while avoSession is non-null; in PROD
			// only when avoEnabled() is true. This re-checks the outer condition, so a non-PROD
			// build with no session still runs the sender call above but skips trackAvoEvent.
			val shouldSendEventToAvo = (env != AvoEnv.PROD && avoSession != null) || (env == AvoEnv.PROD && avoEnabled())
			if (shouldSendEventToAvo)
			{
				trackAvoEvent(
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
			schemaUrl = "iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
			event = mapOf(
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
			context = mutableListOf(),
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
		if (env != AvoEnv.PROD || avoEnabled())
		{
			val callStack = mutableListOf<String>()
			AvoEventSender.instance.invoke(
				"XIShibtSw._0Y0reYoxH4rahhJT-quL",
				"3b48c1e2a86ff1e7010058712674c8d73ec40598490435f2d16db5fb484deada",
				callStack,
			)

			val shouldSendEventToAvo = (env != AvoEnv.PROD && avoSession != null) || (env == AvoEnv.PROD && avoEnabled())
			if (shouldSendEventToAvo)
			{
				trackAvoEvent(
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
			schemaUrl = "iglu:nl.ns/add_to_cart/jsonschema/2-0-3",
			event = mapOf(
				"ns_shop" to nsShop.underlying,
				"buying_flow" to buyingFlow.underlying,
				"platform" to sysPlatform.underlying,
				"language" to sysLanguage.underlying,
				"ns_environment" to sysNsEnvironment.underlying,
			),
			context = mutableListOf(),
		)

	}

}
