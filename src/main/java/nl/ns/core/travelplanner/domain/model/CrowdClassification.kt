/*
 * Enum with two crowd levels, busy and extra busy.
 */
package nl.ns.core.travelplanner.domain.model

enum class CrowdClassification {
    BUSY,
    EXTRA_BUSY
}
