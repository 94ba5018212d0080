package nl.ns.framework.analytics.avo

import java.lang.reflect.Method

public class AvoImpl(
    private val env: AvoEnv,
    private var logger: ((message: String) -> Unit),
    private var snowplowDestination: AvoSnowplowDestination,
    private var avoInspector: Any?
): Avo {

    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    /**
     * Tracks a toggle_click event for an app toggle.
     * @param uniqueName Value identifying the toggle.
     * @param checked Whether the toggle is checked.
     */
    override fun toggleClickApp(uniqueName: String, checked: Boolean) {
        // Debug-inspector work is skipped only for a PROD instance in a non-debug build; every
        // other environment, and a PROD debug build, runs the block.
        val ignoreInDebugBuild = env == AvoEnv.PROD
        if (!ignoreInDebugBuild || isDebugBuild()) {
        val payload = mutableListOf<Any>()
        assertEventProperties("BUoGWMzQE.MtcoXVeTaP0ZVX5S-GgfB", "441d338e13033415396ad7217e01b3b808f93cc1a3be2da50b9cf0a8beaed10a", payload)
        // Inspector data is built when a debug inspector exists outside PROD, or for any PROD
        // debug build; a non-PROD instance without debugInspector does the assertion but sends
        // nothing to the debugger.
        if (env != AvoEnv.PROD && debugInspector != null || env == AvoEnv.PROD && isDebugBuild()) {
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
            sendToDebugger(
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
                // assertEventProperties above, so both report against the same event definition.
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
        if (!ignoreInDebugBuild || isDebugBuild()) {
        val payload = mutableListOf<Any>()
        // This overload uses the event id "BUoGWMzQE", while toggleClickApp uses
        // "BUoGWMzQE.MtcoXVeTaP0ZVX5S-GgfB"; both track the same toggle_click schema under
        // separate ids and hashes.
        assertEventProperties("BUoGWMzQE", "26d575b63af34ef72f486f7e59d1a8c6411d462745a8ba40106a340bb27e320c", payload)
        if (env != AvoEnv.PROD && debugInspector != null || env == AvoEnv.PROD && isDebugBuild()) {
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
            sendToDebugger(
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
                // The id and hash must match those given to assertEventProperties for this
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

}
