/*
 * Enumerates six location categories, ending with UNKNOWN.
 */
package nl.ns.lib.welnetia.domain.model

enum class WelneTiaLocationCategory {
    STATION,
    USER_STOP,
    OV_FIETS,
    PARK_AND_RIDE,
    SHARED_MODALITY,
    UNKNOWN
}
