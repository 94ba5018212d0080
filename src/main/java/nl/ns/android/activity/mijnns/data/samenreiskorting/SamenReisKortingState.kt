/*
 * The discount is enabled, disabled, or absent from the contract's travel options.
 */
package nl.ns.android.activity.mijnns.data.samenreiskorting

enum class SamenReisKortingState {
    ON,
    OFF,
    NOT_AVAILABLE
}
