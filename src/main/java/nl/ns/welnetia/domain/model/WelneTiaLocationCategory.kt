/*
 * Six location categories, one of which is UNKNOWN alongside the named kinds.
 */
package nl.ns.welnetia.domain.model

enum class WelneTiaLocationCategory {
    STATION,
    USER_STOP,
    OV_FIETS,
    PARK_AND_RIDE,
    SHARED_MODALITY,
    UNKNOWN,
    ;
}
