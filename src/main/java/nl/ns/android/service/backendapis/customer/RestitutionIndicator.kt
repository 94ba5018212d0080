/*
 * A two-valued indicator that tells peak apart from off-peak.
 */
package nl.ns.android.service.backendapis.customer

enum class RestitutionIndicator {
    PEAK,
    OFF_PEAK
}
