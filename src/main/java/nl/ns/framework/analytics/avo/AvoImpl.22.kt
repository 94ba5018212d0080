package nl.ns.framework.analytics.avo

internal class AvoImpl : nl.ns.framework.analytics.avo.Avo {
    /**
     * Reading any of these three before they are assigned throws
     * UninitializedPropertyAccessException, and every tracking method reads all three.
     */
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language

    private var logger: (String) -> Unit

    private val env: AvoEnv

    private var snowplowDestination: AvoSnowplowDestination

    private var avoInspector: Any? = null

    override fun reisregisseurChangePermission(permissions: List<String?>) {
        // Validation and inspector reporting run outside PROD, or in PROD only when the inspector
        // is enabled. Tracking below always happens whatever this decides.
        if (env != AvoEnv.PROD || avoInspectorEnabled) {
            val messages = ArrayList<Any>()
            invokeMeta(
                "TjGfck4PwVP",
                "ff1dad245afc35261473eab8afd204d6aeb8c70d6eb26473053eb6d38c410a5a",
                messages,
            )
            // The inspector call needs an inspector instance outside PROD, but in PROD it needs
            // only the enabled flag. Both branches must stay in step with the outer check, or
            // invokeMeta runs with nothing to report to.
            if ((env != AvoEnv.PROD && inspectorInstance != null) ||
                (env == AvoEnv.PROD && avoInspectorEnabled)
            ) {
                sendEventToInspector(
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
        if (env != AvoEnv.PROD || avoInspectorEnabled) {
            val messages = ArrayList<Any>()
            invokeMeta(
                "GWF0VRy4aTsqeeSr-BeUY",
                "c996ba2580d8213d3f75b62e287b26fc78f03d4a7d94adb92518ccfd3dd89687",
                messages,
            )
            // This uses the same PROD and non-PROD split as above, so the inspector is reached
            // only under these conditions.
            if ((env != AvoEnv.PROD && inspectorInstance != null) ||
                (env == AvoEnv.PROD && avoInspectorEnabled)
            ) {
                sendEventToInspector(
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
        if (env != AvoEnv.PROD || avoInspectorEnabled) {
            val messages = ArrayList<Any>()
            invokeMeta(
                "Ti5BO-yLP2YGja0B-2uIp",
                "9cfd710f6a2422716b8c539327a1b88e1bc4463454ece2784725beb349ff2e06",
                messages,
            )
            // This uses the same inspector gating as the other events.
            if ((env != AvoEnv.PROD && inspectorInstance != null) ||
                (env == AvoEnv.PROD && avoInspectorEnabled)
            ) {
                sendEventToInspector(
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
}
