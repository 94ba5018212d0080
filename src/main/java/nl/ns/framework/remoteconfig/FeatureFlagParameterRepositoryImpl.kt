/*
 * Answers each FeatureFlagParameterRepository property by querying RemoteConfigRepository with the
 * key from the interface's companion and a fallback declared here. Every property is a custom
 * getter with no backing field, so each access queries the repository again and returns whatever
 * value it gives at that moment.
 */
package nl.ns.framework.remoteconfig

/**
 * Fallbacks used when RemoteConfigRepository returns its default. They are public top-level
 * constants, so other code can refer to them too.
 */
const val DEFAULT_SHARE_TRAVEL_DATA_TRIGGER_INTERVAL_DAYS = 180L

const val DEFAULT_NSRA_WHATSAPP_NR = "31200000002"
const val DEFAULT_NSRA_PHONE_NR = "+31200000001"

const val DEFAULT_SWAPP_WHATSAPP_NR = "31600000000"
const val DEFAULT_SWAPP_SMS_NR = "+31600000000"

/**
 * All three Datadog fallbacks are 0.0, so without a remote value the sample rate is zero for RUM
 * sessions, RUM telemetry and traces.
 */
const val DEFAULT_DATADOG_RUM_SESSION_SAMPLE_RATE = 0.0
const val DEFAULT_DATADOG_RUM_TELEMETRY_SAMPLE_RATE = 0.0
const val DEFAULT_DATADOG_TRACE_SAMPLE_RATE = 0.0

internal class FeatureFlagParameterRepositoryImpl(
    private val remoteConfig: RemoteConfigRepository
) : FeatureFlagParameterRepository {

    override val shareTravelDataTriggerInterval: Long
        get() = remoteConfig.getLong(
            FeatureFlagParameterRepository.KEY_SHARE_TRAVEL_DATA_TRIGGER_INTERVAL_DAYS,
            DEFAULT_SHARE_TRAVEL_DATA_TRIGGER_INTERVAL_DAYS
        )

    override val nsraWhatsappNumber: String
        get() = remoteConfig.getString(
            FeatureFlagParameterRepository.KEY_NSRA_WHATSAPP_NUMBER,
            DEFAULT_NSRA_WHATSAPP_NR
        )

    override val nsraPhoneNumber: String
        get() = remoteConfig.getString(
            FeatureFlagParameterRepository.KEY_NSRA_PHONE_NUMBER,
            DEFAULT_NSRA_PHONE_NR
        )

    override val swappWhatsappNumber: String
        get() = remoteConfig.getString(
            FeatureFlagParameterRepository.KEY_SWAPP_WHATSAPP_NUMBER,
            DEFAULT_SWAPP_WHATSAPP_NR
        )

    override val swappSMSNumber: String
        get() = remoteConfig.getString(
            FeatureFlagParameterRepository.KEY_SWAPP_SMS_NUMBER,
            DEFAULT_SWAPP_SMS_NR
        )

    override val datadogRumSessionSampleRate: Double
        get() = remoteConfig.getDouble(
            FeatureFlagParameterRepository.KEY_DATADOG_RUM_SESSION_SAMPLE_RATE,
            DEFAULT_DATADOG_RUM_SESSION_SAMPLE_RATE,
        )

    override val datadogRumTelemetrySampleRate: Double
        get() = remoteConfig.getDouble(
            FeatureFlagParameterRepository.KEY_DATADOG_RUM_TELEMETRY_SAMPLE_RATE,
            DEFAULT_DATADOG_RUM_TELEMETRY_SAMPLE_RATE,
        )

    override val datadogTraceSampleRate: Double
        get() = remoteConfig.getDouble(
            FeatureFlagParameterRepository.KEY_DATADOG_TRACE_SAMPLE_RATE,
            DEFAULT_DATADOG_TRACE_SAMPLE_RATE,
        )

    /**
     * No fallback is passed here, so the interface's default parameter of 0 applies and the delay
     * reads as 0 whenever the repository falls back to its default.
     */
    override val travelPlannerSurveyDelay: Long
        get() = remoteConfig.getLong(
            FeatureFlagParameterRepository.KEY_TRAVEL_PLANNER_SURVEY_DELAY
        )
}
