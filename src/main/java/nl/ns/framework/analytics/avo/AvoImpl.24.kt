package nl.ns.framework.analytics.avo

class AvoImpl internal constructor(
    private val env: AvoEnv,
    private var logger: (String) -> Unit,
    var snowplow: AvoSnowplowDestination,
    var elrifen: ICustomDestination,
) : Avo {

    /**
     * Set only by setSystemProperties; calling any event method before it throws
     * UninitializedPropertyAccessException on first read of these.
     */
    private lateinit var sysNsEnvironment: Avo.NsEnvironment
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysPlatform: Avo.Platform

    /**
     * Stays null unless set elsewhere. While null, every inspector block is skipped.
     */
    private var avoInspector: Any? = null

    override fun savedTripsSaveChanges() {
        // Outside PROD this block always runs. In PROD it runs only when isSampled() is true.
        if (env != AvoEnv.PROD || isSampled()) {
            val messages = mutableListOf<Any>()
            AvoEventSender.instance("gyNE9rYztLmsSuKqM7E0M", "2f6480acde2d5d545c89a1e8f3575ec9a2a66a8a8090de6bf38eb41e04b8c53a", messages)
            // The outer check already passed, so this sends only when a debug instance exists
            // outside PROD, or when the second isSampled() call also passes in PROD.
            if (env != AvoEnv.PROD && debugInstance != null || env == AvoEnv.PROD && isSampled()) {
                sendEvent("gyNE9rYztLmsSuKqM7E0M", "saved_trips_save_changes", messages.map { it }, listOf(mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/saved_trips_save_changes/jsonschema/1-0-0"), mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()), mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()), mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())), emptyList())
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
        if (env != AvoEnv.PROD || isSampled()) {
            val messages = mutableListOf<Any>()
            AvoEventSender.instance("mQp20YgQV4n", "01e3c6ed8896bb73c79409b0f8f263f6dcccb9cebcac8d30ad4788354422d6d6", messages)
            if (env != AvoEnv.PROD && debugInstance != null || env == AvoEnv.PROD && isSampled()) {
                // The debug payload uses toString() of each property, while params and Snowplow
                // use underlying, so the two may differ.
                sendEvent("mQp20YgQV4n", "screen_view", messages.map { it }, listOf(mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/screen_view/jsonschema/1-0-11"), mapOf("id" to "G_45fN6Pj", "name" to "screen_name", "value" to screenName.toString()), mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()), mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()), mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())), emptyList())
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
        if (env != AvoEnv.PROD || isSampled()) {
            val messages = mutableListOf<Any>()
            AvoEventSender.instance("sIyKiCiiIAzl2OJBGxR4a", "edc0699848026ec78eb00889cc8062c097216e1eb76f582f1cdb7fc9c6a63723", messages)
            if (env != AvoEnv.PROD && debugInstance != null || env == AvoEnv.PROD && isSampled()) {
                sendEvent("sIyKiCiiIAzl2OJBGxR4a", "swipe", messages.map { it }, listOf(mapOf("id" to "4-eTlbcITN", "name" to "schema", "value" to "iglu:nl.ns/swipe/jsonschema/1-0-0"), mapOf("id" to "bF4w0NCf7D4", "name" to "unique_name", "value" to uniqueName), mapOf("id" to "XP-wQ8Diq01EP_5L1OoxC", "name" to "element_type", "value" to elementType), mapOf("id" to "-PddLxwT_", "name" to "platform", "value" to sysPlatform.toString()), mapOf("id" to "Af3-RL1nz2", "name" to "language", "value" to sysLanguage.toString()), mapOf("id" to "ux8kucXh9-", "name" to "ns_environment", "value" to sysNsEnvironment.toString())), emptyList())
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
}
