package nl.ns.framework.analytics.avo

// Analytics event functions for journey detail set notifications, login status update and login
// success. Each builds the event properties, sends them through the Avo event sender and the Avo
// inspector, and forwards them to the Snowplow and custom destinations.
public class AvoImpl : Avo {
  /**
   * Sends journey_detail_set_notifications with platform, language and ns_environment to Avo, the
   * Inspector and Snowplow only. This event has no identify call and does not go to the custom
   * destination.
   */
  public override fun journeyDetailSetNotifications() {
    if (env != AvoEnv.PROD || isInspectorEnabled()) {
      // AvoEventSender fills this list, and it is then mapped to SamplingFunctionData for
      // trackEvent.
      val events = mutableListOf<SamplingFunction>()
      AvoEventSender.invoke(
        branchId = "FkaqcOvWB0h8fNPPMEpyI",
        streamId =
            "eb64fa39a214cccf154d5b1c64385fbc2264d8e5485e6d26457491f24baef44f", events = events)
      // Outside PROD, trackEvent runs only when inspectorOverride is set. In PROD, it runs only
      // when the inspector is enabled. AvoEventSender above runs outside PROD even without an
      // override.
      if (env != AvoEnv.PROD && inspectorOverride != null ||
          env == AvoEnv.PROD && isInspectorEnabled()) {
        trackEvent(branchId = "FkaqcOvWB0h8fNPPMEpyI", eventName =
            "journey_detail_set_notifications", samplingFunctions = events.map {
            SamplingFunctionData.fromSamplingFunction(it)
            }, eventProperties = listOf(
            mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to
                "iglu:nl.ns/journey_detail_set_notifications/jsonschema/1-0-0"),
            mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to platform.toString()),
            mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to language.toString()),
            mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to
                nsEnvironment.toString())), userProperties = listOf())
      }
    }
    // The schema URI is kept in props for the log line and the Inspector. The Snowplow call below
    // passes it separately instead.
    val props: Map<String, Any> = mapOf("schema" to
        "iglu:nl.ns/journey_detail_set_notifications/jsonschema/1-0-0", "platform" to
        platform.underlying, "language" to language.underlying, "ns_environment" to
        nsEnvironment.underlying)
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
        mapOf("platform" to platform.underlying, "language" to language.underlying, "ns_environment"
        to nsEnvironment.underlying), mutableListOf())
  }

  /**
   * Sends login_status_update for userId_. The user id goes to trackEvent as a user property and
   * to both destinations through identify, but never into props.
   */
  public override fun loginStatusUpdate(userId_: String) {
    if (env != AvoEnv.PROD || isInspectorEnabled()) {
      val events = mutableListOf<SamplingFunction>()
      AvoEventSender.invoke(
        branchId = "kKbme6FwF",
        streamId =
            "136224d430288b822444c770bfaff4d3977ed004b0f04a316c477676a54ca974", events = events)
      if (env != AvoEnv.PROD && inspectorOverride != null ||
          env == AvoEnv.PROD && isInspectorEnabled()) {
        trackEvent(branchId = "kKbme6FwF", eventName = "login_status_update", samplingFunctions =
            events.map {
            SamplingFunctionData.fromSamplingFunction(it)
            }, eventProperties = listOf(
            mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to
                "iglu:nl.ns/login_status_update/jsonschema/1-0-0"),
            mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to platform.toString()),
            mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to language.toString()),
            mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to
                nsEnvironment.toString())), userProperties = listOf(mapOf(
            "id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to
                userId_)))
      }
    }
    val props: Map<String, Any> = mapOf("schema" to
        "iglu:nl.ns/login_status_update/jsonschema/1-0-0", "platform" to platform.underlying,
        "language" to language.underlying, "ns_environment" to nsEnvironment.underlying)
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
        mapOf("platform" to platform.underlying, "language" to language.underlying, "ns_environment"
        to nsEnvironment.underlying), mutableListOf())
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
    if (env != AvoEnv.PROD || isInspectorEnabled()) {
      val events = mutableListOf<SamplingFunction>()
      AvoEventSender.invoke(
        branchId = "UeEGtZd-o7",
        streamId =
            "0ffa497ba6017e3472a4ef6b8729aea82bcf5e150ce0fe6fb56b80f57f20dae7", events = events)
      if (env != AvoEnv.PROD && inspectorOverride != null ||
          env == AvoEnv.PROD && isInspectorEnabled()) {
        trackEvent(branchId = "UeEGtZd-o7", eventName = "login_success", samplingFunctions =
            events.map {
            SamplingFunctionData.fromSamplingFunction(it)
            }, eventProperties = listOf(
            mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to
                "iglu:nl.ns/login_success/jsonschema/2-0-3"),
            mapOf("id" to "lbXiVJSEQrn6", "name" to "mijnns_version", "value" to
                mijnnsVersion.toString()),
            mapOf("id" to "TQleINBSI93G", "name" to "customer_entity", "value" to
                customerEntity.toString()),
            mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to platform.toString()),
            mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to language.toString()),
            mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to
                nsEnvironment.toString())), userProperties = listOf(mapOf(
            "id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to
                userId_)))
      }
    }
    // customerEntity is optional, so this map allows null values. A null customer entity is sent
    // as a null customer_entity to the Inspector, Snowplow and the custom destination.
    val props: Map<String, Any?> = mapOf("schema" to
        "iglu:nl.ns/login_success/jsonschema/2-0-3", "mijnns_version" to mijnnsVersion.underlying,
        "customer_entity" to customerEntity?.underlying, "platform" to platform.underlying,
        "language" to language.underlying, "ns_environment" to nsEnvironment.underlying)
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
        customerEntity?.underlying, "platform" to platform.underlying, "language" to
        language.underlying, "ns_environment" to nsEnvironment.underlying), mutableListOf())
    customDestination.identify(userId_)
    customDestination.logEvent("login_success", props)
  }
}
