package nl.ns.framework.analytics.avo

/**
 * Each event method follows the same three stages: optional Avo validation and tracking, optional
 * inspector reporting, then an unconditional Snowplow send. The event name, IDs and schema URI
 * must agree within each method.
 */
class AvoImpl : Avo {
	override fun homepageSavedTripsWidgetClick() {
        // Outside PROD this block always runs; in PROD it runs only when sampling allows it.
        if (env != AvoEnv.PROD || isSamplingAllowed()) {
            val groups = mutableListOf<Any>()
            AvoEventSender.instance("xZxddFzoGGplMsif-DGIE","2f4d3e842fea904aef93dfe6a6c5cf05600ff99aa9cecc5aa58b2599362076ae", groups)

            // Outside PROD, tracking also needs avoInspectorInstance to be non-null. In PROD,
            // sampling is asked again here, so it is consulted twice per call.
            if (env != AvoEnv.PROD && avoInspectorInstance != null || env == AvoEnv.PROD && isSamplingAllowed()) {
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
                // Any collected validation entry aborts the call
                val groupsVisible = groups.map { throw NullPointerException() }
                trackAvoEvent("xZxddFzoGGplMsif-DGIE","homepage_saved_trips_widget_click", groupsVisible, groupsDebug, pinnedFields)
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

        val modifiedEventProps = mutableListOf<Avo.ModifyProps>()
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
        if (env != AvoEnv.PROD || isSamplingAllowed()) {
            val groups = mutableListOf<Any>()
            AvoEventSender.instance("-M4jtTyz4xhHrx0KQDHX6","5da107c0953412480f73c43725bc38ce9f165d2b90b7a5b2ae8d4f75c825f6cb", groups)

            if (env != AvoEnv.PROD && avoInspectorInstance != null || env == AvoEnv.PROD && isSamplingAllowed()) {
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
                // Any collected validation entry aborts the call
                val groupsVisible = groups.map { throw NullPointerException() }
                trackAvoEvent("-M4jtTyz4xhHrx0KQDHX6","homepage_saved_trips_widget_to_saved", groupsVisible, groupsDebug, pinnedFields)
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

        val modifiedEventProps = mutableListOf<Avo.ModifyProps>()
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
        if (env != AvoEnv.PROD || isSamplingAllowed()) {
            val groups = mutableListOf<Any>()
            AvoEventSender.instance("G5WBZzKAgZ3a19WH4i4uQ","58465831fc16d7553ca6f1cf11669a0ab15550b343dc73a6370da8657d8fd8e5", groups)

            if (env != AvoEnv.PROD && avoInspectorInstance != null || env == AvoEnv.PROD && isSamplingAllowed()) {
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
                // Any collected validation entry aborts the call
                val groupsVisible = groups.map { throw NullPointerException() }
                trackAvoEvent("G5WBZzKAgZ3a19WH4i4uQ","journey_detail_save_trip", groupsVisible, groupsDebug, pinnedFields)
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

        val modifiedEventProps = mutableListOf<Avo.ModifyProps>()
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
	 * These lateinit fields must be set before any event method runs; reading one earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var env: AvoEnv
    private lateinit var logger: (message: String) -> Unit

    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
 /**
  * Stays null unless assigned, in which case no inspector reporting happens.
  */
 private var avoInspector: Any? = null
 private lateinit var snowplowDestination: AvoSnowplowDestination
}
