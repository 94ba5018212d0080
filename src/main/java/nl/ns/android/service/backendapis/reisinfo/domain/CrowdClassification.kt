/*
 * Deprecated enum with two crowding levels, BUSY and EXTRA_BUSY.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

@Deprecated("Use MivaTec module domain models")
enum class CrowdClassification {
    BUSY,
    EXTRA_BUSY
}
