/*
 * Pairs each notification kind with a nullable type string and a nullable service key.
 */
package nl.ns.framework.pushmessaging.model

enum class NotificationType(val type: String?, val serviceKey: String?) {
    CALAMITEIT("landelijkepush", null),
    DISRUPTION("disruption", null),
    KTO_FEEDBACK("kto-feedback", "KTOFEEDBACK"),
    FEEDBACK("feedback", "FEEDBACK"),
    OV_FIETS("ov-fiets", "OVFIETS"),
    REISTRANSACTIE_PUSH("reistransactie_push", "RPS"),
    TEST("test", "TEST"),
    /**
     * From here on no type string is set, and UNKNOWN has no service key either.
     */
    TRIP_MONITORING(null, "TREINWIJZER"),
    NSGO(null, "NSGO"),
    UNKNOWN(null, null)
}
