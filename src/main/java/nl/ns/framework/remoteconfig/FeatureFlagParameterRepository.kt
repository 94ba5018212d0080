/*
 * Declares the typed tuning values the app reads from remote configuration, and in its companion
 * the remote key string for each one. Implementations look up each value by its key, so a property
 * and its constant must stay paired.
 */
package nl.ns.framework.remoteconfig

interface FeatureFlagParameterRepository {
    val shareTravelDataTriggerInterval: Long

    val nsraWhatsappNumber: String
    val nsraPhoneNumber: String

    val swappWhatsappNumber: String
    val swappSMSNumber: String

    val datadogRumSessionSampleRate: Double
    val datadogRumTelemetrySampleRate: Double
    val datadogTraceSampleRate: Double

    /**
     * Its key is planner_detail_show_survey_delay, which does not follow this property's name, so
     * renaming one does not rename the other.
     */
    val travelPlannerSurveyDelay: Long

    companion object {
        const val KEY_SHARE_TRAVEL_DATA_TRIGGER_INTERVAL_DAYS = "share_travel_data_trigger_interval_days"

        const val KEY_NSRA_WHATSAPP_NUMBER = "nsra_whatsappNumber"
        const val KEY_NSRA_PHONE_NUMBER = "nsra_phoneNumber"

        const val KEY_SWAPP_WHATSAPP_NUMBER = "swapp_whatsappNumber"
        const val KEY_SWAPP_SMS_NUMBER = "swapp_smsNumber"

        const val KEY_DATADOG_RUM_SESSION_SAMPLE_RATE = "datadog_rum_session_sample_rate"
        const val KEY_DATADOG_RUM_TELEMETRY_SAMPLE_RATE = "datadog_rum_telemetry_sample_rate"
        const val KEY_DATADOG_TRACE_SAMPLE_RATE = "datadog_trace_sample_rate"

        const val KEY_TRAVEL_PLANNER_SURVEY_DELAY = "planner_detail_show_survey_delay"
    }
}
