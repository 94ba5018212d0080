package nl.ns.framework.analytics.avo

internal class AvoImpl(
    private val strict: Boolean,
    private val env: AvoEnv
) : Avo {

    /**
     * These three must be assigned before globalContexts is called. They are read on every call,
     * and an unassigned one throws UninitializedPropertyAccessException.
     */
    private lateinit var sysPlatform: Avo.Platform
    private lateinit var sysLanguage: Avo.Language
    private lateinit var sysNsEnvironment: Avo.NsEnvironment

    private var logger: (str: String) -> Unit
    private var snowplowDestination: AvoSnowplowDestination

    /**
     * This is typed as Any? so it can hold any inspector object. Its method is found by reflection
     * at call time.
     */
    private var avoInspector: Any? = null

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
        if (env != AvoEnv.PROD || avoDebugEnabled()) {
            val validationTaskList = mutableListOf<Any?>()

            validationTaskList.addAll(
                mapScreenContext(screenContext)
            )


            // The same identifiers are passed to the inspector below, so the two must change
            // together.
            AvoEventSender.instance("JTlmkld2yd0", "749f2b0b5383155ce8643a6e452ffdec212b30401c8831b7e23ebc66b0f68eae", validationTaskList)


            // Schema reporting needs an override outside production, or debug mode in production.
            // A non-production build with no override validates but reports nothing.
            if (env != AvoEnv.PROD && avoOverride != null || env == AvoEnv.PROD && avoDebugEnabled()) {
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

                trackSchemaFromEvent(
                    "JTlmkld2yd0",
                    "global_contexts",
                    validationTaskList.map {
                        androidx.slidingpanelayout.widget.a_2.a(it)
                        throw NullPointerException()
                    },
                    packageProps,
                    userPropTasks
                )
            }

            if (strict) {
                if (validationTaskList.isNotEmpty()) {
                    androidx.slidingpanelayout.widget.a_2.a(validationTaskList[0])
                    throw NullPointerException()
                }
            } else {
                validationTaskList.forEach {
                    androidx.slidingpanelayout.widget.a_2.a(it)
                    throw NullPointerException()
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
            eventName = "iglu:nl.ns/global_contexts/jsonschema/1-0-1",
            eventProperties = mapOf<String, Any?>(
                "platform" to sysPlatform.underlying,
                "language" to sysLanguage.underlying,
                "ns_environment" to sysNsEnvironment.underlying
            ),
            contexts = contexts
        )
    }

}
